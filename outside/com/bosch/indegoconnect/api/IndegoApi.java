package com.bosch.indegoconnect.api;

import io.reactivex.Single;
import java.util.List;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.Url;

import unnamed.Accessory;
import unnamed.Alert;
import unnamed.AlmConfig;
import unnamed.AlmConfigRequest;
import unnamed.AlmInfo;
import unnamed.AlmInfoRequest;
import unnamed.AlmSetupStatus;
import unnamed.AutomaticUpdateInfo;
import unnamed.AutomaticUpdateRequest;
import unnamed.BatteryInfo;
import unnamed.CalendarInfo;
import unnamed.CalendarRequest;
import unnamed.DateTimeRequest;
import unnamed.DeleteAlertsRequest;
import unnamed.FirmwareUpdates;
import unnamed.GardenLocation;
import unnamed.GardenLocationRequest;
import unnamed.LastCuttingTime;
import unnamed.LoginRequest;
import unnamed.LoginResponse;
import unnamed.MapStatus;
import unnamed.MowerLocation;
import unnamed.MowerState;
import unnamed.NetworkStatus;
import unnamed.NextCuttingTime;
import unnamed.NotificationRequest;
import unnamed.PurchaseLink;
import unnamed.RegisterRequest;
import unnamed.ResetPasswordRequest;
import unnamed.SecurityInfo;
import unnamed.SecurityRequest;
import unnamed.SmartModeInfo;
import unnamed.SmartModeRequest;
import unnamed.SmartMowSchedule;
import unnamed.SmartMowSetup;
import unnamed.SmartMowSetupRequest;
import unnamed.StateRequest;
import unnamed.SupportInfo;
import unnamed.UserInfo;
import unnamed.UserInfoRequest;
import unnamed.VideoUrls;
import unnamed.WeatherInfo;

/**
 * Methods for communicating with the Indego API
 */

public interface IndegoApi {

    /**
     * Authentication and Registration
     */

    /**
     * Login a User via API
     * @param authHeader
     * @param loginRequest
     * @return
     */
    @POST
    Single<Response<LoginResponse>> login(@Header("Authorization") String authHeader, @Body LoginRequest loginRequest, @Url String url);

    /**
     * Login a User via Facebook
     * @param authHeader
     * @param loginRequest
     * @return
     */

    @POST
    Single<Response<LoginResponse>> loginFacebook(@Header("Authorization") String authHeader, @Body LoginRequest loginRequest, @Url String url);

    /**
     * Login a User via OneId
     * @param authHeader
     * @param loginRequest
     * @return
     */

    @POST
    Single<Response<LoginResponse>> loginOneId(@Header("Authorization") String authHeader, @Body LoginRequest loginRequest, @Url String url);

    /**
     * Create new user
     * @param registerRequest
     * @param url
     * @return
     */

    @POST
    Single<Response<Object>> createUser(@Body RegisterRequest registerRequest, @Url String url);

    /**
     * Reset password
     * @param resetPasswordRequest
     * @param url
     * @return
     */
    @POST
    Single<Response<Object>> resetPassword(@Body ResetPasswordRequest resetPasswordRequest, @Url String url);

    /**
     * Reauthenticate user
     * @param authHeader
     * @param body
     * @param url
     * @return
     */
    @POST
    Single<Response<LoginResponse>> reauthenticateUser(@Header("Authorization") String authHeader, @Body LoginRequest body, @Url String url);

    /**
     * Logout
     * @param url
     * @return
     */
    @DELETE
    Single<Response<Object>> logout(@Url String url);



    /**
     * User Management
     */

    /**
     * Get User Information
     * @param url
     * @return
     */
    @GET
    Single<Response<UserInfo>> getUserInfo(@Url String url);

    /**
     * Set User Information
     * @param body
     * @param url
     * @return
     */
    @PUT
    Single<Response<Object>> putUserInfo(@Body UserInfoRequest body, @Url String url);

    /**
     * Delete User
     * @param url
     * @return
     */
    @DELETE
    Single<Response<Object>> deleteUser(@Url String url);



    /**
     * Mower
     */

    /**
     * Send info about mower
     * @param almInfoToSet
     * @param url
     * @return
     */
    @PUT
    Single<Response<Object>> putALMInfo(@Body AlmInfoRequest almInfoToSet, @Url String url);

    /**
     * Pair mower
     * @param url
     * @param language
     * @return
     */
    @POST
    Single<Response<Object>> pair(@Url String url, @Query("language") String language);

    /**
     * Unpair mower
     * @param url
     * @return
     */
    @DELETE
    Single<Response<Object>> unpair(@Url String url);

    /**
     * Get Week Calendar
     * @param url
     * @return
     */
    @GET
    Single<Response<CalendarInfo>> getCalendar(@Url String url);

    /**
     * Set Week Calendar
     * @param requestCalendar
     * @param url
     * @return
     */
    @PUT
    Single<Response<Object>> putCalendar(@Body CalendarRequest requestCalendar, @Url String url);

    /**
     * Post SmartMow Map
     * @param url
     * @return
     */
    @POST
    Single<Response<Object>> postMap(@Url String url);

    /**
     * Get SmartMow Map Status
     * @param url
     * @param includeSize
     * @param cached
     * @param force
     * @param showMower
     * @return
     */
    @GET
    Single<Response<MapStatus>> getMap(@Url String url, @Query("includeSize") Boolean includeSize,
                                       @Query("cached") Boolean cached, @Query("force") Boolean force,
                                       @Query("showMower") Boolean showMower);

    /**
     * Delete SmartMow Map
     * @param url
     * @return
     */
    @DELETE
    Single<Response<Object>> deleteMap(@Url String url);

    /**
     * Get Garden Location
     * @param url
     * @return
     */
    @GET
    Single<Response<GardenLocation>> getGardenLocation(@Url String url);

    /**
     * Update Garden Location
     * @param requestStatus
     * @param url
     * @return
     */
    @PUT
    Single<Response<Object>> putGardenLocation(@Body GardenLocationRequest requestStatus, @Url String url);

    /**
     * Put mower position updates
     * @param url
     * @param count
     * @param interval
     * @return
     */
    @POST
    Single<Response<Object>> postPositionUpdates(@Url String url, @Query("count") Integer count,
                                                       @Query("interval") Integer interval);

    /**
     * Get mower current position
     * @param url
     * @return
     */
    @GET
    Single<Response<MowerLocation>> getMowerLocation(@Url String url);

    /**
     * Get mower state
     * @param url
     * @return
     */
    @GET
    Single<Response<MowerState>> getState(@Url String url, @Query("longpoll") Boolean longPoll,
                                           @Query("forceRefresh") Boolean forceRefresh,
                                           @Query("timeout") Integer timeout, @Query("last") Integer last);

    /**
     * Set mower state
     * @param requestState
     * @param url
     * @return
     */
    @PUT
    Single<Response<Object>> putState(@Body StateRequest requestState, @Url String url);

    /**
     * Get mower battery info
     * @param url
     * @return
     */
    @GET
    Single<Response<BatteryInfo>> getBatteryInfo(@Url String url);

    /**
     * SmartMode control
     * @param url
     * @return
     */
    @GET
    Single<Response<SmartModeInfo>> getSmartMode(@Url String url);

    /**
     * SmartMode control
     * @param putSmartModeRequest
     * @param url
     * @return
     */
    @PUT
    Single<Response<Object>> putSmartMode(@Body SmartModeRequest putSmartModeRequest, @Url String url);

    /**
     * SmartMow Control
     * @param url
     * @return
     */
    @GET
    Single<Response<SmartMowSetup>> getSmartMowSetup(@Url String url);

    /**
     * SmartMow Control
     * @param requestSmartMowSetup
     * @param url
     * @return
     */
    @PUT
    Single<Response<Object>> putSmartMowSetup(@Body SmartMowSetupRequest requestSmartMowSetup, @Url String url);

    /**
     * Reinitialize SmartMow Model
     * @param url
     * @param reinitialize
     * @return
     */
    @PUT
    Single<Response<Object>> putReinitializeSmartModel(@Url String url,
                                                             @Query("reinitialize") Boolean reinitialize);

    /**
     * Reset SmartMow Model
     * @param url
     * @return
     */
    @PUT
    Single<Response<Object>> putResetSmartModel(@Url String url);

    /**
     * SmartMow Schedule Control
     * @param url
     * @return
     */
    @GET
    Single<Response<SmartMowSchedule>> getSmartMowSchedule(@Url String url);

    /**
     * Get time of last cutting activity of mower
     * @param url
     * @return
     */
    @GET
    Single<Response<LastCuttingTime>> getLastCuttingTime(@Url String url);

    /**
     * Get time of next cutting activity of mower
     * @param url
     * @param withReason
     * @return
     */
    @GET
    Single<Response<NextCuttingTime>> getNextCuttingTime(@Url String url, @Query("withReason") Boolean withReason);

    /**
     * Set Mower Date and Time
     * @param requestTime
     * @param url
     * @return
     */
    @PUT
    Single<Response<Object>> putDateAndTime(@Body DateTimeRequest requestTime, @Url String url);

    /**
     * Get Mower Network Status
     * @param url
     * @param resolveMccMnc
     * @return
     */
    @GET
    Single<Response<NetworkStatus>> getNetworkStatus(@Url String url,
                                          @Query("resolveMccMnc") Boolean resolveMccMnc);

    /**
     * Set Border Cut Frequency
     * @param url
     * @param frequency
     * @return
     */
    @PUT
    Single<Response<Object>> putBorderCut(@Url String url,
                                                @Query("frequency") Integer frequency);

    /**
     * Get Automatic Update Status
     * @param url
     * @return
     */
    @GET
    Single<Response<AutomaticUpdateInfo>> getAutomaticUpdate(@Url String url);

    /**
     * Set Automatic Update
     * @param requestAutomaticUpdate
     * @param url
     * @return
     */
    @PUT
    Single<Response<Object>> putAutomaticUpdate(@Body AutomaticUpdateRequest requestAutomaticUpdate, @Url String url);

    /**
     * Set Manual Update
     * @param url
     * @return
     */
    @PUT
    Single<Response<Object>> putManualUpdate(@Url String url);

    /**
     * Get Available Firmware Updates
     * @param url
     * @return
     */
    @GET
    Single<Response<FirmwareUpdates>> getAvailableFirmwareUpdates(@Url String url);

    /**
     * Get Accessories
     * @param url
     * @param countryCode
     * @param language
     * @param deviceType
     * @return
     */
    @GET
    Single<Response<List<Accessory>>> getAccessories(@Url String url,
                                                    @Query("country_code") String countryCode,
                                                    @Query("language") String language,
                                                    @Query("mowerType") String deviceType);

    /**
     * Get ALM information
     * @param url
     * @return
     */
    @GET
    Single<Response<AlmInfo>> getALMInfo(@Url String url);


    /**
     * Get public ALM information
     * @param url
     * @return
     */
    @GET
    Single<Response<AlmInfo>> getPublicAlmInfo(@Url String url);

    /**
     * Set ALM Configuration
     * @param requestAlmConfig
     * @param url
     * @return
     */
    @PUT
    Single<Response<Object>> putAlmConfig(@Body AlmConfigRequest requestAlmConfig, @Url String url);

    /**
     * Get ALM Configuration
     * @param url
     * @return
     */
    @GET
    Single<Response<AlmConfig>> getALMConfig(@Url String url);

    /**
     * Set Security
     * @param requestSecurity
     * @param url
     * @return
     */
    @PUT
    Single<Response<Object>> putSecurity(@Body SecurityRequest requestSecurity, @Url String url);

    /**
     * Get Security
     * @param url
     * @return
     */
    @GET
    Single<Response<SecurityInfo>> getSecurity(@Url String url);

    /**
     * Get ALM Setup Status
     * @param url
     * @return
     */
    @GET
    Single<Response<AlmSetupStatus>> getALMSetupStatus(@Url String url);

    /**
     * Get Mower Information
     * @param url
     * @return
     */
    @GET
    Single<Response<Object>> getMowerInfo(@Url String url);

    /**
     * Update Notification Settings
     * @param requestNotification
     * @param url
     * @return
     */
    @PUT
    Single<Response<Object>> putNotificationUpdate(@Body NotificationRequest requestNotification, @Url String url);



    /**
     * Get Purchase Link
     * @param url
     * @param countryCode
     * @param language
     * @return
     */
    @GET
    Single<Response<List<PurchaseLink>>> getPurchaseLink(@Url String url,
                                                     @Query("country_code") String countryCode,
                                                     @Query("language") String language);

    /**
     * Get alerts
     * @param url
     * @param limit
     * @return
     */
    @GET
    Single<Response<List<Alert>>> getAlerts(@Url String url, @Query("limit") Integer limit);

    /**
     * Set one alert as read
     * @param url
     * @return
     */
    @PUT
    Single<Response<Object>> putAlertRead(@Url String url);

    /**
     * Set all alerts as read
     * @param url
     * @return
     */
    @PUT
    Single<Response<Object>> putAllAlertsRead(@Url String url);

    /**
     * Delete one alert
     * @param url
     * @return
     */
    @DELETE
    Single<Response<Object>> deleteAlert(@Url String url);

    /**
     * Delete all alerts
     * @param url
     * @return
     */
    @DELETE
    Single<Response<Object>> deleteAllAlerts(@Url String url);

    /**
     * Delete multiple alerts
     * @param deleteMultipleAlertsRequest
     * @param url
     * @return
     */
    @HTTP(method = "DELETE", hasBody = true)
    Single<Response<Object>> deleteMultipleAlerts(@Body DeleteAlertsRequest deleteMultipleAlertsRequest,
                                                  @Url String url);

    /**
     * Get Weather Information
     * @param url
     * @return
     */
    @GET
    Single<Response<WeatherInfo>> getWeather(@Url String url);

    /**
     * Get Video Urls
     * @param url
     * @param countryCode
     * @param language
     * @param deviceType
     * @return
     */
    @GET
    Single<Response<VideoUrls>> getVideoUrl(@Url String url, @Query("country_code") String countryCode,
                                           @Query("language") String language,
                                           @Query("mowerType") String deviceType);

    /**
     * Support Info
     * @param url
     * @return
     */
    @GET
    Single<Response<SupportInfo>> getSupportInfo(@Url String url);


}
