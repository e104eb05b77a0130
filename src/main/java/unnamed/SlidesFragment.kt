/*
 * Inflates fragment_slides and passes taps on its back and next buttons to the host
 * ScheduleSlidesActivity, handing itself along with each call.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bosch.indegoconnect.R
import com.bosch.indegoconnect.ui.scheduleslides.ScheduleSlidesActivity
import javax.inject.Inject

/**
 * The buttons under the schedule intro slides: back and next page.
 */
class SlidesFragment @Inject constructor() : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_slides, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast throws ClassCastException if another activity hosts this fragment. The activity
        // is taken once per view and both listeners capture it.
        val activity = requireActivity() as ScheduleSlidesActivity
        view.findViewById<View>(R.id.slides_back_button).setOnClickListener { activity.showPreviousPage(this) }
        view.findViewById<View>(R.id.slides_next_button).setOnClickListener { activity.showNextPage(this) }
    }
}
