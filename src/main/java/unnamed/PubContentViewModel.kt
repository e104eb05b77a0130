package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bosch.indegoconnect.api.models.ResponseWrapper
import com.bosch.indegoconnect.api.models.RestAccessory
import com.bosch.indegoconnect.api.models.RestPurchaseLink
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.functions.Consumer
import javax.inject.Inject
import javax.inject.Named
import retrofit2.Response

/**
 * The public content for the user's country and language and the mower's type: the setup video
 * and the accessories with their purchase links. Each is fetched on the first read of its
 * LiveData; a failed read shows the error dialog and leaves the value unset.
 */
class PubContentViewModel @Inject constructor(
    private val indegoApi: IndegoApiService,
    private val almRepository: AlmRepository,
    private val preferencesWrapper: PreferencesWrapper,
    private val errorHandling: ErrorHandling,
    private val localeHelper: LocaleHelper,
    @Named("IOScheduler") private val ioScheduler: Scheduler,
    @Named("MainScheduler") mainScheduler: Scheduler,
    firebaseAnalyticsWrapper: FirebaseAnalyticsWrapper
) : BaseViewModel(mainScheduler, firebaseAnalyticsWrapper) {

    // As for the support contacts, the stored "country" preference wins over the device locale's.
    private val country get() = preferencesWrapper.getOrDefault("country", localeHelper.getLocale().country)
    private val language get() = preferencesWrapper.getString("language", localeHelper.getLocale().language)

    val videoUrl: LiveData<String?> by lazy {
        fetch(indegoApi.getVideo(ApiEndpoint.GET_VIDEO.path(), country, language, almRepository.getMowerModel()),
            ApiEndpoint.GET_VIDEO) { it?.url }
    }

    val accessories: LiveData<List<RestAccessory>> by lazy {
        fetch(indegoApi.getAccessories(ApiEndpoint.GET_ACCESSORIES.path(), country, language, almRepository.getMowerModel()),
            ApiEndpoint.GET_ACCESSORIES) { it.orEmpty() }
    }

    val purchaseLinks: LiveData<List<RestPurchaseLink>> by lazy {
        fetch(indegoApi.getPurchaseLink(ApiEndpoint.GET_PURCHASE_LINKS.path(), country, language),
            ApiEndpoint.GET_PURCHASE_LINKS) { it.orEmpty() }
    }

    private fun <T, V> fetch(request: Single<Response<T>>, endpoint: ApiEndpoint, value: (T?) -> V): LiveData<V> {
        val data = MutableLiveData<V>()
        disposables.add(
            request.subscribeOn(ioScheduler).withEndpoint(endpoint.key())
                .observeOn(mainScheduler)
                .subscribe(Consumer { response: ResponseWrapper<T> ->
                    if (response.wasSuccessful()) {
                        data.value = value(response.responseObject)
                    } else {
                        showDialog(errorHandling.fromResponse(response))
                    }
                })
        )
        return data
    }
}
