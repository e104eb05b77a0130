/*
 * Fetches support information for a country code on the IO scheduler and keeps the last successful
 * body and its lowercased country in memory. A repeated request for the same country then gets
 * that body back as a successful wrapper without a network call.
 */
package unnamed

import com.bosch.indegoconnect.api.models.PubSupportResponseBody
import com.bosch.indegoconnect.api.models.ResponseWrapper
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.functions.Consumer
import java.util.Locale
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

/**
 * As a singleton in the injection graph, one cache is shared by every caller.
 */
@Singleton
class PubSupportViewModel @Inject constructor(

    indegoApi: IndegoApiService,
    preferencesWrapper: PreferencesWrapper,
    @Named("IOScheduler") ioScheduler: Scheduler

) : IndegoServiceBase(indegoApi, preferencesWrapper, ioScheduler) {

    private var supportInfo: PubSupportResponseBody? = null
    /**
     * Until a success is cached, supportInfo is null, so this default never causes a cache hit by
     * itself.
     */
    private var country: String = "de"
    private var message: String = ""

    fun fetchSupportInfo(countryCode: String) =
        if (this.supportInfo != null && this.country == countryCode) {
            // Serve the cached support info while the requested country is unchanged
            Single.just(ResponseWrapper<PubSupportResponseBody>(ErrorCode.SUCCESS.code, responseObject = supportInfo))
        } else {

            // Locale.ROOT keeps the lowercase form independent of the device locale.
            val country = countryCode.lowercase(Locale.ROOT)

            indegoApi.getSupport(ApiEndpoint.GET_SUPPORT.path(country)).subscribeOn(ioScheduler)
                .withEndpoint(ApiEndpoint.GET_SUPPORT.key())
                .doOnSuccess(Consumer {
                    // Only a successful response replaces the cached body and its country, and its
                    // responseObject must be non-null here.
                    if (it.wasSuccessful()) {
                        this.supportInfo = it.responseObject!!
                        this.country = country
                    }
                })
        }

}
