/*
 * Provides OkHttp interceptors to Dagger: a User-Agent header, a bearer Authorization header read
 * from LoginManager, and an HTTP logger at BODY level, grouped into two named lists. Only the
 * logger is a singleton. The header interceptors are unscoped, so each injection of them builds a
 * new lambda.
 */
package unnamed

import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor

@Module
class InterceptorModule {

    @Provides
    @Named("BearerTokenInterceptor")
    fun provideBearerTokenInterceptor(loginManager: LoginManager): Interceptor {
        // The token is read on every request, so a changed accessToken applies without rebuilding
        // the interceptor.
        return Interceptor { chain ->
            val request  = chain.request()
            // addHeader appends rather than replaces, so an Authorization header already on the
            // request stays alongside this one.
            val modReq   = request.newBuilder()
                .addHeader("Authorization", "Bearer " + loginManager.getAccessToken()).build()

            return@Interceptor chain.proceed(modReq)
        }
    }

    @Provides
    @Singleton
    fun provideHttpLoggingInterceptor(): HttpLoggingInterceptor = HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY)

    @Provides
    @Named("LoggingInterceptors")
    fun provideLoggingInterceptors(httpLoggingInterceptor: HttpLoggingInterceptor ): List<Interceptor> = listOf(httpLoggingInterceptor)

    @Provides
    @Named("NetworkInterceptors")
    fun provideInterceptors(@Named("UserAgentHeaderInterceptor") uaInterceptor : Interceptor,
                            @Named("BearerTokenInterceptor") bearerInterceptor: Interceptor): List<Interceptor> {
        // Interceptors run in list order: User-Agent first, then the bearer token.
        return listOf(uaInterceptor, bearerInterceptor)
    }

    @Provides
    @Named("UserAgentHeaderInterceptor")
    fun provideUserAgentInterceptor(): Interceptor {
        return Interceptor { chain ->
            val request     = chain.request()
            val requestBody = request.body

            val uaString    = "Indego-Connect_4.0.4.13676"
            // header() replaces any existing User-Agent, and method() rebuilds with the same
            // method and body, so only that header changes.
            val modReq      = chain.request().newBuilder()
                .header("User-Agent", uaString)
                .method(request.method, requestBody).build()

            return@Interceptor chain.proceed(modReq)
        }
    }

}
