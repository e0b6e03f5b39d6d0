/*
 * Supplies PaymentWebFragment instances with the tracker, the remote config and the shared view
 * model factory, since the default factory only calls no-argument constructors; every other class
 * goes to the default FragmentFactory.
 */
package net.jalvivia.android.payment.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import net.jalvivia.android.payment.webview.PaymentWebFragment
import net.jalvivia.android.payment.webview.WebPaymentViewModelFactory
import net.jalvivia.android.tracker.AppTracker
import net.jalvivia.remoteconfig.RemoteConfig

class PaymentFragmentFactory(
    private val appTracker: AppTracker,
    private val remoteConfig: RemoteConfig,
    private val viewModelFactory: WebPaymentViewModelFactory,
) : FragmentFactory() {

    /**
     * The FragmentManager also uses this when it recreates fragments, so restored payment
     * fragments get the same dependencies.
     */
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        val cls = loadFragmentClass(classLoader, className)
        return if (cls.kotlin == PaymentWebFragment::class) {
            createPaymentFragment()
        } else {
            super.instantiate(classLoader, className)
        }
    }

    private fun createPaymentFragment() = PaymentWebFragment(
        appTracker,
        remoteConfig
    ) { viewModelFactory }
}
