/*
 * Builds the app's networking objects on demand: each one is a lazy property created through
 * WebServicesModule the first time it is read, so nothing exists until a caller touches cache,
 * xlApi, xlInterfaces or webSocketStates. Suppliers are passed instead of values where one object
 * needs another that may not exist yet: the service factory gets method references for both
 * Retrofit instances, and the token helper gets a lambda that fetches AuthService from xlApi. The
 * API client's authorization and webSocketStates both resolve to that same token helper.
 */
package net.jalvivia.android.app.network.webservices

import com.squareup.moshi.Moshi
import net.jalvivia.android.api.xl.ServiceFactory
import net.jalvivia.android.api.xl.ServicesArguments
import net.jalvivia.android.api.xl.TokenHelper
import net.jalvivia.android.api.xl.UserAgentBuilder
import net.jalvivia.android.api.xl.interfaces.AccessTokenHolder
import net.jalvivia.android.api.xl.interfaces.Authorization
import net.jalvivia.android.api.xl.interfaces.TokenProvider
import net.jalvivia.android.api.xl.services.AuthService
import net.jalvivia.android.app.AppComponent
import net.jalvivia.android.app.feature.RemoteConfigComponent
import net.jalvivia.android.app.feature.RoutingFeature
import net.jalvivia.android.app.user.UserDependencies
import net.jalvivia.android.cache.CacheProvider
import net.jalvivia.android.tracker.TrackingComponent
import okhttp3.OkHttpClient
import retrofit2.Retrofit

class WebServicesComponent(
    private val module: WebServicesModule,
    private val appComponent: AppComponent,
    private val remoteConfigComponent: RemoteConfigComponent,
    private val userComponent: UserDependencies,
    private val trackerComponent: TrackingComponent,
    private val featureFactoryComponent: RoutingFeature,
    private val servicesArguments: ServicesArguments
) : ServiceComponents {

    /**
     * The cache shares the access token holder with the token helper, and gets Moshi as a method
     * reference, so Moshi is built only when the cache first invokes it.
     */
    override val cache: CacheProvider by lazy {
        module.createCacheProvider(
            appComponent.context(),
            this::provideMoshi,
            appComponent.sharedPreferencesFactory(),
            accessTokensStorage,
            userComponent.tokenStore()
        )
    }

    override val xlInterfaces: AccessTokenHolder
        get() = accessTokensStorage
    /**
     * Although this is a getter, it always returns the single lazily created TokenHelper;
     * asTokenStorage only narrows its type, so reading this property creates the token helper if
     * needed.
     */
    override val webSocketStates: TokenProvider
        get() = module.asTokenStorage(tokenHelper)
    override val xlApi: ServiceFactory
            get() = dataSource

    /**
     * The AuthService lambda reads xlApi only when the token helper calls it, not while the helper
     * is being built; the same holds for the credential lambda.
     */
    private val tokenHelper: TokenHelper by lazy {
        module.createTokenHelper(
            xlInterfaces,
            userComponent.tokenStore(),
            { xlApi.get(AuthService::class.java) },
            StartRouteAction(appComponent.context(), featureFactoryComponent.routingProvider()),
            { userComponent.api().loadCredential() }
        )
    }
    private val accessTokensStorage: AccessTokenHolder by lazy {
        module.createAccessTokensStorage()
    }
    /**
     * The Retrofit instances are handed over as method references, so they, their OkHttp clients
     * and the token helper behind the API client's authorization are built only when the service
     * factory invokes those suppliers.
     */
    private val dataSource: ServiceFactory by lazy {
        module.createDataSource(
            this::provideApiRetrofit,
            this::provideAuthRetrofit,
            appComponent.executorFactory(),
            cache,
            module.createTrackingGateway(appComponent.context(), trackerComponent.consentManager)
        )
    }
    private val moshi: Moshi by lazy {
        module.createMoshi()
    }
    /**
     * Both Retrofit instances read url_scheme from the "__internal__" namespace and differ only in
     * their host and port keys and their client. A missing scheme or host makes the !! throw
     * NullPointerException on first access, while the port may be absent.
     */
    private val apiRetrofit: Retrofit by lazy {
        val remoteConfig = remoteConfigComponent.getConfigWriter()
        module.createRetrofit(
            scheme = remoteConfig.forNamespace("__internal__").getString("url_scheme")!!,
            host = remoteConfig.forNamespace("__internal__").getString("api_xl_authorities")!!,
            port = remoteConfig.forNamespace("__internal__").getString("api_xl_port"),
            client = provideApiClient(),
            moshi = provideMoshi()
        )
    }
    private val authRetrofit: Retrofit by lazy {
        val remoteConfig = remoteConfigComponent.getConfigWriter()
        module.createRetrofit(
            scheme = remoteConfig.forNamespace("__internal__").getString("url_scheme")!!,
            host = remoteConfig.forNamespace("__internal__").getString("auth_xl_authorities")!!,
            port = remoteConfig.forNamespace("__internal__").getString("auth_xl_port"),
            client = provideAuthClient(),
            moshi = provideMoshi()
        )
    }
    /**
     * The authorization getter resolves to tokenHelper, so building this client also builds the
     * token helper if it does not exist yet.
     */
    private val apiClient: OkHttpClient by lazy {
        module.createApiClient(
            context = appComponent.context(),
            authorization = authorization,
            builder = createBuilder(),
            remoteConfig = remoteConfigComponent.getConfigWriter()
        )
    }
    /**
     * Unlike the API client, this client gets no token authorization; its requests get basic auth
     * and form fields derived from the auth arguments.
     */
    private val authClient: OkHttpClient by lazy {
        module.createAuthClient(
            context = appComponent.context(),
            builder = createBuilder(),
            authArguments = servicesArguments.authArguments
        )
    }
    private val authorization: Authorization
        get() = module.asAuthorization(tokenHelper)

    private fun provideMoshi(): Moshi {
        return moshi
    }

    private fun provideApiRetrofit(): Retrofit {
        return apiRetrofit
    }

    private fun provideAuthClient(): OkHttpClient {
        return authClient
    }

    private fun provideAuthRetrofit(): Retrofit {
        return authRetrofit
    }

    private fun provideApiClient(): OkHttpClient {
        return apiClient
    }

    /**
     * Called once per client, so the API and auth clients each get their own UserAgentProvider.
     */
    private fun createBuilder(): UserAgentBuilder {
        return module.createResourcesHelper(appComponent.context())
    }
}
