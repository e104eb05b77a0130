/*
 * A smart setup slide shows the weekly full-cut count from SmartRepository as a radio choice and
 * writes each new choice back. The group is refilled on every resume, so it follows the
 * repository's current value.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bosch.indegoconnect.R
import javax.inject.Inject

/**
 * Smart setup slide: how many full cuts of the lawn a week (1 to 3).
 */
class CutSelectionSlideFragment @Inject constructor() : BaseFragment() {
    @Inject
    lateinit var smartRepository: SmartRepository

    private lateinit var binding: FragmentCutSelectionSlideBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCutSelectionSlideBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Dropping the listener first keeps the check below from writing the value just read back
        // to the repository.
        binding.cutsGroup.setOnCheckedChangeListener(null)
        binding.cutsGroup.check(
            when (smartRepository.getFullCuts()) {
                1 -> R.id.cut_one
                3 -> R.id.cut_three
                else -> R.id.cut_two
            }
        )
        binding.cutsGroup.setOnCheckedChangeListener { _, checkedId ->
            smartRepository.setFullCuts(
                when (checkedId) {
                    R.id.cut_one -> 1
                    R.id.cut_three -> 3
                    else -> 2
                }
            )
        }
    }
}
