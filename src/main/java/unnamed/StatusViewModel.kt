package unnamed

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bosch.indegoconnect.R
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import java.time.ZonedDateTime
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named

/**
 * The status panel: the mower's state, battery, animations and the last and next mowing. Every
 * value is handed to the panel once (Event).
 */
class StatusViewModel @Inject constructor(
    private val almRepository: AlmRepository,
    private val smartRepository: SmartRepository,
    localeHelper: LocaleHelper,
    @Named("MainScheduler") mainScheduler: Scheduler,
    firebaseAnalyticsWrapper: FirebaseAnalyticsWrapper
) : BaseViewModel(mainScheduler, firebaseAnalyticsWrapper) {

    /**
     * A time to show, or the text to show when there is none.
     */
    data class InfoText(val timestamp: ZonedDateTime?, @StringRes val fallbackTextRes: Int)

    val locale: Locale = localeHelper.locale

    private val statusTextData = MutableLiveData<Event<Int>>()
    val statusTextRes: LiveData<Event<Int>> = statusTextData

    val statusTextArgument: String
        get() = almRepository.name ?: AppInfo.appName()

    private val chargeStateData = MutableLiveData<Event<ChargePercent>>()
    val chargeState: LiveData<Event<ChargePercent>> = chargeStateData

    private val mowerTypeData = MutableLiveData<Event<String?>>()
    val mowerType: LiveData<Event<String?>> = mowerTypeData

    private val mowerStatusData = MutableLiveData<Event<DeviceStatus>>()
    val mowerStatus: LiveData<Event<DeviceStatus>> = mowerStatusData

    private val batteryLevelData = MutableLiveData<Event<Int>>()
    val batteryLevel: LiveData<Event<Int>> = batteryLevelData

    private val primaryInfoData = MutableLiveData<Event<InfoText>>()
    val primaryInfo: LiveData<Event<InfoText>> = primaryInfoData

    private val secondaryInfoData = MutableLiveData<Event<InfoText>>()
    val secondaryInfo: LiveData<Event<InfoText>> = secondaryInfoData

    private val loginRequiredData = MutableLiveData<Event<Boolean>>()
    val loginRequired: LiveData<Event<Boolean>> = loginRequiredData

    private val refreshVisibleData = MutableLiveData<Event<Boolean>>()
    val refreshVisible: LiveData<Event<Boolean>> = refreshVisibleData

    private var lastMowerType: String? = null
    private var polling: Disposable? = null

    init {
        disposables.add(
            almRepository.observeStateChargePercent()
                .observeOn(mainScheduler)
                .subscribe { onState(it) }
        )
    }

    /**
     * Reads the state now and every 30 seconds after, while the status panel's view observes it,
     * and the last and next mowing. A 401 means the session has ended; a failed read offers the
     * refresh item.
     */
    fun requestStatus() {
        polling?.dispose()
        polling = Flowable.interval(0, 30, TimeUnit.SECONDS)
            // The fragment injects this view model itself, so nothing clears it when the view is gone.
            .takeWhile { loginRequiredData.hasObservers() }
            .flatMapSingle { almRepository.fetchState() }
            .observeOn(mainScheduler)
            .subscribe { response ->
                refreshVisibleData.value = Event(!response.wasSuccessful())
                if (response.statusCode == ErrorCode.UNAUTHORIZED.code) {
                    loginRequiredData.value = Event(true)
                }
            }
        disposables.add(polling!!)
        disposables.add(
            smartRepository.fetchLastCut()
                .observeOn(mainScheduler)
                .subscribe { response ->
                    primaryInfoData.value = Event(
                        InfoText(response.responseObject?.lastMowed, R.string.status_no_last_cut)
                    )
                }
        )
        disposables.add(
            smartRepository.fetchNextCut()
                .observeOn(mainScheduler)
                .subscribe { response ->
                    secondaryInfoData.value = Event(
                        InfoText(response.responseObject?.mowNext, R.string.status_no_next_cut)
                    )
                }
        )
    }

    fun refresh() {
        almRepository.invalidateState()
        smartRepository.clearLastCutTime()
        smartRepository.clearNextCutTime()
        requestStatus()
    }

    private fun onState(state: StateChargePercent) {
        // The type comes first and only when it changes: the panel builds its animations from it
        // before it shows a state.
        val type = state.getMowerType() ?: almRepository.getMowerModel()
        if (type != lastMowerType) {
            lastMowerType = type
            mowerTypeData.value = Event(type)
        }
        mowerStatusData.value = Event(state.getState())
        statusTextData.value = Event(state.getState().getTextResource())
        val charging = state.getState() == DeviceStatus.IN_DOCK_CHARGING
        chargeStateData.value = Event(
            ChargePercent(charging, if (charging) R.drawable.battery_charging_animation else R.drawable.battery_level)
        )
        batteryLevelData.value = Event(state.getChargePercent())
    }
}
