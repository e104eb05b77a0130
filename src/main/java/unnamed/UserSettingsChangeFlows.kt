package unnamed

import com.bosch.indegoconnect.api.models.ResponseWrapper
import io.reactivex.Single
import javax.inject.Inject
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.TokenResponse

/**
 * Sign-in steps that the account settings run themselves, outside LoginManager.
 */
class UserSettingsChangeFlows @Inject constructor(private val authService: AuthorizationService) {

    /**
     * Exchanges the code of [response] for tokens. Success carries the TokenResponse; a failure
     * carries the sign-in error's code and message.
     */
    fun requestTokens(response: AuthorizationResponse): Single<ResponseWrapper<TokenResponse>> =
        Single.create { emitter ->
            authService.performTokenRequest(response.createTokenExchangeRequest()) { tokenResponse, exception ->
                emitter.onSuccess(
                    if (exception != null) {
                        ResponseWrapper(exception.code, exception.code.toString(), exception.localizedMessage ?: "")
                    } else {
                        ResponseWrapper(ErrorCode.SUCCESS.code, responseObject = tokenResponse)
                    }
                )
            }
        }
}
