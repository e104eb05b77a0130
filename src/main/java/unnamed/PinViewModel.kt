/*
 * Holds a PIN entered by the user, checks it with isFourDigits on every change and again on
 * submit, and sends it through putPin only when it passes. setPin and submitPin both update the
 * pin error resource and the loading flag. The pin starts empty, so submitPin must follow a setPin
 * to send anything.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bosch.indegoconnect.R
import io.reactivex.Scheduler
import javax.inject.Inject
import javax.inject.Named

class PinViewModel @Inject constructor(
        private val mowerRepository: MowerRepository,
        private val defaultErrorHandling: ErrorHandling,
        @Named("MainScheduler") mainScheduler: Scheduler,
        firebaseAnalyticsWrapper: FirebaseAnalyticsWrapper)
    : BaseViewModel(mainScheduler, firebaseAnalyticsWrapper) {

    private val loadingMutable = MutableLiveData(false)
    val loadingData: LiveData<Boolean> = loadingMutable

    /**
     * Replaced on each setPin, even when the check fails, so submitPin reads the value as last
     * set.
     */
    private var pin = ""
    private val pinErrorMutable = MutableLiveData(R.string.empty_string)
    val pinErrorData: LiveData<Int> = pinErrorMutable

    fun submitPin(success: () -> Unit) {
        // A pin that fails the check is never sent. Only the error resource is set.
        if (pin.isFourDigits()) {
            loadingMutable.value = false
            val disposable = mowerRepository.putPin(pin)
                .observeOn(mainScheduler)
                .subscribe { response ->
                    if (response.wasSuccessful()) {
                        // success runs before loadingData turns true. On failure loadingData stays
                        // false and a dialog shows.
                        success()
                        loadingMutable.value = true
                    } else {
                        showDialog(defaultErrorHandling.fromResponse(response))
                    }
                }
            disposables.add(disposable)
        } else {
            pinErrorMutable.value = R.string.pin_error
        }
    }

    fun resetPinError() {
        pinErrorMutable.value = R.string.empty_string
    }

    fun hideLoading() {
        loadingMutable.value = false
    }

    /**
     * Every call resets both LiveData values, so the error clears as soon as a passing pin is
     * entered.
     */
    fun setPin(pin: String) {
        this.pin = pin
        if (pin.isFourDigits()) {
            pinErrorMutable.value = R.string.empty_string
            loadingMutable.value = true
        } else {
            pinErrorMutable.value = R.string.pin_error
            loadingMutable.value = false
        }
    }
}
