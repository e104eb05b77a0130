/*
 * Drives the pairing-done screen: viewData holds one mutable PairingDoneViewData that each step
 * edits in place and reassigns to notify observers. The first getLoadedViewData call fills in
 * image and serial, then starts the email fetch; checkPairingState and loadMowerState send
 * requests whose results come back on mainScheduler and either report progress or show an error
 * dialog. Every subscription goes into disposables.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.bosch.indegoconnect.R
import com.bosch.indegoconnect.api.models.ResponseWrapper

import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.functions.BiFunction

import javax.inject.Inject
import javax.inject.Named

class PairingViewModel @Inject constructor(
    val almRepository: AlmRepository,
    val userRepository: UserRepository,
    val mowerRepository: MowerRepository,
    val defaultErrorHandling: ErrorHandling,
    val preferencesWrapper: PreferencesWrapper,
    @Named("MainScheduler") mainScheduler: Scheduler,
    firebaseAnalyticsWrapper: FirebaseAnalyticsWrapper
) : BaseViewModel(mainScheduler, firebaseAnalyticsWrapper) {

    val viewData: MutableLiveData<PairingDoneViewData> = MutableLiveData(PairingDoneViewData())
    fun getLoadedViewData(): LiveData<PairingDoneViewData> {
        return lazyViewData
    }

    /**
     * Runs once, on the first getLoadedViewData call; later calls return the same viewData without
     * fetching the user again.
     */
    private val lazyViewData by lazy {
        viewData.value?.apply {
            hmiImageResource = when (almRepository.getMowerModel()) {
                "R" -> R.drawable.indego_r_hmi_pairing
                else -> R.drawable.indego_d_hmi_pairing
            }
            serial = preferencesWrapper.getString("almSerial")
        }
        // Self-assignment so observers see the fields changed above.
        viewData.value = viewData.value
        disposables.add(
            userRepository.fetchUser()
                .observeOn(mainScheduler)
                .subscribe(EmailLoadHandler(this)))
        viewData
    }

    /**
     * Model "R" only fetches the state and reports false on success; other models also submit the
     * serial and report true.
     */
    fun checkPairingState(finished: (Boolean) -> Unit) {
        // Zip waits for both responses and passes on one: the serial's if it failed, else the
        // state's. So the callback runs once and finished is called at most once.
        if (almRepository.getMowerModel() != "R") {
            disposables.add(
                Single.zip(
                    almRepository.submitAlmSerial(),
                    almRepository.fetchState(),
                    BiFunction<ResponseWrapper<*>, ResponseWrapper<*>, ResponseWrapper<*>> { serial, state ->
                        if (serial.wasSuccessful()) state else serial
                    }
                )
                    .observeOn(mainScheduler)
                    .subscribe(PairedResultCallback(finished,this)))
        } else {
            disposables.add(
                almRepository.fetchState()
                    .observeOn(mainScheduler)
                    .subscribe(UnpairedResultCallback(finished, this))
            )
        }
    }

    /**
     * Pairs using the mower model, then sets the date and time only if pairing succeeded; a failed
     * pair skips putDateTime and its response reaches the subscriber unchanged.
     */
    fun loadMowerState() {
        disposables.add(
            mowerRepository.pair(almRepository.getMowerModel())
                .flatMap { response: ResponseWrapper<*> ->
                    if (response.wasSuccessful()) {
                        mowerRepository.putDateTime()
                    } else {
                        Single.just(response)
                    }
                }
                .observeOn(mainScheduler)
                .subscribe { response: ResponseWrapper<*> ->
                    if (response.wasSuccessful()) {
                        // Success enables the finish button and marks the connection as made; a
                        // failure at either step shows a dialog.
                        viewData.value = viewData.value?.apply {
                            this.finishButtonEnabled = true
                        }
                        userRepository.setAlmConnected(true)
                    } else {
                        showDialog(defaultErrorHandling.fromResponse(response))
                    }
                }
        )
    }

    /**
     * Fields are mutable so the single instance in viewData can be edited in place.
     */
    data class PairingDoneViewData(
        var email: String = "",
        var finishButtonEnabled: Boolean = false,
        var hmiImageResource: Int = R.drawable.indego_d_hmi_pairing,
        var serial: String = ""
    )
}
