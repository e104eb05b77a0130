/*
 * Backs a user-account screen: it exposes the user's country, email and name as UserState through
 * LiveData, changes country and display name through userRepository, and turns login or
 * registration results into a sign-in chain or an error dialog. Each network Single is observed on
 * mainScheduler and added to the inherited disposables, and failed responses end in showDialog.
 * userLiveData is the shared state: userDetailsLiveData fills it on first access, the update
 * methods patch its current value, and loadUserAfterLogin replaces it.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bosch.indegoconnect.R
import com.bosch.indegoconnect.api.models.ResponseWrapper
import com.bosch.indegoconnect.api.models.UserResponseBody
import com.bosch.indegoconnect.repositories.LegalDocumentRepository
import com.bosch.indegoconnect.repositories.LegalDocumentStatus
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.functions.Function
import java.io.Serializable
import javax.inject.Inject
import javax.inject.Named
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.TokenResponse

class UserAccountViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val legalRepository: LegalDocumentRepository,
    private val loginManager: LoginManager,
    private val defaultErrorHandling: ErrorHandling,
    private val preferencesWrapper: PreferencesWrapper,
    private val userSettingsChangeFlows: UserSettingsChangeFlows,
    @Named("MainScheduler") mainScheduler: Scheduler,
    firebaseAnalyticsWrapper: FirebaseAnalyticsWrapper
) : BaseViewModel(mainScheduler, firebaseAnalyticsWrapper) {

    /**
     * Backing state for userDetailsLiveData; the update methods change the held UserState in
     * place, so they only have an effect once a value is present.
     */
    private val userLiveData = MutableLiveData<UserState>()

    /**
     * Read once at construction from the "isFacebook" preference; later changes to that preference
     * are not seen by this instance.
     */
    val isFacebookLogin : Boolean = preferencesWrapper.getBoolean("isFacebook")

    private val defaultTitleLiveData = MutableLiveData<Int>(R.string.menu_pro_account_title)

    val titleLiveData: LiveData<Int> = defaultTitleLiveData

    // Loads the user on first access
    val userDetailsLiveData: LiveData<UserState> by lazy {
        // Because of lazy, the fetch starts only on the first read; later reads return the same
        // userLiveData without fetching again.
        disposables.add(userRepository
            .fetchUser()
            .observeOn(mainScheduler)
            .subscribe { response: ResponseWrapper<*> ->
                if (response.wasSuccessful()) {
                    userLiveData.postValue(mapUserResponse(response.responseObject as UserResponseBody))
                } else {
                    showDialog(defaultErrorHandling.fromResponse(response))
                }
            })
        userLiveData
    }

    fun updateCountry(country: String) {
        disposables.add(userRepository.updateCountry(country)
            .observeOn(mainScheduler)
            .subscribe {
                if (it.wasSuccessful()) {
                    // When no user has been loaded yet, value is null and the safe call skips the
                    // change.
                    userLiveData.value?.country = CountryCode.fromCode(country)
                    // Assigning the same object again notifies observers, which a change inside
                    // the object alone would not do.
                    userLiveData.value = userLiveData.value
                    // The new code is saved under "country" only after the server accepted it.
                    preferencesWrapper.putString("country",country)
                } else {
                    showDialog(defaultErrorHandling.fromResponse(it))
                }
            })
    }

    fun updateUserName(userName: String) {
        disposables.add(userRepository.updateDisplayName(userName)
            .observeOn(mainScheduler)
            .subscribe { response: ResponseWrapper<*> ->
                if (response.wasSuccessful()) {
                    userLiveData.value?.name = userName
                    // Same re-assignment as in updateCountry, so observers see the new name.
                    userLiveData.value = userLiveData.value
                } else {
                    showDialog(defaultErrorHandling.fromResponse(response))
                }
            })

    }

    fun mapUserResponse(rawUserData: UserResponseBody?): UserState {
        // Falls back to Germany when no country is known
        return UserState(
            CountryCode.fromCode(rawUserData?.country ?: "de"),
            rawUserData?.email,
            rawUserData?.displayName
        )
    }

    fun handleAuthResult(authResponse: AuthorizationResponse?, authException: AuthorizationException?) {
        if (authResponse != null) {
            loadUserAfterLogin(authResponse)
        } else {
            // Keeps the text before the first colon as a key, e.g. "User cancelled flow: ..."
            // gives "User cancelled flow". With no exception or description the key is null, which
            // is not in the set, so a dialog is shown.
            val translatedError = authException?.errorDescription?.split(":")?.get(0)
            // A cancelled login shows no error
            if (translatedError !in setOf(
                    "User cancelled flow",
                    "AADB2C90091"
                )
            ) {
                // The dialog text is the part of the description before the first period, passed
                // through decodeUnicodeEscapes.
                showDialog(
                    defaultErrorHandling.buildResult(
                        authException?.errorDescription?.split(".")?.get(
                            0
                        ).decodeUnicodeEscapes()
                    )
                )
            }
        }
    }

    fun handleRegistrationResult(authResponse: AuthorizationResponse?, authException: AuthorizationException?) {
        if (authResponse != null) {
            // Unlike login, the tokens are not handed to loginManager and no user is loaded; only
            // a failure is shown.
            disposables.add(userSettingsChangeFlows.requestTokens(authResponse)
                .observeOn(mainScheduler)
                .subscribe {
                    if (!it.wasSuccessful()) {
                        showDialog(defaultErrorHandling.fromResponse(it))
                    }
                })
        } else {
            val translatedError = authException?.errorDescription?.split(":")?.get(0)
            // A cancelled registration shows no error
            if (translatedError !in setOf(
                    "User cancelled flow",
                    "AADB2C90091"
                )
            ) {
                showDialog(
                    defaultErrorHandling.buildResult(
                        authException?.errorDescription?.split(".")?.get(
                            0
                        ).decodeUnicodeEscapes()
                    )
                )
            }
        }
    }

    /**
     * Runs token request, token storage in loginManager, legal status fetch, optional terms
     * acceptance and user fetch in order, each starting only after the previous one succeeded.
     * Every flatMap passes a failed response on unchanged through Single.just, so the first
     * failure skips all later calls and reaches the subscriber, which shows its errorMessage.
     */
    fun loadUserAfterLogin(authResponse: AuthorizationResponse) {
        disposables.add(userSettingsChangeFlows.requestTokens(authResponse)
            .flatMap(Function { response: ResponseWrapper<*> ->
                if (response.wasSuccessful()) {
                    loginManager.updateTokens(response.responseObject as TokenResponse)
                } else {
                    Single.just(response)
                }
            })
            .flatMap(Function { response: ResponseWrapper<*> ->
                if (response.wasSuccessful()) {
                    legalRepository.fetchLegalDocumentStatus()
                } else {
                    Single.just(response)
                }
            })
            .flatMap(Function { response: ResponseWrapper<*> ->
                if (response.wasSuccessful()) {
                    // Destructures the latest terms and DPN versions from the status and accepts
                    // exactly those for the user; any other status skips this step unchanged.
                    val (termsVersion, dpnVersion) = response.responseObject as? LegalDocumentStatus.NoApproval
                        ?: return@Function Single.just(response)
                    // Reached only when the status is NoApproval; the result replaces the response
                    // checked by the next step.
                    userRepository.acceptTermsAndRegisterDevice(termsVersion, dpnVersion)
                } else {
                    Single.just(response)
                }
            }).flatMap(Function { response: ResponseWrapper<*> ->
                if (response.wasSuccessful()) {
                    userRepository.fetchUser()
                } else {
                    Single.just(response)
                }
            }).observeOn(mainScheduler).subscribe { response: ResponseWrapper<*> ->
                if (response.wasSuccessful()) {
                    // Because of the safe cast, a successful body of another type maps to null,
                    // and mapUserResponse then builds a UserState with country from "de" and null
                    // email and name.
                    userLiveData.postValue(
                        mapUserResponse(response.responseObject as? UserResponseBody)
                    )
                } else {
                    showDialog(DialogData(message = response.errorMessage))
                }
            })
    }
}
