/*
 * Builds the registration form's step fragments, which take their dependencies as constructor
 * arguments, so the fragment system can still recreate them from a class name. instantiate turns
 * the name into a class and routes each known step class to a create method. That method wires in
 * the shared tracker, clock, brand resources, router, remote config and reCaptcha. Any other class
 * falls back to the default factory. The view model factory is passed on as a provider function,
 * not as a built factory.
 */
package net.jalvivia.android.reg.form

import android.ilius.net.captcha.ReCaptcha
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.lifecycle.ViewModelProvider
import java.time.Clock
import net.jalvivia.android.brand.BrandResources
import net.jalvivia.android.reg.form.birthdate.BirthdateFragment
import net.jalvivia.android.reg.form.cgu.CguFragment
import net.jalvivia.android.reg.form.email.EmailFragment
import net.jalvivia.android.reg.form.kvk.KvkFragment
import net.jalvivia.android.reg.form.location.LocationFragment
import net.jalvivia.android.reg.form.name.NicknameFragment
import net.jalvivia.android.reg.form.optins.OptinsFragment
import net.jalvivia.android.reg.form.password.PasswordRegformFragment
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.tracker.AppTracker
import net.jalvivia.remoteconfig.RemoteConfig

class RegformFragmentFactory(
        private val appTracker: AppTracker,
        private val clock: Clock,
        private val brandResources: BrandResources,
        private val router: AppRouter,
        private val remoteConfig: RemoteConfig,
        private val reCaptcha: ReCaptcha,
        private val viewModelFactory: () -> ViewModelProvider.Factory
) : FragmentFactory() {

    /**
     * The class is loaded through the given class loader and compared by exact KClass, so a
     * subclass of a step fragment does not match and goes to super.instantiate, which calls a
     * no-argument constructor. For example, "net.jalvivia.android.reg.form.email.EmailFragment"
     * resolves to EmailFragment::class and yields createEmailFragment().
     */
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
            when (loadFragmentClass(classLoader, className).kotlin) {
                KvkFragment::class -> createKvkFragment()
                BirthdateFragment::class -> createBirthdateFragment()
                LocationFragment::class -> createLocationFragment()
                NicknameFragment::class -> createNameFragment()
                EmailFragment::class -> createEmailFragment()
                PasswordRegformFragment::class -> createPasswordFragment()
                OptinsFragment::class -> createOptinsFragment()
                CguFragment::class -> createCguFragment()
                else -> super.instantiate(classLoader, className)
            }

    /**
     * The create methods are public, so callers can also build a step fragment directly with the
     * same dependencies, without going through the class-name lookup.
     */
    fun createBirthdateFragment(): Fragment =
            BirthdateFragment(
                    appTracker,
                    clock,
                    viewModelFactory
            )

    fun createCguFragment(): Fragment =
            CguFragment(
                    brandResources,
                    remoteConfig,
                    reCaptcha,
                    appTracker,
                    router,
                    viewModelFactory
            )

    fun createEmailFragment(): Fragment =
            EmailFragment(appTracker, brandResources, viewModelFactory)

    fun createKvkFragment(): Fragment =
            KvkFragment(appTracker, brandResources)

    fun createLocationFragment(): Fragment =
            LocationFragment(router, appTracker, viewModelFactory)

    fun createNameFragment(): Fragment =
            NicknameFragment(
                    appTracker,
                    viewModelFactory
            )

    /**
     * OptinsFragment takes no arguments, but it is still listed in instantiate, so it is built
     * here rather than by super.
     */
    fun createOptinsFragment(): Fragment = OptinsFragment()

    fun createPasswordFragment(): Fragment =
            PasswordRegformFragment(
                    appTracker,
                    viewModelFactory
            )

}
