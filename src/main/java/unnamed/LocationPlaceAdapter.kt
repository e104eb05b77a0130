/*
 * Shows a view model's prediction names in a list widget, one text row per entry, and reuses rows
 * through a holder kept in the row's tag. The count comes from predictions but the items come from
 * predictionNames, so predictionNames must be at least as long as predictions for every position
 * to resolve.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import com.bosch.indegoconnect.R

class LocationPlaceAdapter(
    context: Context,
    private val viewModel: GardenLocationViewModel,
    resource: Int,
    textViewResourceId: Int
) : ArrayAdapter<String>(context, resource, textViewResourceId) {

    override fun getItem(position: Int): String {
        return viewModel.predictionNames[position]
    }

    override fun getCount(): Int {
        return viewModel.predictions.size
    }

    override fun getView(position: Int, view: View?, parent: ViewGroup): View {
        var convertView = view
        val holder: ViewHolder

        if (convertView == null) {
            val inflater =
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            convertView = inflater.inflate(R.layout.location_item, null)

            holder = ViewHolder()
            holder.locationText = convertView.findViewById(R.id.locationitem)

            // Keeping the holder on the row lets a recycled row skip findViewById, and the cast in
            // the else branch depends on it.
            convertView.tag = holder
        } else {
            holder = convertView.tag as ViewHolder
        }

        val place = viewModel.predictionNames[position]
        holder.locationText!!.text = place

        return convertView!!
    }

    internal class ViewHolder {
        var locationText: TextView? = null
    }
}
