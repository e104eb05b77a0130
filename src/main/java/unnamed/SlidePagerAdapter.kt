/*
 * PagerAdapter that builds one centred TextView for each page when the pager asks for it and adds
 * it to the container. The view itself is the page key, so isViewFromObject is an identity check
 * and destroyItem removes that same view.
 */
package unnamed

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.bosch.indegoconnect.R

/**
 * The schedule intro slides: the first [pageCount] texts of the schedule_slides array, one a page.
 */
class SlidePagerAdapter(private val context: Context, private val pageCount: Int) : PagerAdapter() {

    override fun getCount(): Int = pageCount

    override fun isViewFromObject(view: View, item: Any): Boolean = view === item

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val page = TextView(context)
        page.gravity = Gravity.CENTER
        // The string array is read again for each page. A position at or past the array's length
        // throws, so pageCount must not exceed its size.
        page.text = context.resources.getStringArray(R.array.schedule_slides)[position]
        container.addView(page)
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }
}
