/*
 * Runs OpenID Connect sign-in through AppAuth. It restores a serialized AuthState from
 * preferences, publishes the issuer's service configuration through a BehaviorSubject, and builds
 * Custom Tab sign-in and logout intents from that configuration. An authorization code goes
 * through createTokenExchangeSingle, and refreshTokens refreshes tokens that are close to expiry;
 * both end by emitting a ResponseWrapper that carries ErrorCode.SUCCESS or an
 * AuthorizationException code. Authorization and token updates are written back under "authState",
 * and isAuthorized and refreshTokens reload that string before they read the state.
 */
package unnamed

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.format.DateUtils
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import com.auth0.android.jwt.JWT
import com.bosch.indegoconnect.api.models.ResponseWrapper
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.functions.Function
import io.reactivex.subjects.BehaviorSubject
import java.util.Calendar
import javax.inject.Inject
import javax.inject.Singleton
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.EndSessionRequest
import net.openid.appauth.ResponseTypeValues
import net.openid.appauth.TokenResponse

@Singleton
class LoginManager @Inject constructor(private val preferences: PreferencesWrapper,
                                       private val authService: AuthorizationService) {
    /**
     * The same URI serves as the authorization redirect and the post-logout redirect.
     */
    private val redirectUri = "com.example.mowerapp://login"

    /**
     * The system property "auth.issuer" can override the issuer; the "{{flow}}" placeholder is
     * replaced with the flow name in either case, and every endpoint in the fallback configuration
     * is built from the result.
     */
    private val authBaseUrl = System.getProperty("auth.issuer", "https://login.example/tenant.example/{{flow}}/v2.0/")
            .replace("{{flow}}", "b2c_1a_signup_signin")

    /**
     * A BehaviorSubject replays the latest configuration, so a sign-in or logout request made
     * before the fetch completes waits for it, and one made afterwards gets it at once.
     */
    private val configSubject: BehaviorSubject<AuthorizationServiceConfiguration> = BehaviorSubject.create()

    private val browserConfig: CustomTabColorSchemeParams = CustomTabColorSchemeParams.Builder()
            .setToolbarColor(Color.parseColor("#FFFFFF"))
            .build()

    /**
     * Stays null until a stored state is restored or a configuration fetch creates one; while it
     * is null, every update and persist call below does nothing.
     */
    private var authState: AuthState? = null

    init {
        restoreAuthState()
        authState?.apply {
            // A restored state whose scope contains this marker is discarded, so the branch below
            // fetches a configuration and starts a fresh AuthState.
            if (scope?.contains("indegoproject") == true) {
                authState = null
            }
        }
        // There are three cases: a restored state that has a configuration publishes it at once; a
        // restored state without one keeps its tokens and only fetches; with no state at all, the
        // fetch also creates a new AuthState.
        authState?.authorizationServiceConfiguration?.let { configSubject.onNext(it) } ?: run {
            authState?.let {
                fetchAuthServiceConfiguration {
                    configSubject.onNext(it)
                }
            } ?: run {
                fetchAuthServiceConfiguration {
                    configSubject.onNext(it)
                    // This new state is not persisted here; it is first written when a later
                    // update calls persistAuthState.
                    authState = AuthState(it)
                }
            }
        }
    }

    private fun refreshIfExpired(response: AuthorizationResponse?, emitter: SingleEmitter<ResponseWrapper<*>>) {
        val currentTimeMillis = Calendar.getInstance().timeInMillis
        // With no recorded expiry the time defaults to now, and now is earlier than now plus a
        // day, so the token counts as expiring and gets refreshed.
        val tokenExpirationTime = authState?.accessTokenExpirationTime ?: currentTimeMillis

        // A missing refresh token cannot be refreshed, so emitAuthError falls back to a fresh code
        // exchange when it can.
        if (authState?.refreshToken == null) {
            emitAuthError(emitter, AuthorizationException.TokenRequestErrors.OTHER)
        } else if (tokenExpirationTime < currentTimeMillis + DateUtils.DAY_IN_MILLIS) {
                // The access token expires within a day: refresh it
                authService.performTokenRequest(authState!!.createTokenRefreshRequest()) { tokenResponse: TokenResponse?, authorizationException: AuthorizationException? ->
                    onRefreshResult(response, emitter, tokenResponse, authorizationException)
                }
            } else {
                // For example, a token with two days left skips the network and reports success.
                emitter.onSuccess(ResponseWrapper<Any>(ErrorCode.SUCCESS.code))
            }
    }

    private fun onRefreshResult(response: AuthorizationResponse?, emitter: SingleEmitter<ResponseWrapper<*>>,
                                tokenResponse: TokenResponse?, authorizationException: AuthorizationException?) {
        // The state is updated before any result is emitted, so subscribers that read the tokens
        // see the refreshed values.
        updateAuthorization(response)
        updateTokenResponse(tokenResponse, authorizationException)
        if (authorizationException != null) {
            // Only an invalid grant takes the error path; any other code is emitted as a status wrapper
            // carrying that code and message.
            if (authorizationException.code == AuthorizationException.TokenRequestErrors.INVALID_GRANT.code) {
                emitAuthError(emitter, authorizationException)
            } else {
                emitter.onSuccess(ResponseWrapper<Any>(authorizationException.code, authorizationException.code.toString(),
                        authorizationException.localizedMessage ?: ""))
            }
        } else {
            // Only the success path records the identity-provider flag, taken from the new access
            // token.
            storeIdentityProvider(tokenResponse?.accessToken)
            emitter.onSuccess(ResponseWrapper<Any>(ErrorCode.SUCCESS.code))
        }
    }

    private fun emitAuthError(emitter: SingleEmitter<ResponseWrapper<*>>, authorizationException: AuthorizationException) {
        // If a previous authorization response exists, its code is exchanged again, and
        // ResponseForwarder passes the resulting status to the waiting emitter; otherwise the
        // exception code and message are emitted as the result.
        authState?.lastAuthorizationResponse?.let {
            createTokenExchangeSingle(it).map(ResponseForwarder(emitter)).subscribe()
        } ?: apply {
            emitter.onSuccess(ResponseWrapper<Any>(authorizationException.code, authorizationException.code.toString(),
                    authorizationException.localizedMessage ?: ""))
        }
    }

    /**
     * Public so callers can record the browser's authorization result; the state is saved even
     * when the response is null.
     */
    fun updateAuthorization(response: AuthorizationResponse?,
                                    authorizationException: AuthorizationException? = null) {
        authState?.update(response, authorizationException)
        persistAuthState()
    }

    private fun updateTokenResponse(tokenResponse: TokenResponse?,
                                    authorizationException: AuthorizationException? = null) {
        authState?.update(tokenResponse, authorizationException)
        persistAuthState()
    }

    private fun mergeTokenResponse(oldResponse: TokenResponse?, newResponse: TokenResponse?) {
        // The access token and its expiry come from the first argument, while the request, ID
        // token, scope, type and refresh token come from the second; if either argument is null,
        // null is passed instead.
        authState?.update(if (oldResponse != null && newResponse != null) {
            TokenResponse.Builder(newResponse.request)
                    .setIdToken(newResponse.idToken)
                    .setScope(newResponse.scope)
                    .setTokenType(newResponse.tokenType)
                    .setAccessTokenExpirationTime(oldResponse.accessTokenExpirationTime)
                    .setAccessToken(oldResponse.accessToken)
                    .setRefreshToken(newResponse.refreshToken)
                    .build()
        } else {
            null
        }, null)
        persistAuthState()
    }

    private fun persistAuthState() {
        // Writes nothing while authState is null, so any earlier stored string stays in place.
        authState?.jsonSerializeString()?.let { preferences.putString("authState", it) }
    }

    fun createTokenExchangeSingle(response: AuthorizationResponse): Single<ResponseWrapper<*>> {
        // The authorization response is stored as soon as this is called, but the token request
        // runs only when the Single is subscribed.
        updateAuthorization(response)
        return Single.create { emitter ->
            exchangeToken(response, emitter)
        }
    }

    private fun exchangeToken(response: AuthorizationResponse, emitter: SingleEmitter<ResponseWrapper<*>>) {
        authService.performTokenRequest(response.createTokenExchangeRequest()) { tokenResponse, authorizationException ->
            onTokenExchanged(emitter, tokenResponse, authorizationException)
        }
    }

    private fun onTokenExchanged(emitter: SingleEmitter<ResponseWrapper<*>>, tokenResponse: TokenResponse?,
                                 authorizationException: AuthorizationException?) {
        updateTokenResponse(tokenResponse, authorizationException)
        authorizationException?.let {
            emitter.onSuccess(ResponseWrapper<Any>(authorizationException.code, authorizationException.code.toString(),
                    authorizationException.localizedMessage ?: ""))
        }
        // The access token is null when the exchange fails, and the flag is then left as it was.
        storeIdentityProvider(tokenResponse?.accessToken)
        emitter.onSuccess(ResponseWrapper<Any>(ErrorCode.SUCCESS.code))
    }

    private fun fetchAuthServiceConfiguration(onConfig: (AuthorizationServiceConfiguration) -> Unit) {
        AuthorizationServiceConfiguration.fetchFromIssuer(Uri.parse(authBaseUrl)) { config, e ->
            onServiceConfigFetched(onConfig, config, e)
        }
    }

    private fun onServiceConfigFetched(onConfig: (AuthorizationServiceConfiguration) -> Unit, config:
    AuthorizationServiceConfiguration?, ex: AuthorizationException?) {
        // Without a configuration (a fetch error such as no network gives none), endpoints are
        // built from the base URL, e.g. ".../b2c_1a_signup_signin/v2.0/" + "token", so sign-in
        // and logout still get their intents.
        onConfig(config ?: AuthorizationServiceConfiguration(
                Uri.parse(authBaseUrl + "authorize"),
                Uri.parse(authBaseUrl + "token"),
                Uri.parse(authBaseUrl + "clients-registrations/openid-connect"),
                Uri.parse(authBaseUrl + "logout")))
    }

    private fun storeIdentityProvider(accessToken: String?) {
        accessToken?.let {
            // The "isFacebook" flag becomes true for either of the two identity providers named
            // below, and false when the token has no "idp" claim.
            val idp = JWT(accessToken).getClaim("idp").asString()
            idp?.let {
                preferences.putBoolean("isFacebook", idp == "facebook.com" || idp == "appleid.apple.com")
            } ?: apply {
                preferences.putBoolean("isFacebook", false)
            }
        }
    }

    private fun restoreAuthState() {
        preferences.getString("authState").apply {
            // An empty stored string leaves the current authState as it is; it is not cleared.
            if (length > 0) {
                authState = AuthState.jsonDeserialize(this)
            }
        }
    }

    /**
     * Unlike the init path, this always replaces authState with a new, empty state for the fetched
     * configuration and saves it.
     */
    fun loadAuthServiceConfiguration() {
        fetchAuthServiceConfiguration {
            configSubject.onNext(it)
            authState = AuthState(it)
            persistAuthState()
        }
    }

    /**
     * Reads the state held in memory without reloading it from preferences.
     */
    fun getAccessToken() = authState?.accessToken

    /**
     * Each configuration the subject publishes yields a new intent; if configurations arrive
     * faster than they are consumed, LATEST keeps only the newest.
     */
    fun getSignInIntentFlow(): Flowable<Intent> = configSubject.map {
        val authRequest: AuthorizationRequest =
                AuthorizationRequest.Builder(it, "YOUR_CLIENT_ID", ResponseTypeValues.CODE,
                        Uri.parse(redirectUri))
                        .setScopes("openid", "profile", "email", "offline_access",
                                "https://tenant.example/mobile-api/Mower.User")
                        .setPrompt("select_account")
                        .build()
        authService.getAuthorizationRequestIntent(authRequest, CustomTabsIntent.Builder()
                .setDefaultColorSchemeParams(browserConfig).build())
    }.toFlowable(BackpressureStrategy.LATEST)

    /**
     * Takes the current configuration, or waits for the first one, and adds an ID token hint only
     * when the state holds an ID token.
     */
    fun getLogoutIntent(): Single<Intent> = configSubject.firstOrError().map {
        val endSessionRequest = EndSessionRequest.Builder(it)
        authState?.idToken?.let { idToken ->
            endSessionRequest.setIdTokenHint(idToken)
        }
        endSessionRequest.setPostLogoutRedirectUri(Uri.parse(redirectUri))
        authService.getEndSessionRequestIntent(endSessionRequest.build(), CustomTabsIntent.Builder()
                .setDefaultColorSchemeParams(browserConfig).build())
    }

    fun isAuthorized() : Boolean {
        // Reloads from preferences first, so a state saved elsewhere is seen; both an access token
        // and an authorization response are needed.
        restoreAuthState()
        return authState?.accessToken != null && authState?.lastAuthorizationResponse != null
    }

    fun updateTokens(tokenResponse: TokenResponse?): Single<ResponseWrapper<*>> {
        val response = authState?.lastAuthorizationResponse
        val lastTokenResponse = authState?.lastTokenResponse
        updateAuthorization(response)
        // Only the in-memory state changes; the returned Single reports success without any
        // network call.
        mergeTokenResponse(tokenResponse, lastTokenResponse)
        return Single.just<ResponseWrapper<*>>(ResponseWrapper<Any>(ErrorCode.SUCCESS.code))
    }

    fun refreshTokens(): Single<ResponseWrapper<*>> {
        restoreAuthState()
        val response = authState?.lastAuthorizationResponse
        // The authorization response is captured when the call is made, while the expiry check
        // runs at subscription.
        return Single.create { emitter -> refreshIfExpired(response, emitter) }
    }

    /**
     * Forwards only the status code of the inner result; its other fields are not copied into the
     * new wrapper.
     */
    class ResponseForwarder(private val emitter: SingleEmitter<ResponseWrapper<*>>) : Function<ResponseWrapper<*>, Unit> {
        override fun apply(response: ResponseWrapper<*>) {
            emitter.onSuccess(ResponseWrapper<Any>(response.statusCode))
        }
    }
}
