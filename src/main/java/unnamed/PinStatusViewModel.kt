package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.bosch.indegoconnect.api.models.AlmConfigurationResponseBody
import com.bosch.indegoconnect.api.models.ResponseWrapper

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import java.util.concurrent.TimeUnit

import javax.inject.Inject
import javax.inject.Named

class PinStatusViewModel @Inject constructor(
    private val mowerRepository: MowerRepository,
    private val almRepository: AlmRepository,
    private val defaultErrorHandling: ErrorHandling,
    @param:Named("MainScheduler") mainScheduler: Scheduler,
    firebaseAnalyticsWrapper: FirebaseAnalyticsWrapper
) : BaseViewModel(mainScheduler, firebaseAnalyticsWrapper) {

    private var disposable: Disposable? = null
    private val pinState: MutableLiveData<Boolean> = MutableLiveData(false)

    // Polls the configuration until the PIN is reported as set.
    private val polledPinState by lazy {
        // This runs once, on the first read of the property. Each attempt times out after 10
        // seconds, and retry() resubscribes on errors and timeouts without limit. A successful
        // reply without a set PIN is followed by the next request 10 seconds later.
        disposable = mowerRepository.getConfig()
            .timeout(10, TimeUnit.SECONDS)
            .toObservable()
            .retry()
            .repeatWhen { replies -> replies.delay(10, TimeUnit.SECONDS) }
            .observeOn(mainScheduler)
            .subscribe(Consumer { response: ResponseWrapper<*> ->
                if (response.wasSuccessful()) {
                    val almConfigResponse = response.responseObject as AlmConfigurationResponseBody?
                    if (almConfigResponse?.isPinSet == true) {
                        pinState.value = true
                        // Stops the config subscription once the PIN is reported as set.
                        disposeRequest()
                    }
                } else {
                    // Error responses arrive as values, not stream errors, so they show a dialog
                    // and end the polling instead of being retried.
                    showDialog(defaultErrorHandling.fromResponse(response))
                    disposeRequest()
                }
            })
        pinState
    }

    fun getPolledPinState(): LiveData<Boolean> = polledPinState

    fun fetchPinStatus(done: () -> Unit) {
        // Cancels any running config request before the one-off PIN status fetch.
        disposeRequest()

        val requestPinStatus = almRepository.getPinStatus()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { response: ResponseWrapper<*> ->
                if (response.wasSuccessful()) {
                    done()
                } else {
                    showDialog(defaultErrorHandling.fromResponse(response))
                }
            })
        // Tracked in disposables, unlike the config request, which is held in disposable.
        disposables.add(requestPinStatus)
    }

    fun disposeRequest() {
        // Clearing the field makes a repeat call a no-op.
        disposable?.let {
            it.dispose()
            disposable = null
        }
    }
}
