/*
 * Registers a factory block on a HomeRouter for each account screen class, so each screen is built
 * with collaborators taken from the injection Provider. Services are fetched from the
 * ServiceFactory by interface class. Resources and Context come from the caller, and the Context
 * supplies account validation and the package name. Only the UserInfoEditPresenter block also
 * wires views back to the object it returns; the other five just build a fragment with its factory
 * or interactor. The six classes registered here are the same six that registerAccountRoutes maps
 * to paths.
 */
package net.jalvivia.android.app.home

import android.content.Context
import android.content.res.Resources
import com.elnovex.executordecorator.bindToStart
import java.time.Clock
import net.jalvivia.android.account.createAccountGatewayFromInjector
import net.jalvivia.android.account.createAccountValidation
import net.jalvivia.android.account.createUserInfoEditor
import net.jalvivia.android.account.createUserInfoGetter
import net.jalvivia.android.account.userinfo.UserInfoEditPresenter
import net.jalvivia.android.api.xl.CredentialStorage
import net.jalvivia.android.api.xl.ServiceFactory
import net.jalvivia.android.api.xl.TokenStore
import net.jalvivia.android.api.xl.interfaces.AccessTokenHolder
import net.jalvivia.android.api.xl.services.AccountService
import net.jalvivia.android.api.xl.services.AuthService
import net.jalvivia.android.api.xl.services.BoostService
import net.jalvivia.android.api.xl.services.EligibilityService
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.api.xl.services.PaymentService
import net.jalvivia.android.app.SettingsFragmentFactory as AppSettingsFragmentFactory
import net.jalvivia.android.app.account.password.PasswordInteractor
import net.jalvivia.android.app.screen.activities.settings.HomeSettingsFragment
import net.jalvivia.android.app.screen.activities.settings.PasswordSettingsFragment
import net.jalvivia.android.app.screen.activities.settings.SuspendedSettingsFragment
import net.jalvivia.android.brand.BrandResources
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.settings.alerts.AlertsFragment
import net.jalvivia.android.settings.alerts.AlertsViewModelFactory
import net.jalvivia.android.settings.restricted.RestrictedSettingsFragment
import net.jalvivia.android.settings.restricted.SettingsFragmentFactory
import net.jalvivia.android.tracker.AppTracker
import net.jalvivia.injection.api.Provider
import net.jalvivia.remoteconfig.RemoteConfig

@Suppress("LongMethod")
fun HomeRouter.registerDependencies(injection: Provider, resources: Resources, context: Context) {
    // The last expression of each register block is its result, which is the instance built for
    // that class.
    register(UserInfoEditPresenter::class.java) {

        // The editor, getter and validation components each expose a view plus an interactor or
        // validator. The presenter takes the interactors and the validator, and the three views
        // are bound back to it below.
        val userInfoEditor = injection.createUserInfoEditor()
        val userInfoGetter = injection.createUserInfoGetter()
        val userInfoValidation = injection.createAccountValidation(context)

        val userInfoEditPresenter = UserInfoEditPresenter(
            viewState = userInfoGetter.interactor,
            validator = userInfoValidation.validator,
            userInfoEdit = userInfoEditor.interactor
        )
        // Binding needs the finished presenter, so these calls come after it is constructed. Each
        // of the three views is given the same presenter through bindToStart(...).set.
        userInfoGetter.view.bindToStart(userInfoEditPresenter).set(userInfoEditPresenter)
        userInfoValidation.view.bindToStart(userInfoEditPresenter).set(userInfoEditPresenter)
        userInfoEditor.view.bindToStart(userInfoEditPresenter).set(userInfoEditPresenter)
        // Returned as the block's value only after all three views are bound.
        userInfoEditPresenter
    }
    // This SettingsFragmentFactory is the one from the restricted settings package. It gets only
    // the router, the executor factory, three services, credential and token storage, and the
    // tracker.
    register(RestrictedSettingsFragment::class.java) {
        RestrictedSettingsFragment(
            router = injection.get(AppRouter::class.java),
            settingsFragmentFactory = SettingsFragmentFactory(
                router = injection.get(AppRouter::class.java),
                executorFactory = injection.get(ExecutorFactory::class.java),
                membersService = injection.get(ServiceFactory::class.java).get(MembersService::class.java),
                accountService = injection.get(ServiceFactory::class.java).get(AccountService::class.java),
                authService = injection.get(ServiceFactory::class.java).get(AuthService::class.java),
                credentialStorage = injection.get(CredentialStorage::class.java),
                accessTokensStorage = injection.get(AccessTokenHolder::class.java),
                tokenStorage = injection.get(TokenStore::class.java),
                tracker = injection.get(AppTracker::class.java),
            )
        )
    }
    // AppSettingsFragmentFactory is an import alias for the app-level SettingsFragmentFactory,
    // which keeps it apart from the restricted one above. It takes the same arguments plus
    // Resources, an account gateway, remote config, a Clock, and the eligibility, boost and
    // payment services.
    register(HomeSettingsFragment::class.java) {
        HomeSettingsFragment(
            router = injection.get(AppRouter::class.java),
            settingsFragmentFactory = AppSettingsFragmentFactory(
                router = injection.get(AppRouter::class.java),
                executorFactory = injection.get(ExecutorFactory::class.java),
                membersService = injection.get(ServiceFactory::class.java).get(MembersService::class.java),
                accountService = injection.get(ServiceFactory::class.java).get(AccountService::class.java),
                authService = injection.get(ServiceFactory::class.java).get(AuthService::class.java),
                credentialStorage = injection.get(CredentialStorage::class.java),
                accessTokensStorage = injection.get(AccessTokenHolder::class.java),
                tokenStorage = injection.get(TokenStore::class.java),
                tracker = injection.get(AppTracker::class.java),
                resources = resources,
                accountGateway = injection.createAccountGatewayFromInjector(),
                eligibilityService = injection.get(ServiceFactory::class.java)
                    .get(EligibilityService::class.java),
                remoteConfig = injection.get(RemoteConfig::class.java),
                boostService = injection.get(ServiceFactory::class.java).get(BoostService::class.java),
                clock = injection.get(Clock::class.java),
                webViewPaymentService = injection.get(ServiceFactory::class.java).get(PaymentService::class.java)
            )
        )
    }
    // The alerts view model factory gets the whole ServiceFactory rather than single services,
    // along with Resources and BrandResources.
    register(AlertsFragment::class.java) {
        AlertsFragment(
            router = injection.get(AppRouter::class.java),
            factory = AlertsViewModelFactory(
                executorFactory = injection.get(ExecutorFactory::class.java),
                serviceFactory = injection.get(ServiceFactory::class.java),
                resources = resources,
                brandResources = injection.get(BrandResources::class.java)
            )
        )
    }
    // The suspended screen needs only the router.
    register(SuspendedSettingsFragment::class.java) {
        SuspendedSettingsFragment(
            router = injection.get(AppRouter::class.java),
        )
    }
    // The password screen's presenter is a PasswordInteractor that uses credential storage, the
    // token store, the access token holder and AccountService. Its packageName comes from the
    // Context passed in.
    register(PasswordSettingsFragment::class.java) {
        PasswordSettingsFragment(
            router = injection.get(AppRouter::class.java),
            presenter = PasswordInteractor(
                executorFactory = injection.get(ExecutorFactory::class.java),
                credentialStorage = injection.get(CredentialStorage::class.java),
                tokenStores = injection.get(TokenStore::class.java),
                accessTokensStorage = injection.get(AccessTokenHolder::class.java),
                accountService = injection.get(ServiceFactory::class.java).get(AccountService::class.java),
                resources = resources,
                packageName = context.packageName,
            )
        )
    }
}
