/*
 * Keeps the user's in-memory session state (profile, id, last sync date and the alm connected
 * flag) and wraps the user API calls in reactive chains that subscribe on the IO scheduler and are
 * tagged with withEndpoint. When a call succeeds, the chain updates that state and the stored
 * preferences as a side effect, and each response is still passed downstream. Device registration
 * runs from the push token through DeviceDetails into putActiveDevice, which sets userId. The
 * modify and delete calls need userId to be set first, either by that call or by fetchUser.
 */
package unnamed

import android.os.Build
import com.bosch.indegoconnect.api.models.AuthenticateResponseBody
import com.bosch.indegoconnect.api.models.DeviceDetails
import com.bosch.indegoconnect.api.models.UserModifyRequestBody
import com.bosch.indegoconnect.api.models.UserResponseBody
import com.bosch.indegoconnect.utility.PushwooshWrapper
import io.reactivex.BackpressureStrategy
import io.reactivex.Scheduler
import io.reactivex.subjects.BehaviorSubject
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

/**
 * Provides users, token and alm connected status managed in a BehaviorSubject. Also has helper functions
 * related to session management.
 */
@Singleton
class UserRepository @Inject constructor(
    indegoApi: IndegoApiService,
    preferencesWrapper: PreferencesWrapper,
    pushwooshWrapper: PushwooshWrapper,
    @Named("IOScheduler")
    ioScheduler: Scheduler
) : IndegoServiceBase(indegoApi, preferencesWrapper, pushwooshWrapper, ioScheduler) {

    var userProfile: UserResponseBody? = null

    var lastSyncDate: Date? = null

    var userId: String? = null

    /**
     * Starts at false, and as a BehaviorSubject it gives each new subscriber the latest value at
     * once.
     */
    val almConnectedSubject = BehaviorSubject.createDefault(false)
    /**
     * With LATEST backpressure, a slow subscriber skips intermediate values and receives only the
     * most recent one.
     */
    val almConnectedFlowable = almConnectedSubject.toFlowable(BackpressureStrategy.LATEST)

    fun updateCountry(newCountry: String) = modifyUser(UserModifyRequestBody(newCountry = newCountry))

    fun updateDisplayName(newDisplayName: String) = modifyUser(UserModifyRequestBody(newDisplayName = newDisplayName))

    fun updateCountryAndLanguage(country: String, language: String) =
        modifyUser(UserModifyRequestBody(newCountry = country, newLanguage = language))

    fun changePassword(newPassword: String, oldPassword: String) =
        modifyUser(UserModifyRequestBody(newPswd = newPassword, oldPswd = oldPassword))

    /**
     * userId must be set before this is called, or the !! throws NullPointerException before any
     * request is built.
     */
    private fun modifyUser(body: UserModifyRequestBody) =
        indegoApi.updateUser(body, ApiEndpoint.PUT_USERS_USERID.path(userId!!)).subscribeOn(ioScheduler)
            .withEndpoint(ApiEndpoint.PUT_USERS_USERID.key())
            // if the call was successful, assume the user modifications were the same as the body
            .doOnSuccess {
                if (it.wasSuccessful()) {
                    applyUserChangesLocally(body)
                }
            }

    /**
     * registerForPushNotifications is called first and its result is discarded. The first
     * pushToken emission, or an error if the token stream completes empty, goes into
     * DeviceDetails, which putActiveDevice then sends.
     */
    fun acceptTermsAndRegisterDevice(termsVersion: String, dpnVersion: String) =
        pushwooshWrapper.registerForPushNotifications().run {
            pushwooshWrapper.pushToken.subscribeOn(ioScheduler).firstOrError().map {
                DeviceDetails(termsVersion, dpnVersion, "4.0.4", it, Build.BRAND, Build.MODEL, "Android", Build.VERSION.RELEASE)
            }
        }.flatMap { putActiveDevice(it) }

    /**
     * A false value also removes the stored almSerial, so no serial stays stored while the flag
     * reads disconnected.
     */
    fun setAlmConnected(connected: Boolean) {
        almConnectedSubject.onNext(connected)
        if (!connected) {
            preferencesWrapper.remove("almSerial")
        }
    }

    /**
     * Copies each non-null, changed field of the body into the cached profile, and when
     * userProfile is null the ?. calls do nothing. The newUser preference is set to true whichever
     * fields changed.
     */
    private fun applyUserChangesLocally(body: UserModifyRequestBody) {
        val userProfile = userProfile
        // don't apply any null value changes
        body.newCountry?.run { if (this != userProfile?.country) userProfile?.country = this }
        body.newDisplayName?.run { if (this != userProfile?.displayName) userProfile?.displayName = this }
        body.newEmail?.run { if (this != userProfile?.email) userProfile?.email = this }
        body.newLanguage?.run { if (this != userProfile?.language) userProfile?.language = this }
        preferencesWrapper.putBoolean("newUser", true)
        this.userProfile = userProfile
    }

    /**
     * The token is always written, falling back to the placeholder text when deviceToken is null.
     * userId and almSerial are written only when the response and those fields are non-null.
     */
    fun storeSessionPreferences(response: AuthenticateResponseBody?, deviceToken: String?) {
        val sessionPreferences = mutableListOf<Pair<String, String>>(
            Pair("token", deviceToken ?: "Uninitialized push token")
        )

        response?.run {
            userId?.let {
                sessionPreferences.add(Pair("userId", it))
            }
            almSn?.let {
                sessionPreferences.add(Pair("almSerial", it))
            }
        }
        preferencesWrapper.putAll(sessionPreferences)
    }

    /**
     * Clear all local session data and settings info such as display name.
     */
    fun clearSession() {
        // The profile becomes an empty UserResponseBody, not null, so later ?. reads and local
        // updates act on that object instead of being skipped.
        userProfile = UserResponseBody()
        lastSyncDate = null
        almConnectedSubject.onNext(false)
    }

    fun deleteUser() =
        indegoApi.deleteUser(ApiEndpoint.DEL_USERS_USERID.path(userId!!)).subscribeOn(ioScheduler)
            .withEndpoint(ApiEndpoint.DEL_USERS_USERID.key())
            .doOnSuccess {
                // Only a successful delete removes the stored session keys, and a failed response
                // leaves them in place.
                if (it.wasSuccessful()) preferencesWrapper.remove(
                    "contextId",
                    "userId",
                    "token",
                    "almSerial",
                    "isFacebook",
                    "isOneId",
                    "newUser"
                )
            }

    /**
     * If MODEL already contains MANUFACTURER, ignoring case, only the model is used. For example,
     * manufacturer "maker" with model "X1" gives "Maker X1", and with model "maker X1" it also
     * gives "Maker X1".
     */
    fun getDeviceName(): String =
        Build.MANUFACTURER.run {
            with(Build.MODEL) {
                if (lowercase(Locale.ROOT).contains(this@run.lowercase(Locale.ROOT))) {
                    replaceFirstChar { it.uppercase() }
                } else {
                    "${this@run} $this".replaceFirstChar { it.uppercase() }
                }
            }
        }

    /**
     * Returns an empty string when there is no profile or no email.
     */
    fun getUserEmail() = userProfile?.email ?: ""

    fun fetchUser() =
        (userId ?: preferencesWrapper.getString("userId").also { userId = it }).let {
            indegoApi.getUser(ApiEndpoint.GET_USERS_USERID.path(it!!)).subscribeOn(ioScheduler)
                .withEndpoint(ApiEndpoint.GET_USERS_USERID.key())
                .map { response ->
                    if (response.wasSuccessful()) userProfile = response.responseObject
                    // The response goes downstream whatever its outcome, and only a successful one
                    // has replaced the cached profile.
                    response
                }
        }

    /**
     * On success, this stores the session preferences, sets userId (null if the body has none) and
     * pushes whether almSn is present. responseObject must be non-null here, since the !! throws
     * otherwise.
     */
    fun putActiveDevice(device: DeviceDetails) = indegoApi.authenticate(device, ApiEndpoint.PUT_ACTIVE_DEVICE.path())
        .subscribeOn(ioScheduler).withEndpoint(ApiEndpoint.PUT_ACTIVE_DEVICE.key())
        .doOnSuccess {
            if (it.wasSuccessful()) {
                storeSessionPreferences(it.responseObject, device.device)
                userId = it.responseObject?.userId
                almConnectedSubject.onNext(it.responseObject!!.almSn != null)
            }
        }
}
