/*
 * Validates a scanned serial string and submits it. For a valid scan, the second pipe-separated
 * field is stored in preferences under "almSerial" and submitAlmSerial is then observed on the
 * main scheduler. Success runs the caller's callback. Failure removes the stored value and shows
 * an error dialog.
 */
package unnamed

import com.bosch.indegoconnect.R
import com.bosch.indegoconnect.api.models.ResponseWrapper
import io.reactivex.Scheduler
import io.reactivex.functions.Consumer
import javax.inject.Inject
import javax.inject.Named

class AlmSerialViewModel
@Inject
constructor(
    private val almRepository: AlmRepository,
    private val defaultErrorHandling: ErrorHandling,
    private val preferencesWrapper: PreferencesWrapper,
    @Named("MainScheduler") mainScheduler: Scheduler,
    firebaseAnalyticsWrapper: FirebaseAnalyticsWrapper,
) : BaseViewModel(
    mainScheduler,
    firebaseAnalyticsWrapper,
) {

    @Suppress("MagicNumber")
    fun submitSerial(result: String, checkResult: () -> Unit) {
        val serialParts = result.split('|')
        val length = result.length

        // The whole string must be 40 to 43 characters long, the first field exactly 10
        // characters, and the second must pass isNineDigits. Any other input only shows the
        // scanning-information dialog.
        if (length in 40..43 && serialParts[0].length == 10 && serialParts[1].isNineDigits()) {
            // The value is stored before submitAlmSerial, which takes no argument, is called.
            preferencesWrapper.putString(
                "almSerial",
                serialParts[1],
            )

            disposables.add(
                almRepository.submitAlmSerial()
                    .observeOn(mainScheduler)
                    .subscribe(
                        Consumer { response: ResponseWrapper<*> ->
                            if (response.wasSuccessful()) {
                                checkResult()
                            } else {
                                // This undoes the write made before the request, so a rejected
                                // serial does not stay stored.
                                preferencesWrapper.remove(
                                    "almSerial",
                                )
                                showDialog(defaultErrorHandling.fromResponse(response))
                            }
                        },
                    ),
            )
        } else {
            showDialog(defaultErrorHandling.errorFromResId(R.string.alm_serial_scanning_information))
        }
    }
}
