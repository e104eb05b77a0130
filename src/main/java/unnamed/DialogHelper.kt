/*
 * Shows alert dialogs built from a DialogData's icon, title and message. The plain variant's OK
 * button only closes the dialog, while the confirm variant adds Cancel and runs the callback only
 * on OK.
 */
package unnamed

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.bosch.indegoconnect.R

object DialogHelper {
    fun showDialog(context: Context, dialogData: DialogData) {
        with(AlertDialog.Builder(context)) {
            setIcon(dialogData.icon)
            setTitle(dialogData.title)
            setMessage(dialogData.message)
            setPositiveButton(R.string.ok) { _, _ -> }
            show()
        }
    }

    fun showConfirmDialog(
        context: Context,
        dialogData: DialogData,
        positiveCallback: () -> Unit
    ) {
        with(AlertDialog.Builder(context)) {
            setIcon(dialogData.icon)
            setTitle(dialogData.title)
            setMessage(dialogData.message)
            setPositiveButton(R.string.ok) { _, _ ->
                positiveCallback()
            }
            // The empty listener means Cancel just dismisses and the callback is skipped.
            setNegativeButton(R.string.common_label_cancel) { _, _ -> }
            show()
        }
    }
}
