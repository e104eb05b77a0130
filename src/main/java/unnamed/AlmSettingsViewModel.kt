/*
 * Keeps the mower settings screen state in one MowerSettings object and exposes it as LiveData,
 * loading it from the mower and sending user changes back. refresh starts separate requests for
 * security, auto-update, config (skipped for the "R" model) and device state. Each result changes
 * fields on the shared object and then re-emits it. Each setter shows the new value at once and
 * sends it. If the request fails, the setter restores the earlier value and shows the error
 * dialog. Every subscription is added to the inherited disposables.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bosch.indegoconnect.api.models.AlmAutomaticUpdateRequestBody
import io.reactivex.Scheduler
import javax.inject.Inject
import javax.inject.Named

class AlmSettingsViewModel @Inject constructor(
    private val mowerRepository: MowerRepository,
    private val defaultErrorHandling: ErrorHandling,
    private val almRepository: AlmRepository,
    @Named("MainScheduler")
    mainScheduler: Scheduler,
    firebaseAnalyticsWrapper: FirebaseAnalyticsWrapper,
) : BaseViewModel(mainScheduler, firebaseAnalyticsWrapper) {

    /**
     * Worked out once when the view model is built, so a model that the repository reports later
     * is not picked up here.
     */
    val isRModel = almRepository.getMowerModel() == "R"

    /**
     * The name the unpair page also fills in for the mower (the app's name), filled into the
     * titles of the settings rows.
     */
    val almName: String = AppInfo.appName()
    /**
     * Starts with a default MowerSettings, so the ?. updates have an object to change. Every
     * update changes this same instance and then sets it again, which is what makes observers see
     * the change.
     */
    private val stateData = MutableLiveData(MowerSettings())
    val state: LiveData<MowerSettings> = stateData

    /**
     * If the request fails, the value goes back to currentWireId, so the caller must pass the id
     * that was shown before the change.
     */
    fun updateWireId(wireId: Int, currentWireId: Int) {
        stateData.value?.wireId = wireId
        stateData.setValue(stateData.value)
        disposables.add(
            mowerRepository.putWireId(wireId)
                .observeOn(mainScheduler)
                .subscribe { response ->
                    stateData.value?.wireId = if (response.wasSuccessful()) wireId else currentWireId
                    stateData.setValue(stateData.value)
                    if (!response.wasSuccessful()) {
                        showDialog(defaultErrorHandling.fromResponse(response))
                    }
                }
        )
    }

    fun refresh() {
        disposables.add(
            mowerRepository.getSecurity()
                .observeOn(mainScheduler)
                .subscribe { response ->
                    if (response.wasSuccessful()) {
                        // If the response has no object, both fields become null. disabled is the
                        // inverse of the mower's enabled flag.
                        stateData.value?.displayLock =
                            response.responseObject?.isAutolock
                        stateData.value?.disabled =
                            response.responseObject?.isEnabled?.not()
                        stateData.postValue(stateData.value)
                    } else {
                        showDialog(defaultErrorHandling.fromResponse(response))
                    }
                }
        )

        disposables.add(
            mowerRepository.getAutoUpdate()
                .observeOn(mainScheduler)
                .subscribe { response ->
                    if (response.wasSuccessful()) {
                        stateData.value?.autoUpdate =
                            response.responseObject?.isAllowAutomaticUpdate
                        stateData.postValue(stateData.value)
                    } else {
                        showDialog(defaultErrorHandling.fromResponse(response))
                    }
                }
        )

        // For the "R" model the config is never read, so bump sensitivity, wire id, border cut and
        // mowing mode keep their default values.
        if (!isRModel) {
            disposables.add(
                mowerRepository.getConfig()
                    .observeOn(mainScheduler)
                    .subscribe { response ->
                        if (response.wasSuccessful()) {
                            // Mower sensitivity 0 is index 1, 1 is index 2, anything else index 0
                            stateData.value?.bumpSensitivity = when (response.responseObject?.bumpSensitivity) {
                                // For example, a mower value of 1 is shown as index 2, and a
                                // missing config also gives index 0.
                                0 -> 1
                                1 -> 2
                                else -> 0
                            }
                            stateData.value?.wireId =
                                response.responseObject?.wireId
                            stateData.value?.borderCut =
                                response.responseObject?.borderCut
                            // Mowing mode 2 is index 1, anything else index 0
                            stateData.value?.mowingMode =
                                        if (response.responseObject?.mowingMode == 2) 1 else 0
                            stateData.postValue(stateData.value)
                        } else {
                            showDialog(defaultErrorHandling.fromResponse(response))
                        }
                    }
            )
        }
        // The mowing flag follows the first component of each device-state emission. This keeps
        // updating for as long as the subscription lives, not just once per refresh.
        disposables.add(
            almRepository.observeStateChargePercent()
                .observeOn(mainScheduler)
                .subscribe { (deviceState) ->
                    state.value?.mowing = DeviceStatus.isMowing(deviceState)
                    stateData.setValue(state.value)
                }
        )
    }

    /**
     * If the request fails, the value is set to !isOn, which assumes the toggle was the other way
     * before.
     */
    fun setAutomaticUpdate(isOn: Boolean) {
        stateData.value?.autoUpdate = isOn
        stateData.setValue(stateData.value)
        disposables.add(
            mowerRepository.putAutoUpdate(AlmAutomaticUpdateRequestBody(isOn))
                .observeOn(mainScheduler)
                .subscribe { response ->
                    stateData.value?.autoUpdate = if (response.wasSuccessful()) isOn else !isOn
                    stateData.setValue(stateData.value)
                    if (!response.wasSuccessful()) {
                        showDialog(defaultErrorHandling.fromResponse(response))
                    }
                }
        )
    }

    fun setBorderCut(value: Int, currentValue: Int) {
        stateData.value?.borderCut = value
        stateData.setValue(stateData.value)
        disposables.add(
            mowerRepository.putBorderCut(value)
                .observeOn(mainScheduler)
                .subscribe { response ->
                    stateData.value?.borderCut = if (response.wasSuccessful()) value else currentValue
                    stateData.setValue(stateData.value)
                    if (!response.wasSuccessful()) {
                        showDialog(defaultErrorHandling.fromResponse(response))
                    }
                }
        )
    }

    /**
     * The screen stores the converted index but the mower gets the raw value. For example, value 1
     * shows index 2 and sends 1. If the request fails, currentValue is restored without
     * conversion, so the caller must pass the index that was shown before.
     */
    fun setBumpSensitivity(value: Int, currentValue: Int) {
        stateData.value?.bumpSensitivity =
            when (value) {
                0 -> 1
                1 -> 2
                else -> 0
            }
        stateData.setValue(stateData.value)
        disposables.add(
            mowerRepository.putBumpSensitivity(value)
                .observeOn(mainScheduler)
                .subscribe { response ->
                    stateData.value?.bumpSensitivity = if (response.wasSuccessful())
                        when (value) {
                            0 -> 1
                            1 -> 2
                            else -> 0
                        }
                    else currentValue
                    stateData.setValue(stateData.value)
                    if (!response.wasSuccessful()) {
                        showDialog(defaultErrorHandling.fromResponse(response))
                    }
                }
        )
    }

    /**
     * The request sends "enabled", the inverse of disabled. After it, the repository's device
     * state is cleared and fetched again, and the original put response is passed on. So success
     * is judged by the put alone, and only once the new state has been fetched.
     */
    fun setAlarmDisabled(disabled: Boolean) {
        stateData.value?.disabled = disabled
        stateData.setValue(stateData.value)
        disposables.add(
            mowerRepository.putSecurityEnabled(disabled.not())
                .observeOn(mainScheduler)
                .flatMap { putResponse ->
                    almRepository.invalidateState()
                    almRepository.fetchState().map { putResponse }
                }
                .observeOn(mainScheduler)
                .subscribe { response ->
                    stateData.value?.disabled = if (response.wasSuccessful()) disabled else !disabled
                    stateData.setValue(stateData.value)
                    if (!response.wasSuccessful()) {
                        showDialog(defaultErrorHandling.fromResponse(response))
                    }
                }
        )
    }

    fun setAutolock(autolock: Boolean) {
        stateData.value?.displayLock = autolock
        stateData.setValue(stateData.value)
        disposables.add(
            mowerRepository.putAutolock(autolock)
                .observeOn(mainScheduler)
                .subscribe { response ->
                    stateData.value?.displayLock = if (response.wasSuccessful()) autolock else !autolock
                    stateData.setValue(stateData.value)
                    if (!response.wasSuccessful()) {
                        showDialog(defaultErrorHandling.fromResponse(response))
                    }
                }
        )
    }

    /**
     * Only the "M" and "700" models can qualify. The first five characters of the software version
     * are read as a number and compared with the FW_8_2 code. A missing version counts as 0, which
     * means not supported.
     */
    fun isFirmwareSupported(): Boolean {
        val model = almRepository.getMowerModel()
        val isCorrectModel = model == "M" || model == "700"
        val code = almRepository.getSoftwareVersion()?.take(5)?.toInt() ?: 0
        return isCorrectModel && (code >= FirmwareVersion.FW_8_2.code.toInt())
    }
}
