/*
 * Calls the alerts endpoints on the IO scheduler. For deletes, it turns the raw answer into an
 * AlertsResult the caller can apply to its list. Both delete paths share toResult, which keeps
 * failures as they came and replaces a success with the given result.
 */
package unnamed

import com.bosch.indegoconnect.api.models.DeleteAlertsRequestBody
import com.bosch.indegoconnect.api.models.ResponseWrapper
import com.bosch.indegoconnect.api.models.RestAlert
import io.reactivex.Scheduler
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

/**
 * The user's alerts: list them and delete them. A delete answers with the ids that are gone.
 */
@Singleton
class AlertsRepository @Inject constructor(
    indegoApi: IndegoApiService,
    preferencesWrapper: PreferencesWrapper,
    @Named("IOScheduler") ioScheduler: Scheduler
) : IndegoServiceBase(indegoApi, preferencesWrapper, ioScheduler) {

    /**
     * A null limit is passed through to the API unchanged.
     */
    fun getAlerts(limit: Int?): Single<ResponseWrapper<List<RestAlert>>> =
        indegoApi.getAlerts(ApiEndpoint.GET_ALERTS.path(), limit).subscribeOn(ioScheduler)
            .withEndpoint(ApiEndpoint.GET_ALERTS.key())

    fun deleteAllAlerts(): Single<ResponseWrapper<AlertsResult>> =
        indegoApi.deleteAllAlerts(ApiEndpoint.DEL_ALERTS.path()).subscribeOn(ioScheduler)
            .withEndpoint(ApiEndpoint.DEL_ALERTS.key())
            .map { toResult(it, AlertsResult(true, emptyList())) }

    /**
     * On success the result lists the ids that were sent; the response body is not read.
     */
    fun deleteSelectedAlerts(ids: List<String>): Single<ResponseWrapper<AlertsResult>> =
        indegoApi.deleteAlerts(DeleteAlertsRequestBody(ids), ApiEndpoint.DEL_ALERTS.path()).subscribeOn(ioScheduler)
            .withEndpoint(ApiEndpoint.DEL_ALERTS.key())
            .map { toResult(it, AlertsResult(false, ids)) }

    /**
     * A failure is rebuilt with its status code, error code and message, so that it fits the
     * AlertsResult type.
     */
    private fun toResult(response: ResponseWrapper<Any>, result: AlertsResult): ResponseWrapper<AlertsResult> =
        if (response.wasSuccessful()) ResponseWrapper.mapSuccess(result)
        else ResponseWrapper(response.statusCode, response.errorCode, response.errorMessage)
}
