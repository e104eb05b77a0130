package com.bosch.indegoconnect.api;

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
import unnamed.sl1;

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
    sl1<Response<LoginResponse>> login(@Header("Authorization") String authHeader, @Body LoginRequest loginRequest, @Url String url);

    /**
     * Login a User via Facebook
     * @param authHeader
     * @param loginRequest
     * @return
     */

    @POST
    sl1<Response<LoginResponse>> loginFacebook(@Header("Authorization") String authHeader, @Body LoginRequest loginRequest, @Url String url);

    /**
     * Login a User via OneId
     * @param authHeader
     * @param loginRequest
     * @return
     */

    @POST
    sl1<Response<LoginResponse>> loginOneId(@Header("Authorization") String authHeader, @Body LoginRequest loginRequest, @Url String url);

    /**
     * Create new user
     * @param registerRequest
     * @param url
     * @return
     */

    @POST
    sl1<Response<Object>> createUser(@Body RegisterRequest registerRequest, @Url String url);

    /**
     * Reset password
     * @param resetPasswordRequest
     * @param url
     * @return
     */
    @POST
    sl1<Response<Object>> resetPassword(@Body ResetPasswordRequest resetPasswordRequest, @Url String url);

    /**
     * Reauthenticate user
     * @param authHeader
     * @param body
     * @param url
     * @return
     */
    @POST
    sl1<Response<LoginResponse>> reauthenticateUser(@Header("Authorization") String authHeader, @Body LoginRequest body, @Url String url);

    /**
     * Logout
     * @param url
     * @return
     */
    @DELETE
    sl1<Response<Object>> logout(@Url String url);



    /**
     * User Management
     */

    /**
     * Get User Information
     * @param url
     * @return
     */
    @GET
    sl1<Response<UserInfo>> getUserInfo(@Url String url);

    /**
     * Set User Information
     * @param body
     * @param url
     * @return
     */
    @PUT
    sl1<Response<Object>> putUserInfo(@Body UserInfoRequest body, @Url String url);

    /**
     * Delete User
     * @param url
     * @return
     */
    @DELETE
    sl1<Response<Object>> deleteUser(@Url String url);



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
    sl1<Response<Object>> putALMInfo(@Body AlmInfoRequest almInfoToSet, @Url String url);

    /**
     * Pair mower
     * @param url
     * @param language
     * @return
     */
    @POST
    sl1<Response<Object>> pair(@Url String url, @Query("language") String language);

    /**
     * Unpair mower
     * @param url
     * @return
     */
    @DELETE
    sl1<Response<Object>> unpair(@Url String url);

    /**
     * Get Week Calendar
     * @param url
     * @return
     */
    @GET
    sl1<Response<CalendarInfo>> getCalendar(@Url String url);

    /**
     * Set Week Calendar
     * @param requestCalendar
     * @param url
     * @return
     */
    @PUT
    sl1<Response<Object>> putCalendar(@Body CalendarRequest requestCalendar, @Url String url);

    /**
     * Post SmartMow Map
     * @param url
     * @return
     */
    @POST
    sl1<Response<Object>> postMap(@Url String url);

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
    sl1<Response<MapStatus>> getMap(@Url String url, @Query("includeSize") Boolean includeSize,
                                       @Query("cached") Boolean cached, @Query("force") Boolean force,
                                       @Query("showMower") Boolean showMower);

    /**
     * Delete SmartMow Map
     * @param url
     * @return
     */
    @DELETE
    sl1<Response<Object>> deleteMap(@Url String url);

    /**
     * Get Garden Location
     * @param url
     * @return
     */
    @GET
    sl1<Response<GardenLocation>> getGardenLocation(@Url String url);

    /**
     * Update Garden Location
     * @param requestStatus
     * @param url
     * @return
     */
    @PUT
    sl1<Response<Object>> putGardenLocation(@Body GardenLocationRequest requestStatus, @Url String url);

    /**
     * Put mower position updates
     * @param url
     * @param count
     * @param interval
     * @return
     */
    @POST
    sl1<Response<Object>> postPositionUpdates(@Url String url, @Query("count") Integer count,
                                                       @Query("interval") Integer interval);

    /**
     * Get mower current position
     * @param url
     * @return
     */
    @GET
    sl1<Response<MowerLocation>> getMowerLocation(@Url String url);

    /**
     * Get mower state
     * @param url
     * @return
     */
    @GET
    sl1<Response<MowerState>> getState(@Url String url, @Query("longpoll") Boolean longPoll,
                                           @Query("forceRefresh") Boolean forceRefresh,
                                           @Query("timeout") Integer timeout, @Query("last") Integer last);

    /**
     * Set mower state
     * @param requestState
     * @param url
     * @return
     */
    @PUT
    sl1<Response<Object>> putState(@Body StateRequest requestState, @Url String url);

    /**
     * Get mower battery info
     * @param url
     * @return
     */
    @GET
    sl1<Response<BatteryInfo>> getBatteryInfo(@Url String url);

    /**
     * SmartMode control
     * @param url
     * @return
     */
    @GET
    sl1<Response<SmartModeInfo>> getSmartMode(@Url String url);

    /**
     * SmartMode control
     * @param putSmartModeRequest
     * @param url
     * @return
     */
    @PUT
    sl1<Response<Object>> putSmartMode(@Body SmartModeRequest putSmartModeRequest, @Url String url);

    /**
     * SmartMow Control
     * @param url
     * @return
     */
    @GET
    sl1<Response<SmartMowSetup>> getSmartMowSetup(@Url String url);

    /**
     * SmartMow Control
     * @param requestSmartMowSetup
     * @param url
     * @return
     */
    @PUT
    sl1<Response<Object>> putSmartMowSetup(@Body SmartMowSetupRequest requestSmartMowSetup, @Url String url);

    /**
     * Reinitialize SmartMow Model
     * @param url
     * @param reinitialize
     * @return
     */
    @PUT
    sl1<Response<Object>> putReinitializeSmartModel(@Url String url,
                                                             @Query("reinitialize") Boolean reinitialize);

    /**
     * Reset SmartMow Model
     * @param url
     * @return
     */
    @PUT
    sl1<Response<Object>> putResetSmartModel(@Url String url);

    /**
     * SmartMow Schedule Control
     * @param url
     * @return
     */
    @GET
    sl1<Response<SmartMowSchedule>> getSmartMowSchedule(@Url String url);

    /**
     * Get time of last cutting activity of mower
     * @param url
     * @return
     */
    @GET
    sl1<Response<LastCuttingTime>> getLastCuttingTime(@Url String url);

    /**
     * Get time of next cutting activity of mower
     * @param url
     * @param withReason
     * @return
     */
    @GET
    sl1<Response<NextCuttingTime>> getNextCuttingTime(@Url String url, @Query("withReason") Boolean withReason);

    /**
     * Set Mower Date and Time
     * @param requestTime
     * @param url
     * @return
     */
    @PUT
    sl1<Response<Object>> putDateAndTime(@Body DateTimeRequest requestTime, @Url String url);

    /**
     * Get Mower Network Status
     * @param url
     * @param resolveMccMnc
     * @return
     */
    @GET
    sl1<Response<NetworkStatus>> getNetworkStatus(@Url String url,
                                          @Query("resolveMccMnc") Boolean resolveMccMnc);

    /**
     * Set Border Cut Frequency
     * @param url
     * @param frequency
     * @return
     */
    @PUT
    sl1<Response<Object>> putBorderCut(@Url String url,
                                                @Query("frequency") Integer frequency);

    /**
     * Get Automatic Update Status
     * @param url
     * @return
     */
    @GET
    sl1<Response<AutomaticUpdateInfo>> getAutomaticUpdate(@Url String url);

    /**
     * Set Automatic Update
     * @param requestAutomaticUpdate
     * @param url
     * @return
     */
    @PUT
    sl1<Response<Object>> putAutomaticUpdate(@Body AutomaticUpdateRequest requestAutomaticUpdate, @Url String url);

    /**
     * Set Manual Update
     * @param url
     * @return
     */
    @PUT
    sl1<Response<Object>> putManualUpdate(@Url String url);

    /**
     * Get Available Firmware Updates
     * @param url
     * @return
     */
    @GET
    sl1<Response<FirmwareUpdates>> getAvailableFirmwareUpdates(@Url String url);

    /**
     * Get Accessories
     * @param url
     * @param countryCode
     * @param language
     * @param deviceType
     * @return
     */
    @GET
    sl1<Response<List<Accessory>>> getAccessories(@Url String url,
                                                    @Query("country_code") String countryCode,
                                                    @Query("language") String language,
                                                    @Query("mowerType") String deviceType);

    /**
     * Get ALM information
     * @param url
     * @return
     */
    @GET
    sl1<Response<AlmInfo>> getALMInfo(@Url String url);


    /**
     * Get public ALM information
     * @param url
     * @return
     */
    @GET
    sl1<Response<AlmInfo>> getPublicAlmInfo(@Url String url);

    /**
     * Set ALM Configuration
     * @param requestAlmConfig
     * @param url
     * @return
     */
    @PUT
    sl1<Response<Object>> putAlmConfig(@Body AlmConfigRequest requestAlmConfig, @Url String url);

    /**
     * Get ALM Configuration
     * @param url
     * @return
     */
    @GET
    sl1<Response<AlmConfig>> getALMConfig(@Url String url);

    /**
     * Set Security
     * @param requestSecurity
     * @param url
     * @return
     */
    @PUT
    sl1<Response<Object>> putSecurity(@Body SecurityRequest requestSecurity, @Url String url);

    /**
     * Get Security
     * @param url
     * @return
     */
    @GET
    sl1<Response<SecurityInfo>> getSecurity(@Url String url);

    /**
     * Get ALM Setup Status
     * @param url
     * @return
     */
    @GET
    sl1<Response<AlmSetupStatus>> getALMSetupStatus(@Url String url);

    /**
     * Get Mower Information
     * @param url
     * @return
     */
    @GET
    sl1<Response<Object>> getMowerInfo(@Url String url);

    /**
     * Update Notification Settings
     * @param requestNotification
     * @param url
     * @return
     */
    @PUT
    sl1<Response<Object>> putNotificationUpdate(@Body NotificationRequest requestNotification, @Url String url);



    /**
     * Get Purchase Link
     * @param url
     * @param countryCode
     * @param language
     * @return
     */
    @GET
    sl1<Response<List<PurchaseLink>>> getPurchaseLink(@Url String url,
                                                     @Query("country_code") String countryCode,
                                                     @Query("language") String language);

    /**
     * Get alerts
     * @param url
     * @param limit
     * @return
     */
    @GET
    sl1<Response<List<Alert>>> getAlerts(@Url String url, @Query("limit") Integer limit);

    /**
     * Set one alert as read
     * @param url
     * @return
     */
    @PUT
    sl1<Response<Object>> putAlertRead(@Url String url);

    /**
     * Set all alerts as read
     * @param url
     * @return
     */
    @PUT
    sl1<Response<Object>> putAllAlertsRead(@Url String url);

    /**
     * Delete one alert
     * @param url
     * @return
     */
    @DELETE
    sl1<Response<Object>> deleteAlert(@Url String url);

    /**
     * Delete all alerts
     * @param url
     * @return
     */
    @DELETE
    sl1<Response<Object>> deleteAllAlerts(@Url String url);

    /**
     * Delete multiple alerts
     * @param deleteMultipleAlertsRequest
     * @param url
     * @return
     */
    @HTTP(method = "DELETE", hasBody = true)
    sl1<Response<Object>> deleteMultipleAlerts(@Body DeleteAlertsRequest deleteMultipleAlertsRequest,
                                                  @Url String url);

    /**
     * Get Weather Information
     * @param url
     * @return
     */
    @GET
    sl1<Response<WeatherInfo>> getWeather(@Url String url);

    /**
     * Get Video Urls
     * @param url
     * @param countryCode
     * @param language
     * @param deviceType
     * @return
     */
    @GET
    sl1<Response<VideoUrls>> getVideoUrl(@Url String url, @Query("country_code") String countryCode,
                                           @Query("language") String language,
                                           @Query("mowerType") String deviceType);

    /**
     * Support Info
     * @param url
     * @return
     */
    @GET
    sl1<Response<SupportInfo>> getSupportInfo(@Url String url);


}
