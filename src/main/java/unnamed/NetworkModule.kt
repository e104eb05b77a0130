/*
 * Dagger module that builds the HTTP stack. One OkHttpClient gets a disk cache, long timeouts,
 * certificate pins and an authenticator that refreshes the token and retries on 401. The main
 * Retrofit uses that client with the null-on-empty converter ahead of Gson. The timezone Retrofit
 * derives its client from it, dropping the authenticator and network interceptors except the
 * user-agent one. Gson is shared and knows ZonedDateTime.
 */
package unnamed

import android.content.Context

import com.bosch.indegoconnect.api.LocationApi

import com.bosch.indegoconnect.api.models.ResponseWrapper

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import dagger.Module
import dagger.Provides

import io.reactivex.Scheduler

import net.openid.appauth.AuthorizationService

import okhttp3.Authenticator
import okhttp3.Cache
import okhttp3.CertificatePinner
import okhttp3.Interceptor
import okhttp3.OkHttpClient

import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

import java.io.File
import java.time.ZonedDateTime
import java.util.concurrent.TimeUnit

import javax.inject.Named
import javax.inject.Singleton

@Module
class NetworkModule {

  @Provides
  @Named("NullOnEmptyConverterFactory")
  @Singleton
  fun provideNullOnEmptyConverterFactory(): Converter.Factory {
    return NullOnEmptyConverterFactory();
  }

  @Singleton
  @Provides
  fun provideOkHttpClient(app: Context, @Named("LoggingInterceptors") interceptors: List<@JvmSuppressWildcards Interceptor>,
                          @Named("NetworkInterceptors") networkInterceptors: List<@JvmSuppressWildcards Interceptor>,
                          authenticator: Authenticator): OkHttpClient {

    val cacheSize = (1000 * 1000).toLong() // 1 MB

    // Responses are cached in an "http" folder under the app's cache directory.
    val cacheDirectory = File(app.cacheDir, "http")

    val cache = Cache(cacheDirectory, cacheSize)
    val httpClient = OkHttpClient.Builder()

    httpClient.authenticator(authenticator);

    // Application interceptors are added only when logging is on; network interceptors below are
    // always added and, unlike these, are skipped for cache hits.
    if (NetworkConfig.NETWORK_LOGGING) {
      for (interceptor in interceptors) {
        httpClient.addInterceptor(interceptor);
      }
    }

    for (interceptor in networkInterceptors) {
      httpClient.addNetworkInterceptor(interceptor)
    }

    httpClient.cache(cache);

    // The same 180 seconds applies separately to connect, read and write.
    val timeout = 180L;

    httpClient.connectTimeout(timeout, TimeUnit.SECONDS);
    httpClient.readTimeout(timeout, TimeUnit.SECONDS);
    httpClient.writeTimeout(timeout, TimeUnit.SECONDS);

    // The wildcard matches the domain and any depth of subdomain; a handshake fails unless the
    // chain holds a certificate matching one of the pins.
    val certificatePinner: CertificatePinner = CertificatePinner.Builder()
      .add("**.service.example", *NetworkConfig.SERVER_CERTIFICATE_PIN)
      .build()
    httpClient.certificatePinner(certificatePinner);

    return httpClient.build();
  }

  @Provides
  @Singleton
  fun provideIndegoApi(@Named("StandardRetrofit") retrofit: Retrofit): IndegoApiService {
    return retrofit.create(IndegoApiService::class.java)
  }

  @Provides
  fun provideAuthenticator(loginManager: LoginManager, @Named("IOScheduler") ioScheduler: Scheduler): Authenticator {
    // OkHttp calls this on a 401; returning a request retries it, returning null hands the 401 to
    // the caller.
    return Authenticator({route, response ->
      val request = response.request
      // Locks the module instance so concurrent 401s refresh one at a time instead of racing.
      synchronized(this) {
        // Refresh your access_token using a synchronous api request
        val responseWrapper: ResponseWrapper<*> = loginManager.refreshTokens().subscribeOn(ioScheduler).blockingGet();
        if (!responseWrapper.wasSuccessful()) return@Authenticator null
        // Get the new token
        val newAccessToken = loginManager.getAccessToken();

        // Add new header to rejected request and retry it
        request.newBuilder()
          .header("Authorization", "Bearer $newAccessToken")
          .build()
      }
    })
  }

  @Named("StandardRetrofit")
  @Singleton
  @Provides
  fun provideStandardRetrofit(okHttpClient: OkHttpClient, gson: Gson,
                              @Named("NullOnEmptyConverterFactory") nullOnEmptyFactory: Converter.Factory): Retrofit {

    // The base URL can be overridden by the api.baseUrl system property; Retrofit asks converter
    // factories in order, so the null-on-empty one gets first chance at each body.
    return Retrofit.Builder()
      .baseUrl(System.getProperty("api.baseUrl", "https://api.service.example"))
      .client(okHttpClient)
      .addConverterFactory(nullOnEmptyFactory)
      .addConverterFactory(GsonConverterFactory.create(gson))
      .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
      .build()
  }

  @Singleton
  @Provides
  fun provideTimezoneApi(@Named("TimezoneRetrofit") retrofit: Retrofit): LocationApi {
    return retrofit.create(LocationApi::class.java)
  }

  @Named("TimezoneRetrofit")
  @Singleton
  @Provides
  fun provideTimezoneRetrofit(okHttpClient: OkHttpClient, gson: Gson,
                              @Named("UserAgentHeaderInterceptor") uaInterceptor: Interceptor): Retrofit {

    // Shares the client above's cache and timeouts, but not its bearer token or authenticator:
    // the user's access token goes to the cloud API alone.
    val timezoneClient = okHttpClient.newBuilder().authenticator(Authenticator.NONE)
    // newBuilder copies the interceptor lists, so clearing here leaves the shared client
    // untouched; its application interceptors and pinner still apply, though the pins don't match
    // this host.
    timezoneClient.networkInterceptors().clear()
    timezoneClient.addNetworkInterceptor(uaInterceptor)
    return Retrofit.Builder()
      .baseUrl("https://maps.googleapis.com/maps/api/")
      .client(timezoneClient.build())
      .addConverterFactory(GsonConverterFactory.create(gson))
      .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
      .build()
  }

  @Provides
  @Singleton
  fun provideGson(): Gson {
    // One Gson for both Retrofits, so ZonedDateTime fields parse the same way everywhere.
    return GsonBuilder().registerTypeAdapter(ZonedDateTime::class.java, ZonedDateTimeAdapter()).create()
  }

  @Provides
  @Singleton
  fun provideAuthorizationService(context: Context): AuthorizationService {
    return AuthorizationService(context)
  }
}
