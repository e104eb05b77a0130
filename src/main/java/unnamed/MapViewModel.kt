package unnamed

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named

class MapViewModel @Inject constructor(
    private val almRepository: AlmRepository,
    private val defaultErrorHandling: ApiErrorMapper,
    @Named("MainScheduler") mainScheduler: z90,
    firebaseAnalyticsWrapper: FirebaseAnalyticsWrapper,
) : BaseViewModel(mainScheduler, firebaseAnalyticsWrapper) {

    // Map size text
    private val positionText = ET("0")
    val positionTextLive: LiveData<String> = positionText

    private var status = DeviceStatus.GETTING_STATUS
    private val mapTextState = ET(MapTextData())
    val mapTextStateLive: LiveData<MapTextData> = mapTextState
    private val positionUpdatesActiveState = ET(false)
    val positionUpdatesActiveLive: LiveData<Boolean> = positionUpdatesActiveState

    // SVG related
    private val svgContent = ET("")
    val svgContentLive: LiveData<String> = svgContent

    /**
     * Text resource for the current device status
     */
    private val sizeLabel = ET(R.string.empty)
    val sizeLabelLive: LiveData<Int> = sizeLabel

    fun getAlmIdentifier(): String {
        return almRepository.getAlmIdentifier()
    }

    private fun isRelocalising(deviceStatus: DeviceStatus): Boolean {
        return deviceStatus in listOf(DeviceStatus.IN_LAWN_RELOCALISING, DeviceStatus.RET_DOCK_RELOCALISING)
    }

    fun removeCircleFromSvg() {
        setSvg(svgContent.e()?.let {
            """<circle.*/>""".toRegex().h(it, "")
        })
    }

    fun setSvg(svg: String?) {
        if (svg != null) {
            svgContent.l(svg)
        }
    }

    fun loadSvg() {

        // Load the map initially and again on every map update from the repository
        events.a(ry.t(ry.r(false), almRepository.mapUpdates())
            .l { almRepository.getMap(!it).w() }
            .u(mainScheduler)
            .F { response ->
                if (response.wasSuccessful()) {
                    // A missing SVG becomes an empty string, which makes updateSvgPosition skip
                    // all updates.
                    val svg = response.getResponseObject()?.getSvg() ?: ""
                    setSvg(svg)

                    // Uses the status last recorded from the state stream, so a map reloaded
                    // during relocalisation does not bring back the position circle.
                    if (isRelocalising(status)) {
                        removeCircleFromSvg()
                    }

                    positionText.l(response.getResponseObject()?.getSize()?.toString())
                } else {
                    showDialog(defaultErrorHandling.fromResponse(response))
                }
            }
        )

        requestPositionUpdates()
        observeStatus()
    }

    private fun startPositionUpdates() {
        mapTextState.l(MapTextData(positionUpdatesActive = true))

        events.a(almRepository.positionUpdates()
            .M(2, TimeUnit.MINUTES)
            .u(mainScheduler)
            .e { onPositionUpdatesCompleted() }
            .F { updateSvgPosition(it) }
        )
    }

    private fun onPositionUpdatesCompleted() {
        Logger.i("Position updates completed")
        mapTextState.l(MapTextData(positionUpdatesActive = false))
        positionUpdatesActiveState.l(true)
    }

    /**
     * Request position updates
     */
    fun requestPositionUpdates() {
        events.a(almRepository.requestPosition()
            .o(mainScheduler)
            .s { response ->
                if (response.wasSuccessful()) {
                    startPositionUpdates()
                    mapTextState.l(MapTextData(positionUpdatesActive = true))
                    positionUpdatesActiveState.l(false)
                } else if (isErrorCode(response.errorCode, RequestType.POST_REQUEST_POSITION, ErrorCode.NOT_IMPLEMENTED)) {
                    // A not-implemented reply shows the map-unavailable text instead of an error
                    // dialog.
                    mapTextState.l(MapTextData(positionUpdatesActive = false, updatesNotRunningTextResource = R.string.map_unavailable_for_devices_smaller_l))
                } else {
                    showDialog(defaultErrorHandling.fromResponse(response))
                }
            }
        )
    }

    fun observeStatus() {
        events.a(almRepository.stateUpdates()
            .j(SyntheticCommandFilter)
            .u(mainScheduler)
            .F { onReceivedNewState(it) }
        )
    }

    private fun onReceivedNewState(stateChargePercent: StateChargePercent) {
        val deviceState = stateChargePercent.getState()
        sizeLabel.l(deviceState.getTextResource())

        if (isRelocalising(deviceState)) {
            removeCircleFromSvg()
        }

        // Stored after the circle is removed; loadSvg and updateSvgPosition read this value to
        // decide whether to show the position.
        status = deviceState
    }

    /**
     * Stop position updates
     */
    fun stopPositionUpdates() {
        events.a(almRepository.stopPositionUpdates()
            .o(mainScheduler)
            .s { response ->
                if (response.wasSuccessful()) {
                    mapTextState.l(MapTextData(positionUpdatesActive = false))
                } else {
                    val code = response.statusCode
                    val notImplementedCode = ErrorCode.NOT_IMPLEMENTED.code
                    // A not-implemented failure is ignored; any other failure, including one
                    // without a status code, shows a dialog.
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
            // Only in-lawn relocalising is skipped. While relocalising to the dock, an update
            // inserts the marker again after a state change has removed it.
            return
        }

        // Only add the position, if there is a map
        if (svgContent.e().isNullOrEmpty()) {
            // An empty or unset SVG means no map has arrived, so there is nothing to place a
            // marker in.
            return
        }

        val currentSvg = svgContent.e() as String
        var newSvg: String

        // The marker circle is inserted only when the map has no cx/cy pair yet; after that, each
        // update rewrites the coordinates in place. For example, x=120, y=45 gives cx="120"
        // cy="45". The pattern matches only unsigned whole-number coordinates.
        if ("""cx="\d+" cy="\d+"""".toRegex().a(currentSvg).not()) {
            val svgInfo = "<circle stroke=\"#888888\" stroke-width=\"0.5\" fill=\"#FFF601\" cx=\"${svgPositionUpdate.x}\" cy=\"${svgPositionUpdate.y}\" r=\"15\"/>"
            newSvg = StringBuilder(currentSvg)
                .insert(currentSvg.X("</svg>") - 1, svgInfo)
                .toString()
        } else {
            val pos = """cx="${svgPositionUpdate.x}" cy="${svgPositionUpdate.y}""""
            newSvg = """cx="\d+" cy="\d+"""".toRegex().h(currentSvg, pos)
        }
        setSvg(newSvg)
    }

    data class MapTextData(
        var positionUpdatesActive: Boolean = true,
        @StringRes var updatesNotRunningTextResource: Int = R.string.map_updates_not_active
    )

    object SyntheticCommandFilter : T00 {
        override fun a(value: Any): Boolean {
            value as StateChargePercent
            // States reporting SYNTHETIC_COMMAND_SENT are dropped, so they change neither the
            // label nor the stored status.
            return value.readState() != DeviceStatus.SYNTHETIC_COMMAND_SENT
        }
    }
}
