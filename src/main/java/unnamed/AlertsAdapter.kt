package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * The alert cards. Cards are selected by their check box; the selection is kept as list positions.
 * A card's dismiss button removes that one alert through the fragment.
 */
class AlertsAdapter(
    private val context: Context,
    private var fragment: AlertsFragment?
) : ListAdapter<AlertItem, AlertsAdapter.AlertViewHolder>(ItemDiffCallback) {

    private val selected = sortedSetOf<Int>()
    private val hasSelectionData = MutableLiveData(false)
    val hasSelection: LiveData<Boolean> = hasSelectionData

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlertViewHolder =
        AlertViewHolder(AlertsRecyclerAlertCardBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: AlertViewHolder, position: Int) {
        val item = getItem(position)
        val binding = holder.binding
        binding.alertHeadline.text = item.headline
        binding.alertMessage.text = item.message
        binding.alertDate.text = item.date
        binding.alertIcon.setImageResource(item.iconRes)
        binding.alertSelect.setOnCheckedChangeListener(null)
        binding.alertSelect.isChecked = position in selected
        binding.alertSelect.setOnCheckedChangeListener { _, checked ->
            if (checked) selected.add(holder.bindingAdapterPosition) else selected.remove(holder.bindingAdapterPosition)
            hasSelectionData.value = selected.isNotEmpty()
        }
        binding.alertDismiss.setOnClickListener { fragment?.dismissAlert(item.id) }
    }

    /**
     * The positions of the selected cards, in list order.
     */
    fun selectedPositions(): List<Number> = selected.toList()

    fun selectAll() {
        selected.addAll(0 until itemCount)
        hasSelectionData.value = selected.isNotEmpty()
        notifyDataSetChanged()
    }

    fun clearSelection() {
        selected.clear()
        hasSelectionData.value = false
    }

    /**
     * Drops the fragment once its view is gone.
     */
    fun release() {
        fragment = null
    }

    class AlertViewHolder(val binding: AlertsRecyclerAlertCardBinding) : RecyclerView.ViewHolder(binding.root)
}
