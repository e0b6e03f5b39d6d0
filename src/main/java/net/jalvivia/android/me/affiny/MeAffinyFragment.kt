/*
 * Shows a cross-sell card whose visibility follows a remote-config flag. Tapping its button
 * records a tracking event, then opens the store page for a package name that is also read from
 * remote config. Both values are read fresh each time, so config changes apply without recreating
 * the fragment.
 */
package net.jalvivia.android.me.affiny

import android.content.ActivityNotFoundException
import android.os.Bundle
import android.view.View
import jalvivia.android.affiny.databinding.MeAffinyFragmentBinding
import net.jalvivia.android.common.fragment.ViewBindingFragment
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.tracker.AppTracker
import net.jalvivia.remoteconfig.RemoteConfig
import timber.log.Timber

class MeAffinyFragment(
    private val remoteConfig: RemoteConfig,
    private val router: AppRouter,
    private val appTracker: AppTracker
) : ViewBindingFragment<MeAffinyFragmentBinding>(MeAffinyFragmentBinding::inflate) {

    private fun openAffinyStore(view: View) {
        appTracker.trackEvent("CROSS_SELL", "BREAKER_AFFINY", "CLICK")
        // A null package name ends the flow silently, after the click has already been tracked.
        val affinyPackageName = remoteConfig.forNamespace("affiny").getString("package_name")
        affinyPackageName?.let { packageName ->
            context?.also { context ->
                router.storeRoutes().store(context, packageName)?.let { intent ->
                    try {
                        context.startActivity(intent)
                    }catch (e: ActivityNotFoundException){
                        // A missing store app is only logged at verbose level, with no message to
                        // the user.
                        Timber.v(e, "Cannot open store")
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Comparing with true treats a missing flag (null) as off, so the card stays hidden.
        getBinding().meAffinyView.visibility = if(remoteConfig.forNamespace("feature-flip").getBoolean("affiny_cross_sell") == true) View.VISIBLE else View.GONE
        getBinding().meAffinyView.button.setOnClickListener { openAffinyStore(it) }
    }
}
