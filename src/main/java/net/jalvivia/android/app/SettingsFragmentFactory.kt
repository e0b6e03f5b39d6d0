/*
 * Builds the settings fragments with their dependencies passed through constructors instead of
 * through the default no-argument path. The FragmentManager calls instantiate with a class name
 * both on first display and when it restores fragments, so every settings screen is rebuilt here
 * after recreation. Most fragments receive a lambda that creates their view model factory, so the
 * factory is built only when the fragment invokes it. The preferences fragment takes no such
 * lambda.
 */
package net.jalvivia.android.app

import android.content.res.Resources
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import java.time.Clock
import net.jalvivia.android.account.account.AccountGateway
import net.jalvivia.android.api.xl.TokenStore
import net.jalvivia.android.api.xl.CredentialStorage
import net.jalvivia.android.api.xl.interfaces.AccessTokens
import net.jalvivia.android.api.xl.services.AccountService
import net.jalvivia.android.api.xl.services.AuthService
import net.jalvivia.android.api.xl.services.BoostService
import net.jalvivia.android.api.xl.services.EligibilityService
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.api.xl.services.PaymentService
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.me.settings.boost.BoostViewModelFactory
import net.jalvivia.android.me.settings.boost.SettingsBoostFragment
import net.jalvivia.android.me.settings.logout.SettingsLogoutFragment
import net.jalvivia.android.me.settings.logout.SettingsLogoutViewModelFactory
import net.jalvivia.android.me.settings.preferences.SettingsPreferencesFragment
import net.jalvivia.android.me.settings.premium.SettingsPremiumFragment
import net.jalvivia.android.me.settings.premium.SettingsPremiumViewModelFactory
import net.jalvivia.android.me.settings.subscription.SettingsSubscriptionFragment
import net.jalvivia.android.me.settings.subscription.SettingsSubscriptionViewModelFactory
import net.jalvivia.android.me.settings.zen.SettingsZenFragment
import net.jalvivia.android.me.settings.zen.SettingsZenViewModelFactory
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.settings.account.AccountViewModelFactory
import net.jalvivia.android.settings.account.view.SettingsAccountFragment
import net.jalvivia.android.tracker.AppTracker
import net.jalvivia.remoteconfig.RemoteConfig

/**
 * All services and stores are held for the factory's lifetime and shared by every fragment and
 * view model factory it creates. webViewPaymentService goes only to the subscription screen.
 */
internal class SettingsFragmentFactory(
    private val router: AppRouter,
    private val executorFactory: ExecutorFactory,
    private val membersService: MembersService,
    private val accountService: AccountService,
    private val authService: AuthService,
    private val credentialStorage: CredentialStorage,
    private val accessTokensStorage: AccessTokens,
    private val tokenStorage: TokenStore,
    private val tracker: AppTracker,
    private val resources: Resources,
    private val accountGateway: AccountGateway,
    private val eligibilityService: EligibilityService,
    private val remoteConfig: RemoteConfig,
    private val boostService: BoostService,
    private val clock: Clock,
    private val webViewPaymentService: PaymentService
) : FragmentFactory() {

    /**
     * The class is loaded through the given class loader, and its Kotlin class is compared for
     * exact equality with the seven settings fragments. Subclasses and any other class fall
     * through to super.instantiate, which uses the no-argument constructor.
     */
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        val fragmentClass = loadFragmentClass(classLoader, className)
        return when (fragmentClass.kotlin) {
            SettingsAccountFragment::class -> createAccountFragment()
            SettingsLogoutFragment::class -> createLogoutFragment()
            SettingsPreferencesFragment::class -> createPreferencesFragment()
            SettingsPremiumFragment::class -> createPremiumFragment()
            SettingsZenFragment::class -> createZenFragment()
            SettingsBoostFragment::class -> createBoostFragment()
            SettingsSubscriptionFragment::class -> createSubscriptionFragment()
            else -> super.instantiate(classLoader, className)
        }
    }

    /**
     * Each invocation of the lambda builds a new AccountViewModelFactory from the shared executor
     * and services.
     */
    private fun createAccountFragment(): Fragment = SettingsAccountFragment(
        router
    ) { AccountViewModelFactory(executorFactory, membersService, accountService) }

    /**
     * Boost is the one screen built without a router. Its resources and clock go to the view model
     * factory instead.
     */
    private fun createBoostFragment(): Fragment = SettingsBoostFragment {
        BoostViewModelFactory(
            resources, clock, boostService, executorFactory,
            accountService
        )
    }

    /**
     * The logout view model factory receives the auth service together with all three credential
     * and token stores.
     */
    private fun createLogoutFragment(): Fragment = SettingsLogoutFragment(router) {
        SettingsLogoutViewModelFactory(
            executorFactory, authService, credentialStorage, accessTokensStorage, tokenStorage
        )
    }

    /**
     * Preferences is built without a view model factory lambda and receives the router and tracker
     * directly.
     */
    private fun createPreferencesFragment(): Fragment = SettingsPreferencesFragment(
        router, tracker
    )

    /**
     * Premium and zen use the same four dependencies for their view model factories and differ
     * only in the factory type.
     */
    private fun createPremiumFragment(): Fragment = SettingsPremiumFragment(router) {
        SettingsPremiumViewModelFactory(executorFactory, resources, accountGateway, eligibilityService)
    }

    /**
     * The tracker goes to the fragment itself, while the remote config, clock and payment service
     * go through the view model factory.
     */
    private fun createSubscriptionFragment(): Fragment = SettingsSubscriptionFragment(
        router, tracker
    ) {
        SettingsSubscriptionViewModelFactory(
            executorFactory, resources, accountService, remoteConfig, clock, webViewPaymentService
        )
    }

    private fun createZenFragment(): Fragment = SettingsZenFragment(router) {
        SettingsZenViewModelFactory(executorFactory, resources, accountGateway, eligibilityService)
    }

}
