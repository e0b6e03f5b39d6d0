/*
 * Builds the unlogged-area fragments with constructor arguments taken from an injection Provider,
 * so the fragment manager can create them without a no-argument constructor. instantiate loads the
 * named class and hands it to one builder per known fragment. Any other class falls back to the
 * default reflective creation. The landing and login screens get all their dependencies when the
 * fragment is built. The password-recovery and registration screens instead get a lambda that
 * builds their view model factory when called, capturing values fetched beforehand.
 */
package net.jalvivia.android.unlogged.navigation

import android.content.res.Resources
import android.ilius.net.captcha.ReCaptcha
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import java.time.Clock
import net.jalvivia.android.ObservableFlag
import net.jalvivia.android.api.xl.CredentialStorage
import net.jalvivia.android.api.xl.ServiceFactory
import net.jalvivia.android.api.xl.services.AccountService
import net.jalvivia.android.api.xl.services.AuthService
import net.jalvivia.android.api.xl.services.GeoService
import net.jalvivia.android.brand.BrandResources
import net.jalvivia.android.devicefingerprint.DeviceFingerprintService
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.login.LoginFragment
import net.jalvivia.android.recoverypassword.ForgottenPasswordFragment
import net.jalvivia.android.recoverypassword.RecoveryPasswordViewModelFactory
import net.jalvivia.android.reg.form.RegFormFragment
import net.jalvivia.android.reg.form.RegformViewModelFactory
import net.jalvivia.android.reg.form.birthdate.BirthdateModule
import net.jalvivia.android.reg.form.email.EmailRegformFactory
import net.jalvivia.android.reg.form.location.LocationModule
import net.jalvivia.android.reg.form.name.NicknameModule
import net.jalvivia.android.reg.form.password.PasswordModule
import net.jalvivia.android.reg.form.signup.SignUpModule
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.sdk.consent.ConsentManager
import net.jalvivia.android.tracker.AppTracker
import net.jalvivia.android.tracker.ClearableTracker
import net.jalvivia.android.tracker.EventTracker
import net.jalvivia.android.tracker.FacebookTracker
import net.jalvivia.android.tracker.ServiceLocator
import net.jalvivia.android.tracker.TrackerPreferences
import net.jalvivia.android.tracker.UserProfileTracker
import net.jalvivia.android.unlogged.home.LandingFragment
import net.jalvivia.injection.api.Provider
import net.jalvivia.remoteconfig.RemoteConfig

class UnloggedFragmentFactory(
    private val injection: Provider,
    private val resources: Resources
) : FragmentFactory() {

    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        // The match compares exact KClass values, so a subclass of a listed fragment goes to
        // super.instantiate. loadFragmentClass throws if the name cannot be loaded as a Fragment
        // class.
        return when (loadFragmentClass(classLoader, className).kotlin) {
            LandingFragment::class -> createLandingFragment()
            LoginFragment::class -> createLoginFragment()
            ForgottenPasswordFragment::class -> createForgottenPasswordFragment()
            RegFormFragment::class -> createRegFormFragment()
            else -> super.instantiate(classLoader, className)
        }
    }

    /**
     * The arguments are positional, so their order must follow LandingFragment's constructor:
     * router, tracker, remote config.
     */
    private fun createLandingFragment(): Fragment {
        return LandingFragment(
            injection.get(AppRouter::class.java),
            injection.get(AppTracker::class.java),
            injection.get(RemoteConfig::class.java)
        )
    }

    /**
     * The ObservableFlag instance is passed as remoteConfigHelper and the EventTracker as
     * eventLogger.
     */
    private fun createLoginFragment(): Fragment {
        return LoginFragment(
            router = injection.get(AppRouter::class.java),
            serviceFactory = injection.get(ServiceFactory::class.java),
            credentialStorage = injection.get(CredentialStorage::class.java),
            appTracker = injection.get(AppTracker::class.java),
            reCaptcha = injection.get(ReCaptcha::class.java),
            eventLogger = injection.get(EventTracker::class.java),
            consent = injection.get(ConsentManager::class.java),
            remoteConfigHelper = injection.get(ObservableFlag::class.java),
            remoteConfig = injection.get(RemoteConfig::class.java),
            executorFactory = injection.get(ExecutorFactory::class.java)
        )
    }

    /**
     * Every dependency is resolved here, so the view model factory lambda only captures
     * executorFactory and serviceFactory and makes no injection lookups when it runs.
     */
    private fun createForgottenPasswordFragment(): Fragment {
        val appTracker = injection.get(AppTracker::class.java)
        val router = injection.get(AppRouter::class.java)
        val executorFactory = injection.get(ExecutorFactory::class.java)
        val serviceFactory = injection.get(ServiceFactory::class.java)
        val remoteConfig = injection.get(RemoteConfig::class.java)
        val captcha = injection.get(ReCaptcha::class.java)

        return ForgottenPasswordFragment(
            appTracker = appTracker,
            router = router,
            remoteConfig = remoteConfig,
            captcha = captcha,
            viewModelFactory = {
                RecoveryPasswordViewModelFactory(executorFactory, serviceFactory)
            }
        )
    }

    /**
     * Values resolved up front are shared by the modules built in the lambda. For example, the
     * single AccountService reference goes to the birthdate, nickname, email, password and sign-up
     * modules.
     */
    private fun createRegFormFragment(): Fragment {
        val serviceFactory = injection.get(ServiceFactory::class.java)
        val accountService = serviceFactory.get(AccountService::class.java)
        // Every module in the lambda gets this main context, and none receives an IO context.
        val main = injection.get(ExecutorFactory::class.java).mainContext
        val clock = injection.get(Clock::class.java)
        val trackerPreferences = injection.get(TrackerPreferences::class.java)
        // ClearableTracker and UserProfileTracker are taken from this ServiceLocator rather than
        // from the injection Provider.
        val serviceLocator = injection.get(ServiceLocator::class.java)
        // Each call of the viewModelFactory lambda builds new modules. It still calls
        // injection.get for BrandResources, DeviceFingerprintService, FacebookTracker,
        // CredentialStorage and RemoteConfig, and serviceFactory.get for GeoService and
        // AuthService, so those lookups happen at call time. SignUpModule mixes positional and
        // named arguments, so its positional ones must keep the constructor's parameter order.
        return RegFormFragment(
            appTracker = injection.get(AppTracker::class.java),
            clock = clock,
            brandResources = injection.get(BrandResources::class.java),
            router = injection.get(AppRouter::class.java),
            remoteConfig = injection.get(RemoteConfig::class.java),
            reCaptcha = injection.get(ReCaptcha::class.java),
            viewModelFactory = {
                RegformViewModelFactory(
                    birthdateRegformModule = BirthdateModule(
                        accountService = accountService,
                        resources = resources,
                        clock = clock,
                        brandResources = injection.get(BrandResources::class.java),
                        coroutineContext = main
                    ),
                    locationModule = LocationModule(
                        geoService = serviceFactory.get(GeoService::class.java),
                        coroutineContext = main
                    ),
                    nicknameModule = NicknameModule(
                        accountService = accountService,
                        resources = resources,
                        coroutineContext = main
                    ),
                    emailModule = EmailRegformFactory(accountService, resources, main),
                    passwordModule = PasswordModule(accountService = accountService, resources = resources, coroutineContext = main),
                    signUpModule = SignUpModule(
                        accountService,
                        serviceFactory.get(AuthService::class.java),
                        injection.get(DeviceFingerprintService::class.java),
                        trackerPreferences,
                        injection.get(FacebookTracker::class.java),
                        serviceLocator.get(ClearableTracker::class.java),
                        serviceLocator.get(UserProfileTracker::class.java),
                        credentialStorage = injection.get(CredentialStorage::class.java),
                        injection.get(RemoteConfig::class.java),
                        main
                    )
                )
            }
        )
    }
}
