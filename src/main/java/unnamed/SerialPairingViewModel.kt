package unnamed

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bosch.indegoconnect.R
import io.reactivex.Scheduler
import javax.inject.Inject
import javax.inject.Named

/**
 * ViewModel for pairing by serial number.
 */
class SerialPairingViewModel @Inject constructor(
    private val almRepository: AlmRepository,
    defaultErrorHandling: ErrorHandling,
    private val preferencesWrapper: PreferencesWrapper,
    @Named("MainScheduler") mainScheduler: Scheduler,
    firebaseAnalyticsWrapper: FirebaseAnalyticsWrapper
) : BaseViewModel(mainScheduler, firebaseAnalyticsWrapper) {

    // Properties --------------------------------------------------------------------------------

    private val errorHandler = defaultErrorHandling
    private val preferences = preferencesWrapper

    private val errorLiveData = MutableLiveData(PairingViewData())
    val error: LiveData<PairingViewData> = errorLiveData
    val serialInput = MutableLiveData("")

    // Public Methods ----------------------------------------------------------------------------

    /**
     * Stores the entered serial and pairs the device.
     *
     * Calls continuePairing if successful, else displays an Error
     *
     * @param continuePairing will be called if pairing was successful
     */
    fun continuePairing(continuePairing: () -> Unit) {
        // Invalid input shows the error, as onSerialChanged does, and no pairing request is sent.
        if (serialInput.value == null || !serialInput.value!!.isNineDigits()) {
            errorLiveData.value?.serialError = R.string.pairing_serial_error
            errorLiveData.value = errorLiveData.value
        } else {
            // The serial is stored before pairDevice is called and removed again if the response
            // is not successful.
            preferencesWrapper.putString(
                "almSerial",
                serialInput.value!!
            )

            val disposable =
                almRepository.submitAlmSerial().observeOn(mainScheduler).subscribe { response ->
                    if (response.wasSuccessful()) {
                        preferences.putString(
                            "almSerial",
                            serialInput.value!!
                        )
                        continuePairing()
                    } else {
                        showDialog(errorHandler.fromResponse(response))
                        preferences.remove("almSerial")
                    }
                }
            // Keeping the subscription in disposables disposes of it when the ViewModel is cleared.
            disposables.add(disposable)
        }
    }

    /**
     * Called when user enters new serial no.
     * Adjusts error UI if necessary.
     *
     * @param value String serial no.
     */
    fun onSerialChanged(value: String) {
        // The id used for a nine-digit value is the same as the PairingViewData default for
        // serialError.
        val errorResId = if (value.isNineDigits()) {
            R.string.pairing_serial_hint
        } else {
            R.string.pairing_serial_error
        }
        errorLiveData.value?.serialError = errorResId
        // Reassigning the same instance makes observers run, since serialError was changed in
        // place.
        errorLiveData.value = errorLiveData.value
    }

    // Public Classes ----------------------------------------------------------------------------

    data class PairingViewData(
        @StringRes var serialError: Int = R.string.pairing_serial_hint, val serialPrefix: String = ""
    )

}
