/*
 * Each row shows one drawable resource id from icons through FeatureIconItemBinding, and a tap
 * reports the row's position to clickListener.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * The row of feature icons on the features screen; a tap hands the icon's position to
 * [clickListener].
 */
class FeaturesAdapter(
    private val icons: List<Int>,
    private val clickListener: (Int) -> Unit
) : RecyclerView.Adapter<FeaturesAdapter.IconHolder>() {

    class IconHolder(val binding: FeatureIconItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IconHolder =
        IconHolder(FeatureIconItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: IconHolder, position: Int) {
        holder.binding.featureIcon.setImageResource(icons[position])
        /**
         * The position is read at click time, so a row moved since binding reports its current
         * place; a holder with none passes RecyclerView.NO_POSITION as is.
         */
        holder.binding.root.setOnClickListener { clickListener(holder.bindingAdapterPosition) }
    }

    override fun getItemCount(): Int = icons.size
}
