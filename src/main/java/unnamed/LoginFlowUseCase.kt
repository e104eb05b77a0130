/*
 * Chains the login steps as RxJava Singles over the user, alm and mower repositories, writing to
 * preferences along the way. authenticate is the only public entry; each private helper returns a
 * Single that authenticate joins with flatMap, so those steps run only once the returned Single is
 * subscribed. The process id write, by contrast, happens as soon as authenticate is called.
 */
package unnamed

import com.bosch.indegoconnect.App
import com.bosch.indegoconnect.api.models.ResponseWrapper
import com.bosch.indegoconnect.api.models.UserResponseBody
import io.reactivex.Single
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
     * mower info, then the user and fixes its locale; each step ignores the previous
     * response, so only the user response is passed on. Without one, the stored serial is removed
     * and the authentication response is passed on.
     */
    fun authenticate(termsVersion: String, dpnVersion: String): Single<ResponseWrapper<*>> {
        preferencesWrapper.putString("process_id", App.pid.toString())
        return userRepository.acceptTermsAndRegisterDevice(termsVersion, dpnVersion)
                .flatMap { response ->
                    if (response.responseObject?.almSn != null) {
                        fetchAlmSetupStatus()
                                .flatMap { fetchMowerInfo() }
                                .flatMap { fetchUser().flatMap(::ensureLocale) }
                    } else {
                        // Ensures no almSerial value stays stored for an account without an almSn.
                        preferencesWrapper.remove("almSerial")
                        Single.just(response)
                    }
                }.map { it.returnAny() }
    }

    private fun fetchUser(): Single<ResponseWrapper<UserResponseBody>> =
            userRepository.fetchUser()

    private fun ensureLocale(wrapper: ResponseWrapper<*>): Single<ResponseWrapper<*>> {
        val currentLocale = localeHelper.locale

        // Updates only when the fetch succeeded and the user either has no country or has a
        // language that differs from the device locale; e.g. country "DE", language "en" and a
        // locale language "de" trigger the update, while a failed wrapper is passed through
        // unchanged.
        return if (wrapper.wasSuccessful() &&
                !((wrapper.responseObject?.let { it as UserResponseBody }?.country != null)
                        && (currentLocale.language == (wrapper.responseObject as UserResponseBody).language)
                        )) {
            userRepository
                    .updateCountryAndLanguage(currentLocale.country, currentLocale.language)
                    .map {
                        (wrapper.responseObject as UserResponseBody?)?.language = currentLocale.language
                        (wrapper.responseObject as UserResponseBody?)?.country = currentLocale.country
                        // Keeps the stored country and language in step with what was just sent to
                        // the server.
                        preferencesWrapper.putAll(listOf(
                                Pair("country", currentLocale.country),
                                Pair("language", currentLocale.language)))
                        wrapper
                    }
        } else {
            Single.just(wrapper)
        }
    }

    private fun fetchAlmSetupStatus(): Single<ResponseWrapper<*>> {
        return almRepository.almSetupStatus()
                .flatMap { response ->
                    if (response.responseObject?.isHasPin == null)
                        mowerRepository.getConfig().flatMap { almRepository.almSetupStatus() }
                    else
                        Single.just(response)
                }
    }

    private fun fetchMowerInfo(): Single<out ResponseWrapper<*>> = almRepository.fetchMowerInfo()
}
