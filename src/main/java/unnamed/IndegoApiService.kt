/*
 * Declares the mower service's HTTP calls for Retrofit, which generates the implementation; none
 * of these methods has a body of its own. Every method takes its target address through @Url, so
 * callers build each endpoint path themselves and Retrofit resolves it against the client's base
 * URL. Each call returns a cold RxJava Single that sends the request only when subscribed. The
 * Single wraps the result in Response, so a non-2xx status arrives as a Response with isSuccessful
 * false rather than as an error. Nullable @Query arguments are dropped from the query string when
 * null, which lets callers skip optional parameters.
 */
package unnamed

import com.bosch.indegoconnect.api.models.AlmAutomaticUpdateRequestBody
import com.bosch.indegoconnect.api.models.AlmAutomaticUpdateResponseBody
import com.bosch.indegoconnect.api.models.AlmCalendarResponseBody
import com.bosch.indegoconnect.api.models.AlmCalendarUpdateRequestBody
import com.bosch.indegoconnect.api.models.AlmConfigurationRequestBody
import com.bosch.indegoconnect.api.models.AlmConfigurationResponseBody
import com.bosch.indegoconnect.api.models.AlmDateAndTimeUpdateRequestBody
import com.bosch.indegoconnect.api.models.AlmFirmwareAvailableResponseBody
import com.bosch.indegoconnect.api.models.AlmGardenLocationResponseBody
import com.bosch.indegoconnect.api.models.AlmGardenLocationUpdateRequestBody
import com.bosch.indegoconnect.api.models.AlmLastCutResponseBody
import com.bosch.indegoconnect.api.models.AlmLocationResponseBody
import com.bosch.indegoconnect.api.models.AlmMapResponseBody
import com.bosch.indegoconnect.api.models.AlmNetworkStatusResponseBody
import com.bosch.indegoconnect.api.models.AlmNextCutResponseBody
import com.bosch.indegoconnect.api.models.AlmOperatingDataResponseBody
import com.bosch.indegoconnect.api.models.AlmResponseBody
import com.bosch.indegoconnect.api.models.AlmSecurityResponseBody
import com.bosch.indegoconnect.api.models.AlmSecurityUpdateRequestBody
import com.bosch.indegoconnect.api.models.AlmSetupStatusResponseBody
import com.bosch.indegoconnect.api.models.AlmSmartMowModeResponseBody
import com.bosch.indegoconnect.api.models.AlmSmartMowModeUpdateRequestBody
import com.bosch.indegoconnect.api.models.AlmSmartMowScheduleResponseBody
import com.bosch.indegoconnect.api.models.AlmSmartMowSetupRequestBody
import com.bosch.indegoconnect.api.models.AlmSmartMowSetupResponseBody
import com.bosch.indegoconnect.api.models.AlmStateRequestBody
import com.bosch.indegoconnect.api.models.AlmStatusResponseBody
import com.bosch.indegoconnect.api.models.AuthenticateResponseBody
import com.bosch.indegoconnect.api.models.DeleteAlertsRequestBody
import com.bosch.indegoconnect.api.models.DeviceDetails
import com.bosch.indegoconnect.api.models.FirmwareConfirmNotificationRequestBody
import com.bosch.indegoconnect.api.models.PubSupportResponseBody
import com.bosch.indegoconnect.api.models.PubVideoResponseBody
import com.bosch.indegoconnect.api.models.RestAccessory
import com.bosch.indegoconnect.api.models.RestAlert
import com.bosch.indegoconnect.api.models.RestPurchaseLink
import com.bosch.indegoconnect.api.models.TermsDpn
import com.bosch.indegoconnect.api.models.UserModifyRequestBody
import com.bosch.indegoconnect.api.models.UserResponseBody
import com.bosch.indegoconnect.api.models.WeatherResponseBody
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.Url

interface IndegoApiService {
    /**
     * limit is added only when non-null: 10 gives url?limit=10, and null sends no limit at all.
     */
    @GET
    fun getAlerts(@Url url: String, @Query(value = "limit") limit: Int?): Single<Response<List<RestAlert>>>

    /**
     * These DELETE calls send no request body and differ only in the address the caller passes.
     */
    @DELETE
    fun deleteMap(@Url url: String): Single<Response<Any>>

    @DELETE
    fun deleteUser(@Url url: String): Single<Response<Any>>

    @DELETE
    fun deleteAllAlerts(@Url url: String): Single<Response<Any>>

    @DELETE
    fun unpairMower(@Url url: String): Single<Response<Any>>

    /**
     * All four query values are optional. Retrofit adds them in parameter order and drops nulls,
     * so getStatus(url, true, null, 60, null) requests url?longpoll=true&timeout=60.
     */
    @GET
    fun getStatus(@Url url: String, @Query(value = "longpoll") longpoll: Boolean?, @Query(value = "forceRefresh") forceRefresh: Boolean?, @Query(value = "timeout") timeout: Int?, @Query(value = "last") last: Int?): Single<Response<AlmStatusResponseBody>>

    @GET
    fun getMowerInfo(@Url url: String): Single<Response<AlmResponseBody>>

    @GET
    fun getPublicMowerInfo(@Url url: String): Single<Response<AlmResponseBody>>

    /**
     * Each flag is an optional boolean written as true or false. Passing only cached = false gives
     * url?cached=false, and the other three are left out.
     */
    @GET
    fun getMap(@Url url: String, @Query(value = "includeSize") includeSize: Boolean?, @Query(value = "cached") cached: Boolean?, @Query(value = "force") force: Boolean?, @Query(value = "showMower") showMower: Boolean?): Single<Response<AlmMapResponseBody>>

    @GET
    fun getSetupStatus(@Url url: String): Single<Response<AlmSetupStatusResponseBody>>
    @GET
    fun getConfiguration(@Url url: String): Single<Response<AlmConfigurationResponseBody>>

    /**
     * Update calls like this one serialize the request object into the body through the client's
     * converter. The annotations, not the parameter order, decide where each argument goes, so the
     * address coming second changes nothing.
     */
    @POST
    fun updateConfiguration(@Body body: AlmConfigurationRequestBody, @Url url: String): Single<Response<Any>>

    @GET
    fun getSecurity(@Url url: String): Single<Response<AlmSecurityResponseBody>>

    @POST
    fun updateSecurity(@Body body: AlmSecurityUpdateRequestBody, @Url url: String): Single<Response<Any>>

    @DELETE
    fun resetMowerSetup(@Url url: String): Single<Response<Any>>

    @POST
    fun authenticate(@Body body: DeviceDetails?, @Url url: String?): Single<Response<AuthenticateResponseBody>>

    @POST
    fun confirmFirmwareNotification(@Body body: FirmwareConfirmNotificationRequestBody?, @Url url: String?): Single<Response<Any>>

    @GET
    fun getOperatingData(@Url url: String): Single<Response<AlmOperatingDataResponseBody>>

    @GET
    fun getLocation(@Url url: String): Single<Response<AlmLocationResponseBody>>

    @GET
    fun getWeather(@Url url: String): Single<Response<WeatherResponseBody>>

    @GET
    fun getGardenLocation(@Url url: String): Single<Response<AlmGardenLocationResponseBody>>

    @HTTP(hasBody = true, method = "DELETE")
    fun deleteAlerts(@Body body: DeleteAlertsRequestBody, @Url url: String): Single<Response<Any>>

    @GET
    fun getUser(@Url url: String): Single<Response<UserResponseBody>>

    @GET
    fun getTerms(@Url url: String): Single<Response<TermsDpn>>

    @GET
    fun getAutomaticUpdate(@Url url: String): Single<Response<AlmAutomaticUpdateResponseBody>>

    /**
     * countryCode, language and mowerType are non-null, so all three query parameters are always
     * present, in that order, after the address.
     */
    @GET
    fun getVideo(@Url url: String, @Query(value = "country_code") countryCode: String, @Query(value = "language") language: String, @Query(value = "mowerType") mowerType: String): Single<Response<PubVideoResponseBody>>

    /**
     * Takes the same three always-sent query parameters as getVideo, but the response body is
     * parsed into a list of accessories.
     */
    @GET
    fun getAccessories(@Url url: String, @Query(value = "country_code") countryCode: String, @Query(value = "language") language: String, @Query(value = "mowerType") mowerType: String): Single<Response<List<RestAccessory>>>

    /**
     * Only country_code and language are sent here; there is no mowerType parameter.
     */
    @GET
    fun getPurchaseLink(@Url url: String, @Query(value = "country_code") countryCode: String, @Query(value = "language") language: String): Single<Response<List<RestPurchaseLink>>>

    /**
     * withReason is optional: true gives url?withReason=true, and null omits it.
     */
    @GET
    fun getNextCut(@Url url: String, @Query(value = "withReason") withReason: Boolean?): Single<Response<AlmNextCutResponseBody>>

    @GET
    fun getLastCut(@Url url: String): Single<Response<AlmLastCutResponseBody>>

    @GET
    fun getCalendar(@Url url: String): Single<Response<AlmCalendarResponseBody>>

    @GET
    fun getSmartMowMode(@Url url: String): Single<Response<AlmSmartMowModeResponseBody>>

    @GET
    fun getSupport(@Url url: String): Single<Response<PubSupportResponseBody>>

    /**
     * resolveMccMnc follows the same rule, added as true or false only when the caller passes a
     * value.
     */
    @GET
    fun getNetworkStatus(@Url url: String, @Query(value = "resolveMccMnc") resolveMccMnc: Boolean?): Single<Response<AlmNetworkStatusResponseBody>>

    @GET
    fun getFirmwareAvailable(@Url url: String): Single<Response<AlmFirmwareAvailableResponseBody>>

    @GET
    fun getSmartMowSetup(@Url url: String): Single<Response<AlmSmartMowSetupResponseBody>>

    @GET
    fun getSmartMowSchedule(@Url url: String): Single<Response<AlmSmartMowScheduleResponseBody>>

    /**
     * These update calls declare both body and address as nullable in their signatures, unlike
     * updateConfiguration and updateSecurity.
     */
    @POST
    fun updateSmartMowMode(@Body body: AlmSmartMowModeUpdateRequestBody?, @Url url: String?): Single<Response<Any>>

    @POST
    fun updateSmartMowSetup(@Body body: AlmSmartMowSetupRequestBody?, @Url url: String?): Single<Response<Any>>

    @POST
    fun updateState(@Body body: AlmStateRequestBody?, @Url url: String?): Single<Response<Any>>

    /**
     * The PUT calls without a query parameter send neither body nor parameters; the address alone
     * selects the operation.
     */
    @PUT
    fun pairMower(@Url url: String): Single<Response<Any>>

    @PUT
    fun stopMowing(@Url url: String): Single<Response<Any>>

    @POST
    fun updateUser(@Body body: UserModifyRequestBody?, @Url url: String?): Single<Response<Any>>

    /**
     * Same request as pairMower, but language is non-null, so it is always appended as a query
     * parameter.
     */
    @PUT
    fun pairMowerWithLanguage(@Url url: String, @Query(value = "language") language: String): Single<Response<Any>>

    /**
     * count and interval are independent optional queries. Passing count 5 and interval null sends
     * url?count=5.
     */
    @PUT
    fun requestPosition(@Url url: String, @Query(value = "count") count: Int?, @Query(value = "interval") interval: Int?): Single<Response<Any>>

    @POST
    fun updateAutomaticUpdate(@Body body: AlmAutomaticUpdateRequestBody, @Url url: String): Single<Response<Any>>

    /**
     * A bodiless POST: frequency travels in the query string and is omitted when null.
     */
    @POST
    fun updateBorderCut(@Url url: String, @Query(value = "frequency") frequency: Int?): Single<Response<Any>>

    @POST
    fun updateCalendar(@Body body: AlmCalendarUpdateRequestBody?, @Url url: String?): Single<Response<Any>>

    /**
     * startMapping and requestFirmwareUpdate are bodiless POSTs whose effect is selected only by
     * the address.
     */
    @POST
    fun startMapping(@Url url: String): Single<Response<Any>>

    @POST
    fun requestFirmwareUpdate(@Url url: String): Single<Response<Any>>

    @POST
    fun updateDateAndTime(@Body body: AlmDateAndTimeUpdateRequestBody?, @Url url: String?): Single<Response<Any>>

    @POST
    fun updateGardenLocation(@Body body: AlmGardenLocationUpdateRequestBody?, @Url url: String?): Single<Response<Any>>
}
