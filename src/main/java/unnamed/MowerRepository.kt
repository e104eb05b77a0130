/*
 * Wraps each mower REST call in one method. Each method builds the endpoint path from almSerial,
 * subscribes the call on the injected IO scheduler, and passes the endpoint key to withEndpoint.
 * Single-field setters build a partial body and go through a shared sender: the PIN, autolock and
 * enable setters reach putSecurity, and the bump-sensitivity and wire-id setters reach putConfig.
 * almSerial is read when a method is called, not when its result is subscribed. Nothing is
 * subscribed here, so callers own every subscription.
 */
package unnamed

import com.bosch.indegoconnect.api.models.AlmAutomaticUpdateRequestBody
import com.bosch.indegoconnect.api.models.AlmConfigurationRequestBody
import com.bosch.indegoconnect.api.models.AlmDateAndTimeUpdateRequestBody
import com.bosch.indegoconnect.api.models.AlmSecurityUpdateRequestBody
import com.bosch.indegoconnect.api.models.FirmwareConfirmNotificationRequestBody
import io.reactivex.Scheduler

import java.util.Calendar

import javax.inject.Inject
import javax.inject.Named

// The base class gives these as functions; the calls below read them as values.
private val IndegoServiceBase.almSerial get() = getAlmSerial()
private val IndegoServiceBase.language get() = getLanguage()

/**
 * The injector supplies the scheduler under the IOScheduler name, and indegoApi, ioScheduler and
 * preferencesWrapper are then read through the base class.
 */
class MowerRepository @Inject constructor(
    indegoApi: IndegoApiService,
    preferencesWrapper: PreferencesWrapper,
    @param:Named("IOScheduler") ioScheduler: Scheduler
) : IndegoServiceBase(indegoApi, preferencesWrapper, ioScheduler) {

    // The body names only bumpSensitivity, so every other field keeps its constructor default.
    fun putBumpSensitivity(bumpSensitivity: Int?) =
        putConfig(AlmConfigurationRequestBody(bumpSensitivity = bumpSensitivity))

    fun putWireId(wireId: Int?) =
        putConfig(AlmConfigurationRequestBody(wireId = wireId))

    // Shared by the two single-field setters above, and callers may also pass a fully built body.
    fun putConfig(body: AlmConfigurationRequestBody) =
        indegoApi.updateConfiguration(body, ApiEndpoint.PUT_CONFIG.path(almSerial))
            .subscribeOn(ioScheduler).withEndpoint(ApiEndpoint.PUT_CONFIG.key())

    fun getConfig() =
        indegoApi.getConfiguration(ApiEndpoint.GET_CONFIG.path(almSerial))
            .subscribeOn(ioScheduler)
            .withEndpoint(ApiEndpoint.GET_CONFIG.key())

    // Each security setter fills one field of the body and sends it through putSecurity.
    fun putPin(newPin: String) =
        putSecurity(AlmSecurityUpdateRequestBody(pin = newPin))

    fun putAutolock(autolock: Boolean) =
        putSecurity(AlmSecurityUpdateRequestBody(isAutolock = autolock))

    fun putSecurityEnabled(enabled: Boolean) =
        putSecurity(AlmSecurityUpdateRequestBody(isEnabled = enabled))

    fun putSecurity(body: AlmSecurityUpdateRequestBody) =
        indegoApi.updateSecurity(body, ApiEndpoint.PUT_SECURITY.path(almSerial))
            .subscribeOn(ioScheduler).withEndpoint(ApiEndpoint.PUT_SECURITY.key())

    fun getSecurity() =
        indegoApi.getSecurity(ApiEndpoint.GET_SECURITY.path(almSerial)).subscribeOn(ioScheduler)
            .withEndpoint(ApiEndpoint.GET_SECURITY.key())

    fun getAutoUpdate() =
        indegoApi.getAutomaticUpdate(ApiEndpoint.GET_AUTO_UPDATE.path(almSerial))
            .subscribeOn(ioScheduler)
            .withEndpoint(ApiEndpoint.GET_AUTO_UPDATE.key())

    fun putAutoUpdate(almAutomaticUpdateRequestBody: AlmAutomaticUpdateRequestBody) =
        indegoApi.updateAutomaticUpdate(
            almAutomaticUpdateRequestBody,
            ApiEndpoint.PUT_AUTO_UPDATE.path(almSerial)
        ).subscribeOn(ioScheduler).withEndpoint(ApiEndpoint.PUT_AUTO_UPDATE.key())

    /**
     * Mower type "R" goes through pairMower with no body. Any other type sends the language.
     * Both use the same pair path.
     */
    fun pair(mowerType: String) = when (mowerType) {
        "R" -> indegoApi.pairMower(ApiEndpoint.POST_PAIR.path(almSerial))
            .subscribeOn(ioScheduler)
        else -> indegoApi.pairMowerWithLanguage(ApiEndpoint.POST_PAIR.path(almSerial), language)
            .subscribeOn(ioScheduler)
    }.withEndpoint(ApiEndpoint.POST_PAIR.key())

    // The removal runs in doOnSuccess, so it happens only when the call emits a value, and only
    // when that response reports success. An error or an unsuccessful reply leaves the stored
    // serial in place.
    fun unpair() = indegoApi.unpairMower(ApiEndpoint.DEL_PAIR.path(almSerial))
        .subscribeOn(ioScheduler)
        .withEndpoint(ApiEndpoint.DEL_PAIR.key()).doOnSuccess {
            if (it.wasSuccessful()) {
                preferencesWrapper.remove("almSerial")
            }
        }

    fun deleteMap() = indegoApi.deleteMap(ApiEndpoint.DEL_MAP.path(almSerial))
        .subscribeOn(ioScheduler).withEndpoint(ApiEndpoint.DEL_MAP.key())

    // borderCut is passed next to the path rather than in a body, and a null value is forwarded as
    // it is.
    fun putBorderCut(borderCut: Int?) =
        indegoApi.updateBorderCut(ApiEndpoint.PUT_BORDER_CUT.path(almSerial), borderCut)
            .subscribeOn(ioScheduler)
            .withEndpoint(ApiEndpoint.PUT_BORDER_CUT.key())

    // Reads the current local time once, so all six fields come from the same instant.
    private fun createDateTimeBody(): AlmDateAndTimeUpdateRequestBody {
        val cal: Calendar = Calendar.getInstance()
        // Calendar months count from zero, which is why one is added: March gives MONTH 2 and is
        // sent as 3.
        return AlmDateAndTimeUpdateRequestBody(
            day = cal.get(Calendar.DAY_OF_MONTH),
            hour = cal.get(Calendar.HOUR_OF_DAY),
            minute = cal.get(Calendar.MINUTE),
            month = cal.get(Calendar.MONTH) + 1,
            second = cal.get(Calendar.SECOND),
            year = cal.get(Calendar.YEAR)
        )
    }

    // The body is built when putDateTime is called, not when the result is subscribed, so a late
    // subscription still sends the time of the call.
    fun putDateTime() =
        indegoApi.updateDateAndTime(createDateTimeBody(), ApiEndpoint.PUT_DATE_TIME.path(almSerial))
            .subscribeOn(ioScheduler).withEndpoint(ApiEndpoint.PUT_DATE_TIME.key())

    fun getUpdates() = indegoApi.getFirmwareAvailable(ApiEndpoint.GET_UPDATES.path(almSerial))
        .subscribeOn(ioScheduler).withEndpoint(ApiEndpoint.GET_UPDATES.key())

    // Always confirms with true, and the update id goes into the path after the serial.
    fun confirmFirmwareUpdate(updateId: String) =
        indegoApi.confirmFirmwareNotification(
            FirmwareConfirmNotificationRequestBody(true),
            ApiEndpoint.PUT_NOTIFICATION_UPDATES.path(almSerial, updateId)
        ).subscribeOn(ioScheduler).withEndpoint(ApiEndpoint.PUT_NOTIFICATION_UPDATES.key())

    // Sends no body; the serial path is the only argument.
    fun putUpdates() = indegoApi.requestFirmwareUpdate(ApiEndpoint.PUT_UPDATES.path(almSerial))
        .subscribeOn(ioScheduler).withEndpoint(ApiEndpoint.PUT_UPDATES.key())
}
