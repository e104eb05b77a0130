package com.bosch.indegoconnect.api;

import com.bosch.indegoconnect.api.models.AutocompleteResponseBody;
import com.bosch.indegoconnect.api.models.LocationGeoPoint;
import com.bosch.indegoconnect.api.models.PlaceDetailsResponseBody;

import io.reactivex.Single;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Paths are relative, so Retrofit resolves them against the base URL the client is built with.
 * Every call sends the key as a query parameter. A null argument, such as a null timestamp, leaves
 * that parameter out of the request. A null key therefore sends the request with no key at all.
 */
public interface LocationApi {

    /**
     * Find Place info from place id
     * @param placeId
     * @param fields
     * @param key
     * @return
     */
    @GET("place/details/json")
    Single<Response<PlaceDetailsResponseBody>> getPlaceDetails(@Query("placeid") String placeId,
                                                 @Query("fields") String fields,
                                                 @Query("key") String key);

    /**
     * Find Place with text input
     * @param input
     * @param key
     * @return
     */
    @GET("place/findplacefromtext/json")
    Single<Response<PlaceDetailsResponseBody>> getPlaceText(@Query("input") String input,
                                               @Query("key") String key);

    /**
     * Get address from LatLng
     * @param latlng
     * @param key
     * @return
     */
    @GET("geocode/json")
    Single<Response<LocationGeoPoint>> reverseGeocode(@Query("latlng") String latlng,
                                                 @Query("key") String key);


    /**
     * Get timezone information from lat lng
     * @param location
     * @param timestamp
     * @param key
     * @return
     */
    @GET("timezone/json")
    Single<Response<Object>> getTimezoneInfo(@Query("location") String location,
                                                               @Query("timestamp") Long timestamp,
                                                               @Query("key") String key);


    /**
     * Autocompletion
     * @param input
     * @param key
     * @return
     */
    @GET("place/autocomplete/json")
    Single<Response<AutocompleteResponseBody>> getAddressList(@Query("input") String input, @Query("key") String key);
}
