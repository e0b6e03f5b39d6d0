/*
 * Builds the cancellation flow's fragments through their constructors, handing each one the
 * dependencies given to this factory. The fragment manager calls instantiate with a class name,
 * also when it recreates fragments. The class is loaded, its Kotlin class is matched against five
 * fragment types, and the matching private builder makes a new instance. Any other class goes to
 * the default FragmentFactory, which needs a no-argument constructor. All five builders receive
 * appTracker, while clock goes only to ConfirmationFragment and reCaptcha and memberAccountManager
 * only to LoginFragment.
 */
package net.jalvivia.android.payment.auto.renewal.cancellation

import android.ilius.net.captcha.ReCaptcha
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import java.time.Clock
import net.jalvivia.android.api.xl.ServiceFactory
import net.jalvivia.android.app.managers.AccountManager
import net.jalvivia.android.app.network.webservices.WebserviceCallFactory
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.payment.auto.renewal.cancellation.confirmation.CancellationReasonFragment
import net.jalvivia.android.payment.auto.renewal.cancellation.confirmation.ConfirmationFragment
import net.jalvivia.android.payment.auto.renewal.cancellation.login.LoginFragment
import net.jalvivia.android.payment.auto.renewal.cancellation.unsubcribe.BenefitsFragment
import net.jalvivia.android.payment.auto.renewal.cancellation.unsubcribe.ReasonFragment
import net.jalvivia.android.tracker.AppTracker
import net.jalvivia.remoteconfig.RemoteConfig

internal class CancellationFragmentFactory(
    private val appTracker: AppTracker,
    private val executorFactory: ExecutorFactory,
    private val serviceFactory: ServiceFactory,
    private val asyncServiceCreator: WebserviceCallFactory,
    private val memberAccountManager: AccountManager,
    private val reCaptcha: ReCaptcha,
    private val remoteConfig: RemoteConfig,
    private val clock: Clock,
) : FragmentFactory() {

    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        // loadFragmentClass resolves the name through the given class loader and fails if the
        // class is missing or is not a Fragment.
        val klass = loadFragmentClass(classLoader, className)
        // The KClass values are compared for equality, so only these exact classes match, and a
        // subclass of one of them falls through to super.
        return when (klass.kotlin) {
            ConfirmationFragment::class -> createConfirmationFragment()
            LoginFragment::class -> createLoginFragment()
            CancellationReasonFragment::class -> createConfirmedFragment()
            BenefitsFragment::class -> createUnsubscribeFragment()
            ReasonFragment::class -> createUnsubscribeStepFragment()
            else -> super.instantiate(classLoader, className)
        }
    }

    /**
     * Each builder returns a new instance on every call, so no fragment is shared between
     * instantiate calls.
     */
    private fun createConfirmationFragment() = ConfirmationFragment(appTracker, serviceFactory, asyncServiceCreator, clock)
    private fun createLoginFragment() = LoginFragment(appTracker, memberAccountManager, asyncServiceCreator, serviceFactory, reCaptcha, remoteConfig)
    private fun createConfirmedFragment() = CancellationReasonFragment(appTracker)
    private fun createUnsubscribeFragment() = BenefitsFragment(appTracker)
    /**
     * ReasonFragment takes asyncServiceCreator before serviceFactory, while LoginFragment takes
     * them the other way round.
     */
    private fun createUnsubscribeStepFragment() = ReasonFragment(appTracker, asyncServiceCreator, serviceFactory, remoteConfig)
}
