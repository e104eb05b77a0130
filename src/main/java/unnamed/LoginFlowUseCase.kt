package unnamed

import com.bosch.indegoconnect.App
import com.bosch.indegoconnect.api.models.AlmSetupStatusResponseBody
import com.bosch.indegoconnect.api.models.AuthenticateResponseBody
import com.bosch.indegoconnect.api.models.ResponseWrapper
import com.bosch.indegoconnect.api.models.UserResponseBody
import javax.inject.Inject

class LoginFlowUseCase @Inject constructor(
    private val userRepository: UserRepository,
    private val almRepository: AlmRepository,
    private val mowerRepository: MowerRepository,
    private val preferencesWrapper: PreferencesWrapper,
    private val localeHelper: LocaleHelper
) {

    /**
     * Stores the process id, then authenticates. With an almSn, it fetches setup status,
     * repository status, then the user and fixes its locale; each step ignores the previous
     * response, so only the user response is passed on. Without one, the stored serial is removed
     * and the authentication response is passed on.
     */
    fun authenticate(termsVersion: String, dpnVersion: String): tc0<ResponseWrapper> {
        preferencesWrapper.putString("process_id", App.pid())
        return userRepository.authenticate(termsVersion, dpnVersion)
                .k { response ->
                    if (response.responseObject?.let { it as AuthenticateResponseBody }?.almSn != null) {
                        fetchAlmSetupStatus()
                                .k { fetchAlmRepositoryStatus() }
                                .k { fetchUser().k(::ensureLocale) }
                    } else {
                        preferencesWrapper.remove("almSerial")
                        tc0.l(response)
                    }
                }.m { it.returnAny() }
    }

    private fun fetchUser(): tc0<ResponseWrapper> =
            userRepository.user()

    private fun ensureLocale(wrapper: ResponseWrapper): tc0<ResponseWrapper> {
        val currentLocale = localeHelper.currentLocale

        // Updates the locale only after a successful user fetch where country is missing or
        // language differs, e.g. stored "de" against current "en".
        return if (wrapper.wasSuccessful() &&
                !((wrapper.responseObject?.let { it as UserResponseBody }?.country != null)
                        && (currentLocale.language == (wrapper.responseObject as UserResponseBody).language)
                        )) {
            userRepository
                    .updateLocale(currentLocale.country, currentLocale.language)
                    .m {
                        (wrapper.responseObject as UserResponseBody?)?.language = currentLocale.language
                        (wrapper.responseObject as UserResponseBody?)?.country = currentLocale.country
                        preferencesWrapper.putAll(listOf(
                                ValuePair("country", currentLocale.country),
                                ValuePair("language", currentLocale.language)))
                        wrapper
                    }
        } else {
            // Failed or already matching responses pass through unchanged.
            tc0.l(wrapper)
        }
    }

    private fun fetchAlmSetupStatus(): tc0<ResponseWrapper> {
        return almRepository.almSetupStatus()
                .k { response ->
                    if ((response.responseObject as AlmSetupStatusResponseBody?)?.isHasPin == null)
                        // Without isHasPin, loads mower config then asks once more; the second
                        // answer is returned as is.
                        mowerRepository.config.k { almRepository.almSetupStatus() }
                    else
                        tc0.l(response)
                }
    }

    private fun fetchAlmRepositoryStatus(): tc0<ResponseWrapper> = almRepository.almRepositoryStatus()
}
