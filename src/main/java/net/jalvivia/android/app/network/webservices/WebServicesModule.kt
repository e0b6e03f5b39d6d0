/*
 * Factory methods that assemble the networking pieces: two OkHttp clients with different timeouts
 * and interceptor chains, Retrofit instances on a base URL built from parts, the Moshi adapters,
 * the cache provider, the service factory that wraps Retrofit services with caching and privacy
 * metadata, and the token helper. The class holds no state, and each factory call builds a new
 * object, so any sharing comes from the caller keeping the results. Debuggable builds add
 * body-level HTTP logging and a logging wrapper around the cache. The two as* methods hand back
 * the same TokenHelper as Authorization or as TokenProvider.
 */
package net.jalvivia.android.app.network.webservices

import android.content.Context
import android.util.Base64
import com.squareup.moshi.Moshi
import java.nio.charset.Charset
import java.util.concurrent.TimeUnit
import net.jalvivia.android.api.xl.AuthorizationInterceptor
import net.jalvivia.android.api.xl.BasicAuthInterceptor
import net.jalvivia.android.api.xl.DefaultHeadersInterceptor
import net.jalvivia.android.api.xl.DensityInterceptor
import net.jalvivia.android.api.xl.FormFieldsInterceptor
import net.jalvivia.android.api.xl.RetrofitServices
import net.jalvivia.android.api.xl.ServiceFactory
import net.jalvivia.android.api.xl.TokenHelper
import net.jalvivia.android.api.xl.TokenStore
import net.jalvivia.android.api.xl.UserAgentBuilder
import net.jalvivia.android.api.xl.UserAgentInterceptor
import net.jalvivia.android.api.xl.auth.AuthArguments
import net.jalvivia.android.api.xl.models.Credential
import net.jalvivia.android.api.xl.interfaces.AccessTokenHolder
import net.jalvivia.android.api.xl.interfaces.AccessTokens
import net.jalvivia.android.api.xl.interfaces.Authorization
import net.jalvivia.android.api.xl.interfaces.TokenProvider
import net.jalvivia.android.api.xl.models.apixl.accounts.JsonCookiePolicy
import net.jalvivia.android.api.xl.models.apixl.accounts.JsonPrivacy
import net.jalvivia.android.api.xl.models.apixl.accounts.Metas
import net.jalvivia.android.api.xl.registerCoreAdapters
import net.jalvivia.android.api.xl.registerMembersAdapters
import net.jalvivia.android.api.xl.registerSocialEventAdapters
import net.jalvivia.android.api.xl.registerVideoCallAdapters
import net.jalvivia.android.api.xl.services.AuthService
import net.jalvivia.android.app.cache.CachedServiceFactory
import net.jalvivia.android.app.cache.CacheProviderBuilder
import net.jalvivia.android.app.cache.LoggingCacheProvider
import net.jalvivia.android.app.managers.AccessTokenManager
import net.jalvivia.android.app.sharedpreferences.SharedPreferencesFactory
import net.jalvivia.android.app.state.ApplicationState
import net.jalvivia.android.cache.CacheProvider
import net.jalvivia.android.common.tracking.PrivacyTrackerDataProvider
import net.jalvivia.android.context.getVersionName
import net.jalvivia.android.context.isDebuggable
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.sdk.consent.ConsentManager
import net.jalvivia.remoteconfig.RemoteConfig
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import timber.log.Timber

class WebServicesModule {

    /**
     * 5-second connect and write timeouts; no read timeout is set here, so OkHttp's default
     * applies. Interceptors run in the order added, so the headers, form fields and basic-auth
     * header are already on the request when the logging interceptor, added last, prints it.
     */
    fun createAuthClient(context: Context, builder: UserAgentBuilder, authArguments: AuthArguments): OkHttpClient {
        val clientBuilder = OkHttpClient.Builder()
        clientBuilder.connectTimeout(5, TimeUnit.SECONDS)
        clientBuilder.writeTimeout(5, TimeUnit.SECONDS)
        clientBuilder.addInterceptor(DefaultHeadersInterceptor())
        clientBuilder.addInterceptor(UserAgentInterceptor(builder))
        clientBuilder.addInterceptor(FormFieldsInterceptor(authArguments))
        clientBuilder.addInterceptor(
            BasicAuthInterceptor(
                authArguments,
                object : BasicAuthInterceptor.CredentialEncoder {
                    // NO_WRAP keeps the encoded value on one line so it fits in a header. The
                    // standard alphabet keeps '+' and '/'.
                    override fun encode(value: String): String {
                        // The credential string is turned into UTF-8 bytes before Base64, so
                        // non-ASCII characters are encoded as multi-byte sequences.
                        val bytes = value.toByteArray(Charset.forName("utf-8"))
                        return Base64.encodeToString(bytes, Base64.NO_WRAP)
                    }
                }
            )
        )
        // BODY level logs request and response headers and bodies, including the basic-auth
        // header; it is added only in debuggable builds.
        if (context.isDebuggable()) {
            val loggingInterceptor = HttpLoggingInterceptor { s: String ->
                logOkHttpMessage(s)
            }
            loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
            clientBuilder.addInterceptor(loggingInterceptor)
        }
        return clientBuilder.build()
    }

    fun createCacheProvider(context: Context, moshi: () -> Moshi, sharedPreferencesFactory: SharedPreferencesFactory, accessTokensStorage: AccessTokens, tokenStorage: TokenStore): CacheProvider {
        // Shared preferences for the "cache_provider" file come through a lambda, so they are
        // opened only when the builder invokes it.
        val cacheProvider = CacheProviderBuilder(context, moshi, {sharedPreferencesFactory.getSharedPreferences("cache_provider")}, accessTokensStorage, tokenStorage).build()
        return if (context.isDebuggable()) LoggingCacheProvider(cacheProvider) else cacheProvider
    }

    /**
     * Allows slower traffic than the auth client: 5 s connect, 20 s write and 60 s read. Each
     * request passes through the default headers, user agent, token authorization and density
     * interceptors in that order.
     */
    fun createApiClient(context: Context, authorization: Authorization, builder: UserAgentBuilder, remoteConfig: RemoteConfig): OkHttpClient {
        val clientBuilder = OkHttpClient.Builder()
        clientBuilder.connectTimeout(5, TimeUnit.SECONDS)
        clientBuilder.writeTimeout(20, TimeUnit.SECONDS)
        clientBuilder.readTimeout(60, TimeUnit.SECONDS)
        clientBuilder.addInterceptor(DefaultHeadersInterceptor())
        clientBuilder.addInterceptor(UserAgentInterceptor(builder))
        clientBuilder.addInterceptor(AuthorizationInterceptor(authorization))
        // Density is the screen width in pixels divided by 360 with integer division: 1080 px
        // gives 3, 720 px gives 2 and anything under 360 gives 0. The cap is "max_density" from
        // the "defaults" namespace, or 1 when absent. Both are lambdas, read when the interceptor
        // calls them rather than here.
        clientBuilder.addInterceptor(DensityInterceptor({context.resources.displayMetrics.widthPixels / 360}, {remoteConfig.forNamespace("defaults").getInt("max_density") ?: 1}))
        if (context.isDebuggable()) {
            val loggingInterceptor = HttpLoggingInterceptor { s ->
                logOkHttpDetail(s.toString())
            }
            loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
            clientBuilder.addInterceptor(loggingInterceptor)
        }
        return clientBuilder.build()
    }

    /**
     * The Retrofit suppliers are passed on unevaluated, so RetrofitServices decides when the
     * Retrofit instances get built. The metadata lambda calls the privacy gateway each time it
     * runs and copies its app version, cookie-policy fields, android_aaid_present flag and OS
     * version into a new Metas.
     */
    fun createDataSource(retrofit: () -> Retrofit, authRetrofit: () -> Retrofit, executorFactory: ExecutorFactory, cacheProvider: CacheProvider, gateway: PrivacyTrackerDataProvider): ServiceFactory {
        return CachedServiceFactory(
            RetrofitServices(retrofit, authRetrofit),
            cacheProvider,
            { gateway().let {
                Metas(
                    app_version = it.app_version,
                    privacy = JsonPrivacy(
                        cookie_policy = JsonCookiePolicy(
                            source = it.cookie_policy.source,
                            advertising = it.cookie_policy.advertising,
                            analytics = it.cookie_policy.analytics
                        ),
                        android_aaid_present = it.android_aaid_present
                    ),
                    os_version = it.os_version
                )
            } },
            executorFactory.executorService
        )
    }

    /**
     * Core adapters get an error callback that logs each throwable as a warning through Timber;
     * the other adapter groups take no arguments.
     */
    fun createMoshi(): Moshi {
        return Moshi.Builder()
            .registerCoreAdapters { t -> Timber.w(t) }
            .registerMembersAdapters()
            .registerSocialEventAdapters()
            .registerVideoCallAdapters()
            .build()
    }

    fun createTrackingGateway(context: Context, consent: ConsentManager): PrivacyTrackerDataProvider {
        return PrivacyTrackerDataProvider(context, consent, ApplicationState(context))
    }

    /**
     * The base URL is built from its parts: with port "8443" the URL carries port 8443, while a
     * null port or a non-numeric one such as "abc" is skipped, leaving the scheme's default port.
     * HttpUrl.Builder throws IllegalArgumentException for a scheme other than http or https, an
     * invalid host, or a port outside 1 to 65535.
     */
    fun createRetrofit(
            scheme: String,
            host: String,
            port: String?,
            client: OkHttpClient,
            moshi: Moshi
    ): Retrofit  {
        val builder = Retrofit.Builder()
        val urlBuilder = HttpUrl.Builder()
        urlBuilder.scheme(scheme)
        urlBuilder.host(host)
        port?.let {
            val parsed = it.toIntOrNull()
            parsed?.let {
                port ->  urlBuilder.port(port)
            }
        }
        builder.baseUrl(urlBuilder.build())
        builder.client(client)
        builder.addConverterFactory(MoshiConverterFactory.create(moshi))
        return builder.build()
    }

    /**
     * Both loggers write at debug level under the "OkHttp" tag; this one serves the auth client,
     * the next one the API client.
     */
    private fun logOkHttpMessage(message: String) {
        Timber.tag("OkHttp").d(message)
    }

    private fun logOkHttpDetail(message: String) {
        Timber.tag("OkHttp").d(message)
    }

    /**
     * The clock is the system time in milliseconds. The AuthService builder and the kicked
     * callback are wrapped in new lambdas, so they run only when the token helper calls them,
     * never here.
     */
    fun createTokenHelper(accessTokensStorage: AccessTokens, tokenStorage: TokenStore, authServiceBuilder: () -> AuthService, onAccountKicked: () -> Unit, credential: () -> Credential?): TokenHelper {
        return TokenHelper(
            accessTokensStorage,
            tokenStorage,
            { System.currentTimeMillis() } ,
            { authServiceBuilder() },
            { onAccountKicked() },
            credential
        )
    }

    /**
     * Returns a new AccessTokenManager on each call; the component keeps one in a lazy property,
     * so the cache and the token helper share it.
     */
    fun createAccessTokensStorage(): AccessTokenHolder {
        return AccessTokenManager()
    }

    fun createResourcesHelper(context: Context): UserAgentProvider {
        return UserAgentProvider(context.resources, context.getVersionName())
    }

    /**
     * Returns the same TokenHelper under a narrower interface without wrapping it, so
     * authorization and token provider share its state.
     */
    fun asAuthorization(tokenHelper: TokenHelper): Authorization {
        return tokenHelper
    }

    fun asTokenStorage(tokenHelper: TokenHelper): TokenProvider {
        return tokenHelper
    }
}
