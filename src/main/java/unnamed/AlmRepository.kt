package unnamed

import com.bosch.indegoconnect.api.models.AlmResponseBody
import com.bosch.indegoconnect.api.models.AlmSetupStatusResponseBody
import com.bosch.indegoconnect.api.models.AlmStateRequestBody
import com.bosch.indegoconnect.api.models.AlmStatusResponseBody
import com.bosch.indegoconnect.api.models.ResponseWrapper
import com.bosch.indegoconnect.api.models.RestAlmRuntime
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

/**
 * The paired mower: its info, setup status, state stream, commands and map. Every call targets the
 * stored almSerial. The last answers are kept here for the screens that read them at once.
 */
@Singleton
class AlmRepository @Inject constructor(
    indegoApi: IndegoApiService,
    preferencesWrapper: PreferencesWrapper,
    @Named("IOScheduler") ioScheduler: Scheduler
) : IndegoServiceBase(indegoApi, preferencesWrapper, ioScheduler) {

    private var mowerInfo: AlmResponseBody? = null
    private var setupStatus: AlmSetupStatusResponseBody? = null
    private var mode: AlmResponseBody.AlmModeEnum? = null

    var runtime: RestAlmRuntime? = null
        private set

    private val stateSubject = BehaviorSubject.createDefault(StateChargePercent())
    private val mapUpdateSubject = PublishSubject.create<Boolean>()

    // Mower info -----------------------------------------------------------------------------

    /**
     * Mower info (name, serial, firmware, mode); the answer is kept.
     */
    fun fetchMowerInfo(): Single<ResponseWrapper<AlmResponseBody>> =
        indegoApi.getMowerInfo(ApiEndpoint.GET_MOWER_INFO.path(getAlmSerial())).subscribeOn(ioScheduler)
            .withEndpoint(ApiEndpoint.GET_MOWER_INFO.key())
            .doOnSuccess {
                if (it.wasSuccessful()) {
                    mowerInfo = it.responseObject
                    mode = it.responseObject?.almMode
                }
            }

    fun refreshSoftwareVersion() = fetchMowerInfo()

    fun getSoftwareVersion(): String? = mowerInfo?.almFirmwareVersion

    /**
     * The model code ("R", "S", "M", "SP", "500", "700"), taken from the mower info's tool number;
     * empty until the info has been read.
     */
    fun getMowerModel(): String = mowerInfo?.bareToolnumber ?: ""

    fun getSerialNumber(): String? = mowerInfo?.almSn

    val name: String?
        get() = mowerInfo?.almName

    val almMode: AlmResponseBody.AlmModeEnum
        get() = mode ?: AlmResponseBody.AlmModeEnum.MANUAL

    /**
     * Records the mode the app has just switched the mower to.
     */
    fun setAlmMode(almMode: AlmResponseBody.AlmModeEnum) {
        mode = almMode
    }

    fun getAlmToken(): String = preferencesWrapper.getString("token")

    // Pairing and setup ----------------------------------------------------------------------

    /**
     * Checks the stored serial against the public mower info.
     */
    fun submitAlmSerial(): Single<ResponseWrapper<AlmResponseBody>> =
        indegoApi.getPublicMowerInfo(ApiEndpoint.GET_PUBLIC_ALM_INFO.path(getAlmSerial())).subscribeOn(ioScheduler)
            .withEndpoint(ApiEndpoint.GET_PUBLIC_ALM_INFO.key())

    fun almSetupStatus(): Single<ResponseWrapper<AlmSetupStatusResponseBody>> =
        indegoApi.getSetupStatus(ApiEndpoint.GET_SETUP_STATUS.path(getAlmSerial())).subscribeOn(ioScheduler)
            .withEndpoint(ApiEndpoint.GET_SETUP_STATUS.key())
            .doOnSuccess { if (it.wasSuccessful()) setupStatus = it.responseObject }

    fun getPinStatus() = almSetupStatus()

    // State ----------------------------------------------------------------------------------

    fun observeStateChargePercent(): Flowable<StateChargePercent> =
        stateSubject.toFlowable(BackpressureStrategy.LATEST)

    /**
     * Makes the next fetchState read the setup status again.
     */
    fun invalidateState() {
        setupStatus = null
    }

    /**
     * Reads the state (and the setup status while PIN or map are missing) and passes it to the
     * state stream. Without a serial the mower counts as unpaired and nothing is asked.
     */
    fun fetchState(): Single<ResponseWrapper<AlmStatusResponseBody>> {
        if (getAlmSerial() == "no_serial") {
            stateSubject.onNext(StateChargePercent(DeviceStatus.UNPAIRED))
            return Single.just(ResponseWrapper(ErrorCode.NO_CONTENT.code))
        }
        val setupKnown = setupStatus?.isHasPin == true && setupStatus?.isHasMap == true
        return (if (setupKnown) Single.just(Unit) else almSetupStatus().map { Unit })
            .flatMap {
                indegoApi.getStatus(ApiEndpoint.GET_STATE.path(getAlmSerial()), null, null, null, null)
                    .subscribeOn(ioScheduler).withEndpoint(ApiEndpoint.GET_STATE.key())
            }
            .doOnSuccess { response ->
                response.responseObject?.let { body ->
                    runtime = body.runtime
                    if (body.isMapUpdateAvailable == true) mapUpdateSubject.onNext(true)
                }
                stateSubject.onNext(toStateChargePercent(response))
            }
    }

    fun refreshState() {
        fetchState().subscribe({}, {})
    }

    private fun toStateChargePercent(response: ResponseWrapper<AlmStatusResponseBody>): StateChargePercent {
        val body = response.responseObject
        if (!response.wasSuccessful() || body == null) {
            return StateChargePercent(DeviceStatus.OFFLINE, mowerType = getMowerModel())
        }
        val reported = DeviceStatus.values().firstOrNull { it.code == body.state } ?: DeviceStatus.GETTING_STATUS
        val state = when {
            setupStatus?.isHasPin == false -> DeviceStatus.NO_PIN
            setupStatus?.isHasMap == false &&
                (reported == DeviceStatus.IN_DOCK_CHARGING || reported == DeviceStatus.IN_DOCK_DOCKED) -> DeviceStatus.NOT_MAPPED
            else -> reported
        }
        return StateChargePercent(state, body.charge ?: 100, body.mowed ?: 0, getMowerModel())
    }

    // Commands -------------------------------------------------------------------------------

    /**
     * Sends "mow", "pause" or "returnToDock". On success the state stream shows
     * SYNTHETIC_COMMAND_SENT until the next state is read.
     */
    fun sendCommand(command: String): Single<ResponseWrapper<Any>> =
        indegoApi.updateState(
            AlmStateRequestBody(state = AlmStateRequestBody.StateEnum.values().first { it.value == command }),
            ApiEndpoint.PUT_STATE.path(getAlmSerial())
        ).subscribeOn(ioScheduler).withEndpoint(ApiEndpoint.PUT_STATE.key())
            .doOnSuccess {
                if (it.wasSuccessful()) {
                    val last = stateSubject.value ?: StateChargePercent()
                    stateSubject.onNext(StateChargePercent(DeviceStatus.SYNTHETIC_COMMAND_SENT,
                        last.getChargePercent(), last.getMownPercent(), last.getMowerType()))
                }
            }

    // Map ------------------------------------------------------------------------------------

    /**
     * The map with its SVG and size; cached asks for the copy the cloud keeps.
     */
    @Suppress("UNCHECKED_CAST")
    fun getMap(cached: Boolean = false): Single<ResponseWrapper<Any>> =
        indegoApi.getMap(ApiEndpoint.GET_MAP.path(getAlmSerial()), true, cached, null, null).subscribeOn(ioScheduler)
            .withEndpoint(ApiEndpoint.GET_MAP.key()) as Single<ResponseWrapper<Any>>

    /**
     * Succeeds once the mower has a map.
     */
    fun requestMapStatus(): Single<ResponseWrapper<Any>> = getMap(true)

    /**
     * Emits true whenever a state answer says the map has changed.
     */
    fun mapUpdates(): Flowable<Boolean> = mapUpdateSubject.toFlowable(BackpressureStrategy.LATEST)

    /**
     * Starts mapping the garden.
     */
    fun postMap(): Single<ResponseWrapper<Any>> =
        indegoApi.startMapping(ApiEndpoint.POST_MAP.path(getAlmSerial())).subscribeOn(ioScheduler)
            .withEndpoint(ApiEndpoint.POST_MAP.key())

    fun cancelMap(): Single<ResponseWrapper<Any>> =
        indegoApi.deleteMap(ApiEndpoint.DEL_MAP.path(getAlmSerial())).subscribeOn(ioScheduler)
            .withEndpoint(ApiEndpoint.DEL_MAP.key())

    /**
     * Asks the mower to report its position often for a while.
     */
    fun requestPosition(): Single<ResponseWrapper<Any>> =
        indegoApi.requestPosition(ApiEndpoint.POST_REQUEST_POSITION.path(getAlmSerial()), null, null)
            .subscribeOn(ioScheduler).withEndpoint(ApiEndpoint.POST_REQUEST_POSITION.key())

    fun stopPositionUpdates(): Single<ResponseWrapper<Any>> =
        indegoApi.requestPosition(ApiEndpoint.POST_REQUEST_POSITION.path(getAlmSerial()), 0, null)
            .subscribeOn(ioScheduler).withEndpoint(ApiEndpoint.POST_REQUEST_POSITION.key())

    /**
     * The mower's position on the map SVG, read from the state every five seconds.
     */
    fun positionUpdates(): Flowable<SvgPositionUpdate> =
        Flowable.interval(0, 5, TimeUnit.SECONDS)
            .flatMapSingle { fetchState() }
            .filter { it.wasSuccessful() && it.responseObject?.svgXPos != null && it.responseObject?.svgYPos != null }
            .map { SvgPositionUpdate(it.responseObject!!.svgXPos!!, it.responseObject!!.svgYPos!!) }

    // Network --------------------------------------------------------------------------------

    fun statusUpdates() =
        indegoApi.getNetworkStatus(ApiEndpoint.GET_NETWORK_STATUS.path(getAlmSerial()), true).subscribeOn(ioScheduler)
            .withEndpoint(ApiEndpoint.GET_NETWORK_STATUS.key()).toFlowable()

    // Session --------------------------------------------------------------------------------

    fun clearSession() {
        stateSubject.onNext(StateChargePercent())
    }

    fun clearAuthData() {
        preferencesWrapper.remove("almSerial", "token")
    }

    fun clear() {
        mowerInfo = null
        setupStatus = null
        mode = null
        runtime = null
    }
}
