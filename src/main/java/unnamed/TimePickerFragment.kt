package unnamed

import android.app.Dialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.widget.TimePicker
import androidx.fragment.app.DialogFragment

/**
 * A 24-hour time picker opened at hour:minute. The minute handed to [onTimePicked] is rounded down
 * to a multiple of [step].
 */
class TimePickerFragment(
    private val hour: Int,
    private val minute: Int,
    private val step: Int,
    private val onTimePicked: (Int, Int) -> Unit
) : DialogFragment(), TimePickerDialog.OnTimeSetListener {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        TimePickerDialog(requireContext(), this, hour, minute, true)

    override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
        onTimePicked(hourOfDay, minute - minute % step)
    }
}
