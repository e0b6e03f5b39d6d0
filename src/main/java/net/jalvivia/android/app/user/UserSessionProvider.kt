package net.jalvivia.android.app.user

import net.jalvivia.android.api.xl.CredentialStorage
import net.jalvivia.android.api.xl.TokenStore
import net.jalvivia.android.app.AppComponent
import net.jalvivia.android.app.feature.RemoteConfigComponent
import net.jalvivia.android.common.session.InMemorySessionStore
import net.jalvivia.android.common.session.SessionStore

/**
 * Provides the credential storage, the session store and the token storage of the user.
 * The session store is created lazily, once per instance.
 */
class UserSessionProvider(
        private val module: UserFactory,
        private val appComponent: AppComponent,
        private val configComponent: RemoteConfigComponent
) : UserDependencies {

    /**
     * Created on first access and reused afterwards, so every sessionStore() call on this provider
     * returns the same in-memory store.
     */
    val session: SessionStore by lazy { InMemorySessionStore() }

    /**
     * Asks the module for a credential storage on every call, built from the app's shared
     * preferences factory.
     */
    override fun api(): CredentialStorage = module.createApiClient(
        appComponent.sharedPreferencesFactory()
    )

    override fun sessionStore(): SessionStore = session

    /**
     * Asks the module for a token storage on every call, backed by the remote config store.
     */
    override fun tokenStore(): TokenStore = module.createCacheStore(
        configComponent.getConfigWriter(),
        configComponent.getConfigReader()
    )
}
