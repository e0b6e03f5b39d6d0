/*
 * Builds the settings fragments that need constructor arguments and gives each the shared router
 * and the services, storage or tracker it uses. The fragment manager calls instantiate with a
 * class name. Three known classes get their own builder, and every other class goes through the
 * default FragmentFactory path.
 */
package net.jalvivia.android.settings.restricted

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import net.jalvivia.android.api.xl.CredentialStorage
import net.jalvivia.android.api.xl.TokenStore
import net.jalvivia.android.api.xl.interfaces.AccessTokens
import net.jalvivia.android.api.xl.services.AccountService
import net.jalvivia.android.api.xl.services.AuthService
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.me.settings.logout.SettingsLogoutFragment
import net.jalvivia.android.me.settings.logout.SettingsLogoutViewModelFactory
import net.jalvivia.android.me.settings.preferences.SettingsPreferencesFragment
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.settings.account.AccountViewModelFactory
import net.jalvivia.android.settings.account.view.SettingsAccountFragment
import net.jalvivia.android.tracker.AppTracker

class SettingsFragmentFactory(
    private val router: AppRouter,
    private val executorFactory: ExecutorFactory,
    private val membersService: MembersService,
    private val accountService: AccountService,
    private val authService: AuthService,
    private val credentialStorage: CredentialStorage,
    private val accessTokensStorage: AccessTokens,
    private val tokenStorage: TokenStore,
    private val tracker: AppTracker
) : FragmentFactory() {

    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {

        // loadFragmentClass resolves the name with the given class loader. The comparison is on
        // KClass equality, so only these exact classes match, not their subclasses.
        return when (loadFragmentClass(classLoader, className).kotlin) {

            SettingsAccountFragment::class -> createAccountFragment()
            SettingsLogoutFragment::class -> createLogoutFragment()
            SettingsPreferencesFragment::class -> createPreferencesFragment()

            else -> super.instantiate(classLoader, className)

        }
    }

    /**
     * The view-model factory is passed as a lambda, so it is built only when the fragment invokes
     * it, and each invocation builds a new one.
     */
    private fun createAccountFragment(): Fragment =
        SettingsAccountFragment(router = router) {
            AccountViewModelFactory(
                executorFactory = executorFactory,
                membersService = membersService,
                accountService = accountService
            )
        }

    /**
     * This is the only builder here that receives the auth service and the credential and token
     * stores.
     */
    private fun createLogoutFragment(): Fragment =
        SettingsLogoutFragment(router = router) {
            SettingsLogoutViewModelFactory(
                executorFactory = executorFactory,
                authService = authService,
                credentialStorage = credentialStorage,
                accessTokensStorage = accessTokensStorage,
                tokenStorage = tokenStorage
            )
        }

    /**
     * Takes its dependencies directly, with no view-model factory lambda.
     */
    private fun createPreferencesFragment(): Fragment =
        SettingsPreferencesFragment(
            router = router,
            tracker = tracker
        )

}
