package unnamed

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.bosch.indegoconnect.R
import javax.inject.Inject

/**
 * The accessories screen (MainActivity's SHOP destination, opened from the drawer): the
 * accessories for the user's country, language and mower type, and the shops that sell them.
 */
class ShopFragment @Inject constructor() : BaseFragment() {

    @Inject
    lateinit var pubContentViewModel: PubContentViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bindViewModel(pubContentViewModel)
        return inflater.inflate(R.layout.fragment_shop, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        pubContentViewModel.accessories.observe(viewLifecycleOwner) { accessories ->
            accessories.forEach { addItem(view.findViewById(R.id.accessory_list), it.name, it.description) }
            // The shops are asked for once the accessories have come, so a failed read shows one error.
            // A tap on a purchase link opens its address.
            pubContentViewModel.purchaseLinks.observe(viewLifecycleOwner) { links ->
                links.forEach { link ->
                    addItem(view.findViewById(R.id.purchase_link_list), link.name, link.description)
                        .setOnClickListener { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link.url))) }
                }
            }
        }
    }

    private fun addItem(list: LinearLayout, name: String?, description: String?): View =
        layoutInflater.inflate(R.layout.shop_item, list, false).also {
            it.findViewById<TextView>(R.id.item_name).text = name
            it.findViewById<TextView>(R.id.item_description).text = description
            list.addView(it)
        }
}
