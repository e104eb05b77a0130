/*
 * Drives a device map screen by loading an SVG map, keeping it current and drawing a position
 * marker on it, with every result published through LiveData. loadSvg starts the flow: it
 * subscribes to the map, then calls requestPositionUpdates and observeStatus. A successful
 * position request opens a two-minute stream of positions, and each one moves the marker. Status
 * changes are kept in the shared status field, which decides whether the marker is drawn or
 * removed. Every subscription observes on mainScheduler before setting LiveData values and is
 * added to disposables.
 */
package unnamed

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bosch.indegoconnect.R
import com.bosch.indegoconnect.api.models.AlmMapResponseBody
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.functions.Predicate
import timber.log.Timber
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named

class MapViewModel @Inject constructor(
    private val almRepository: AlmRepository,
    private val defaultErrorHandling: ErrorHandling,
    @Named("MainScheduler") mainScheduler: Scheduler,
    firebaseAnalyticsWrapper: FirebaseAnalyticsWrapper,
) : BaseViewModel(mainScheduler, firebaseAnalyticsWrapper) {

    // Map size text
    private val areaText = MutableLiveData("0")
    val areaTextLive: LiveData<String> = areaText

    /**
     * Starts as GETTING_STATUS. Only onReceivedNewState writes it, and loadSvg and
     * updateSvgPosition read it.
     */
    private var status = DeviceStatus.GETTING_STATUS
    private val mapTextState = MutableLiveData(MapTextData())
    val mapTextStateLive: LiveData<MapTextData> = mapTextState
    /**
     * Set to true when the two-minute position stream completes and to false after a successful
     * position request.
     */
    private val positionUpdatesActiveState = MutableLiveData(false)
    val positionUpdatesActiveLive: LiveData<Boolean> = positionUpdatesActiveState

    // SVG related
    private val svgContent = MutableLiveData("")
    val svgContentLive: LiveData<String> = svgContent

    /**
     * Text resource for the current device status
     */
    private val stateLabel = MutableLiveData(R.string.empty)
    val stateLabelLive: LiveData<Int> = stateLabel

    fun getAlmIdentifier(): String {
        return almRepository.getMowerModel()
    }

    /**
     * The name the map texts give the mower.
     */
    val almName: String = AppInfo.appName()

    private fun isRelocalising(deviceStatus: DeviceStatus): Boolean {
        // Covers both in-lawn and return-to-dock relocalising. updateSvgPosition checks only the
        // in-lawn case.
        return deviceStatus in listOf(DeviceStatus.IN_LAWN_RELOCALISING, DeviceStatus.RET_DOCK_RELOCALISING)
    }

    /**
     * If no SVG is held, let yields null and setSvg ignores it. The pattern needs digit-only cx
     * and cy attributes next to each other, in that order, inside a self-closing circle, which
     * matches what updateSvgPosition inserts.
     */
    fun removeCircleFromSvg() {
        setSvg(svgContent.value?.let {
            // Only the position marker goes: the circle with the cx/cy pair updateSvgPosition writes.
            """<circle[^>]*cx="\d+" cy="\d+"[^>]*/>""".toRegex().replace(it, "")
        })
    }

    /**
     * A null argument leaves the current content unchanged, but an empty string is stored.
     */
    fun setSvg(svg: String?) {
        if (svg != null) {
            svgContent.value = svg
        }
    }

    /**
     * The leading false triggers an immediate getMap(true). Each later map update value v triggers
     * getMap(!v). Every call adds new subscriptions, including another position request and status
     * observer.
     */
    fun loadSvg() {

        // Load the map initially and again on every map update from the repository
        disposables.add(Observable.concat(Observable.just(false), almRepository.mapUpdates().toObservable())
            .flatMap { almRepository.getMap(!it).toObservable() }
            .observeOn(mainScheduler)
            .subscribe { response ->
                if (response.wasSuccessful()) {
                    // A missing body or svg stores an empty string, so updateSvgPosition adds no
                    // marker until a non-empty map arrives.
                    val svg = (response.responseObject as AlmMapResponseBody?)?.svg ?: ""
                    setSvg(svg)

                    // A freshly loaded map may already contain a marker, so it is stripped again
                    // while relocalising.
                    if (isRelocalising(status)) {
                        removeCircleFromSvg()
                    }

                    // A missing size sets areaText to null instead of keeping the previous text.
                    areaText.value = (response.responseObject as AlmMapResponseBody?)?.size?.toString()
                } else {
                    showDialog(defaultErrorHandling.fromResponse(response))
                }
            }
        )

        requestPositionUpdates()
        observeStatus()
    }

    private fun startPositionUpdates() {
        mapTextState.value = MapTextData(positionUpdatesActive = true)

        // take(2, TimeUnit.MINUTES) ends the stream after two minutes, and doOnComplete then
        // resets the text state.
        disposables.add(almRepository.positionUpdates()
            .take(2, TimeUnit.MINUTES)
            .observeOn(mainScheduler)
            .doOnComplete { onPositionUpdatesCompleted() }
            .subscribe { updateSvgPosition(it) }
        )
    }

    private fun onPositionUpdatesCompleted() {
        Timber.i("Position updates completed")
        mapTextState.value = MapTextData(positionUpdatesActive = false)
        positionUpdatesActiveState.value = true
    }

    /**
     * Request position updates
     */
    fun requestPositionUpdates() {
        disposables.add(almRepository.requestPosition()
            .observeOn(mainScheduler)
            .subscribe { response ->
                if (response.wasSuccessful()) {
                    startPositionUpdates()
                    mapTextState.value = MapTextData(positionUpdatesActive = true)
                    positionUpdatesActiveState.value = false
                } else if (isErrorCode(response.errorCode, ApiEndpoint.POST_REQUEST_POSITION, ErrorCode.NOT_IMPLEMENTED)) {
                    mapTextState.value = MapTextData(positionUpdatesActive = false, updatesNotRunningTextResource = R.string.map_unavailable_for_devices_smaller_l)
                } else {
                    showDialog(defaultErrorHandling.fromResponse(response))
                }
            }
        )
    }

    fun observeStatus() {
        disposables.add(almRepository.observeStateChargePercent()
            .filter(SyntheticCommandFilter)
            .observeOn(mainScheduler)
            .subscribe { onReceivedNewState(it) }
        )
    }

    /**
     * The marker is removed before status is overwritten, so updateSvgPosition sees the new state
     * only after this method returns.
     */
    private fun onReceivedNewState(stateChargePercent: StateChargePercent) {
        val deviceState = stateChargePercent.getState()
        stateLabel.value = deviceState.getTextResource()

        if (isRelocalising(deviceState)) {
            removeCircleFromSvg()
        }

        status = deviceState
    }

    /**
     * Stop position updates
     */
    fun stopPositionUpdates() {
        disposables.add(almRepository.stopPositionUpdates()
            .observeOn(mainScheduler)
            .subscribe { response ->
                if (response.wasSuccessful()) {
                    mapTextState.value = MapTextData(positionUpdatesActive = false)
                } else {
                    // The dialog is skipped only when statusCode equals the NOT_IMPLEMENTED code.
                    // A null statusCode still shows it.
                    val code = response.statusCode
                    val notImplementedCode = ErrorCode.NOT_IMPLEMENTED.code
                    if (code == null || code != notImplementedCode) {
                        showDialog(defaultErrorHandling.fromResponse(response))
                    }
                }
            }
        )
    }

    /**
     * Update the position in the SVG
     *
     * @param svgPositionUpdate position data
     */
    fun updateSvgPosition(svgPositionUpdate: SvgPositionUpdate) {
        // Don't set the position while relocalising in the lawn
        if (status == DeviceStatus.IN_LAWN_RELOCALISING) {
            // Only in-lawn relocalising stops here. Positions that arrive during return-to-dock
            // relocalising are still drawn.
            return
        }

        // Only add the position, if there is a map
        if (svgContent.value.isNullOrEmpty()) {
            return
        }

        val currentSvg = svgContent.value as String
        var newSvg: String

        // With no cx/cy pair present, a new circle is inserted. Otherwise the pair is rewritten in
        // place, so for example cx="10" cy="20" with an update of x=5, y=7 becomes cx="5" cy="7".
        if ("""cx="\d+" cy="\d+"""".toRegex().containsMatchIn(currentSvg).not()) {
            val svgInfo = "<circle stroke=\"#888888\" stroke-width=\"0.5\" fill=\"#FFF601\" cx=\"${svgPositionUpdate.x}\" cy=\"${svgPositionUpdate.y}\" r=\"15\"/>"
            // The marker goes right before the closing svg tag; a map without one gets no marker.
            val svgEnd = currentSvg.lastIndexOf("</svg>")
            if (svgEnd < 0) {
                return
            }
            newSvg = StringBuilder(currentSvg)
                .insert(svgEnd, svgInfo)
                .toString()
        } else {
            val pos = """cx="${svgPositionUpdate.x}" cy="${svgPositionUpdate.y}""""
            // replace rewrites every matching cx/cy pair in the document, not only the first one.
            newSvg = """cx="\d+" cy="\d+"""".toRegex().replace(currentSvg, pos)
        }
        setSvg(newSvg)
    }

    /**
     * By default, updates are reported as active and the not-running text is
     * map_updates_not_active. Each state change builds a new instance.
     */
    data class MapTextData(
        var positionUpdatesActive: Boolean = true,
        @StringRes var updatesNotRunningTextResource: Int = R.string.map_updates_not_active
    )

    /**
     * Drops every state whose readState is SYNTHETIC_COMMAND_SENT, so such states never reach
     * onReceivedNewState.
     */
    object SyntheticCommandFilter : Predicate<StateChargePercent> {
        override fun test(value: StateChargePercent): Boolean {
            return value.readState() != DeviceStatus.SYNTHETIC_COMMAND_SENT
        }
    }
}
