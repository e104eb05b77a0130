/*
 * Drives a smart mowing mode screen from repository calls and exposes schedule data and two view
 * visibility flags as LiveData. refreshSchedule subscribes to fetchSchedule, which chains
 * fetchMode when a schedule with days arrives. fetchMode in turn enables the mode on the server if
 * it reports disabled. The outcome sets the visibilities, the locally stored mode and a one-shot
 * scheduleResult event. modeEnabledLive starts a setup request lazily on first read, and turnOff
 * disables the mode and records MANUAL locally.
 */
package unnamed

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bosch.indegoconnect.api.models.AlmResponseBody
import com.bosch.indegoconnect.api.models.AlmSmartMowModeResponseBody
import com.bosch.indegoconnect.api.models.AlmSmartMowScheduleResponseBody
import com.bosch.indegoconnect.api.models.AlmSmartMowSetupResponseBody
import com.bosch.indegoconnect.api.models.ResponseWrapper
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import javax.inject.Inject
import javax.inject.Named

@Suppress("TooManyFunctions")
class SmartMowModeViewModel
@Inject
constructor(
    private val smartRepository: SmartRepository,
    private val almRepository: AlmRepository,
    private val defaultErrorHandling: ErrorHandling,
    @Named("MainScheduler") mainScheduler: Scheduler,
    firebaseAnalyticsWrapper: FirebaseAnalyticsWrapper,
) : BaseViewModel(
    mainScheduler,
    firebaseAnalyticsWrapper,
) {
    // Both statuses start at INVISIBLE. refreshSchedule always sets them as a pair, one to
    // INVISIBLE and the other to VISIBLE.
    private val scheduleStatusMutable = MutableLiveData(View.INVISIBLE)
    private val scheduleStatus: LiveData<Int> = scheduleStatusMutable
    private val modeStatusMutable = MutableLiveData(View.INVISIBLE)
    // The setup request starts only when modeEnabledLive is first read, and its subscription joins
    // disposables. The value stays false until a successful response arrives. A failed response
    // shows a dialog and leaves it false.
    private val modeEnabledLazy: Lazy<MutableLiveData<Boolean>> = lazy {
        MutableLiveData<Boolean>(false).apply {
            disposables.add(
                smartRepository.fetchSmartSetup()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        Consumer { response: ResponseWrapper<AlmSmartMowSetupResponseBody> ->
                            if (response.wasSuccessful()) {
                                value = true
                            } else {
                                showDialog(defaultErrorHandling.fromResponse(response))
                            }
                        },
                    ),
            )
        }
    }
    private val scheduleMutable = MutableLiveData<AlmSmartMowScheduleResponseBody>()
    private val scheduleData: LiveData<AlmSmartMowScheduleResponseBody> =
        scheduleMutable
    private val modeStatus: LiveData<Int> = modeStatusMutable
    val scheduleStatusLive: LiveData<Int>
        get() = scheduleStatus
    val scheduleLive: LiveData<AlmSmartMowScheduleResponseBody>
        get() = scheduleData
    // Each read returns the same lazily built LiveData, so only the first read sends a request.
    val modeEnabledLive: LiveData<Boolean>
        get() = modeEnabledLazy.value
    private var modeEnabled: Boolean? = true
    private val scheduleResult = MutableLiveData<Event<Unit>>()
    val scheduleResultLive: LiveData<Event<Unit>>
        get() = scheduleResult

    // Sets the mode status to VISIBLE, the same state refreshSchedule uses when a schedule body
    // arrives.
    fun resetModeStatus() {
        modeStatusMutable.value = View.VISIBLE
    }

    fun fetchSchedule(): Single<ResponseWrapper<AlmSmartMowScheduleResponseBody>> {
        return smartRepository.fetchSmartSchedule()
            .flatMap { scheduleResponse: ResponseWrapper<AlmSmartMowScheduleResponseBody> ->
                if (scheduleResponse.wasSuccessful() &&
                    scheduleResponse.responseObject?.scheduleDays != null
                ) {
                    // fetchMode runs only after a successful response whose body has non-null
                    // scheduleDays. map replaces its mode response with the schedule response, so
                    // callers see only the schedule, although fetchMode may still write the
                    // enabled flag to the server.
                    fetchMode().map { scheduleResponse }
                } else {
                    Single.just(scheduleResponse)
                }
            }
    }

    fun refreshSchedule() {
        disposables.add(
            fetchSchedule().observeOn(mainScheduler)
                .subscribe(
                    Consumer { response: ResponseWrapper<AlmSmartMowScheduleResponseBody> ->
                        when {
                            // Success is checked first, so the status-code branch below is reached
                            // only for unsuccessful responses.
                            response.wasSuccessful() -> {
                                response.responseObject.let { data ->
                                    val hasBody = data != null
                                    // With a body, the local mode becomes SMART, the mode view
                                    // shows and the schedule data is published. Without a body,
                                    // the opposite pair of visibilities is set and the schedule
                                    // LiveData keeps its old value.
                                    if (hasBody) {
                                        almRepository.setAlmMode(AlmResponseBody.AlmModeEnum.SMART)
                                        modeStatusMutable.value = View.VISIBLE
                                        scheduleStatusMutable.value = View.INVISIBLE
                                        scheduleMutable.value = data
                                    }
                                    if (!hasBody) {
                                        modeStatusMutable.value = View.INVISIBLE
                                        scheduleStatusMutable.value = View.VISIBLE
                                    }
                                }
                                // The event fires on every successful response, with or without a
                                // body. It does not fire on the CONFLICT or INTERNAL_SERVER_ERROR
                                // branch.
                                scheduleResult.value = Event(Unit)
                            }
                            // These two status codes are treated as having no schedule rather than
                            // as errors: no dialog appears and the schedule view is shown. Any
                            // other unsuccessful code shows a dialog.
                            response.statusCode == ErrorCode.CONFLICT.code || response.statusCode == ErrorCode.INTERNAL_SERVER_ERROR.code -> {
                                modeStatusMutable.value = View.INVISIBLE
                                scheduleStatusMutable.value = View.VISIBLE
                            }
                            else -> showDialog(defaultErrorHandling.fromResponse(response))
                        }
                    },
                ),
        )
    }

    // The local mode becomes MANUAL and the callback runs only after the server confirms. On
    // failure neither happens and a dialog is shown.
    fun turnOff(turnOff: () -> Unit) {
        disposables.add(
            smartRepository.putSmartEnabled(false)
                .observeOn(mainScheduler)
                .subscribe(
                    Consumer<ResponseWrapper<Any>> { response ->
                        if (response.wasSuccessful()) {
                            almRepository.setAlmMode(AlmResponseBody.AlmModeEnum.MANUAL)
                            turnOff.invoke()
                        } else {
                            showDialog(defaultErrorHandling.fromResponse(response))
                        }
                    },
                ),
        )
    }

    fun fetchMode(): Single<ResponseWrapper<AlmSmartMowModeResponseBody>> {
        return smartRepository.fetchSmartEnabled()
            .flatMap { modeResponse: ResponseWrapper<AlmSmartMowModeResponseBody> ->
                if (modeResponse.responseObject?.isEnabled == false) {
                    smartRepository.putSmartEnabled(true)
                        .map { update ->
                            // The original response object is modified in place, so callers see
                            // the state after the write: enabled only if it succeeded.
                            modeResponse.apply {
                                responseObject?.isEnabled = update.wasSuccessful()
                            }
                        }
                } else {
                    Single.just(modeResponse)
                }
            }
    }

    // Both "On" setters hide their view by setting INVISIBLE and leave the other flag alone, so
    // both views can end up hidden.
    fun setScheduleStatusOn() {
        scheduleStatusMutable.value = View.INVISIBLE
    }

    fun setModeStatusOn() {
        modeStatusMutable.value = View.INVISIBLE
    }

    fun getModeStatusData(): LiveData<Int> {
        return modeStatus
    }

    fun isModeEnabled(): Boolean? {
        return modeEnabled
    }
}
