package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import com.bosch.indegoconnect.R
import javax.inject.Inject

/**
 * Mower settings page for the border-cut frequency: the same choice as the border-cut row of the
 * settings list, as a page of its own. The position of the choice is the value sent to the mower.
 */
class BorderCutFragment @Inject constructor() : BaseFragment() {

    @Inject
    lateinit var mowerSettingsViewModel: AlmSettingsViewModel

    private val choices = listOf(R.id.border_cut_one_side_plus, R.id.border_cut_one_side, R.id.border_cut_off)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bindViewModel(mowerSettingsViewModel)
        return inflater.inflate(R.layout.fragment_border_cut, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val group = view.findViewById<RadioGroup>(R.id.border_cut_group)

        mowerSettingsViewModel.state.observe(viewLifecycleOwner) { settings ->
            settings.borderCut?.let { choices.getOrNull(it) }?.let { group.check(it) }
        }
        group.setOnCheckedChangeListener { _, checkedId ->
            val value = choices.indexOf(checkedId)
            val current = mowerSettingsViewModel.state.value?.borderCut ?: 0
            if (value != current) {
                mowerSettingsViewModel.setBorderCut(value, current)
            }
        }
        mowerSettingsViewModel.refresh()
    }
}
