package unnamed

import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton

class NetworkModule {

    @Provides
    @Named("BearerTokenInterceptor")
    fun provideBearerTokenInterceptor(oneIdWrapper: LoginManager): HttpInterceptor {
        // The token is read on every request, so a changed accessToken applies without rebuilding
        // the interceptor.
        return HttpInterceptor { chain ->
            val request  = chain.request()
            val modReq   = request.newBuilder()
                .addHeader("Authorization", "Bearer " + oneIdWrapper.accessToken).build()

            return@HttpInterceptor chain.proceed(modReq)
        }
    }

    @Provides
    @Singleton
    fun provideHttpLoggingInterceptor(): HttpLoggingInterceptor = HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY)

    @Provides
    fun provideLoggingInterceptors(httpLoggingInterceptor: HttpLoggingInterceptor ): List<HttpInterceptor> = listOf(httpLoggingInterceptor)

    @Provides
    fun provideInterceptors(@Named("UserAgentHeaderInterceptor") uaInterceptor : HttpInterceptor,
                            @Named("BearerTokenInterceptor") bearerInterceptor: HttpInterceptor): List<HttpInterceptor> {
        // Interceptors run in list order: User-Agent first, then the bearer token.
        return listOf(uaInterceptor, bearerInterceptor)
    }

    @Provides
    @Named("UserAgentHeaderInterceptor")
    fun provideUserAgentInterceptor(): HttpInterceptor {
        return HttpInterceptor { chain ->
            val request     = chain.request()
            val requestBody = request.body

            val uaString    = "Indego-Connect_4.0.4.13676"
            val modReq      = chain.request().newBuilder()
                .header("User-Agent", uaString)
                .method(request.method, requestBody).build()

            return@HttpInterceptor chain.proceed(modReq)
        }
    }

}
