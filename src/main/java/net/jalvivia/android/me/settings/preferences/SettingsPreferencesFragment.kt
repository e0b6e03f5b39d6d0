/*
 * Shows the account preferences list. Three rows launch account intents from the router, one of
 * them after sending a tracking event, and the remaining row opens the about dialog as a child
 * fragment.
 */
package net.jalvivia.android.me.settings.preferences

import android.os.Bundle
import android.view.View
import net.jalvivia.android.common.fragment.ViewBindingFragment
import net.jalvivia.android.me.settings.preferences.databinding.PreferencesItemBinding
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.tracker.AppTracker

/**
 * Because it takes constructor arguments, the framework can only re-create it through a
 * FragmentFactory that supplies them.
 */
internal class SettingsPreferencesFragment(
    private val router: AppRouter,
    private val tracker: AppTracker
) : ViewBindingFragment<PreferencesItemBinding>(PreferencesItemBinding::inflate) {

    private fun openAccountSettings(view: View) {
        startActivity(router.account.accountSettings())
    }

    private fun openPrivacySettings(view: View) {
        startActivity(router.account.accountEmail())
    }

    private fun suspendAccount(view: View) {
        tracker.trackEvent("Preferences", "tap", "SuspendMyAccount")
        startActivity(router.account.accountPassword())
    }

    private fun openAboutFragment(view: View) {
        // Added with no container and no tag, the dialog fragment shows itself as a dialog, and
        // each tap adds another instance.
        childFragmentManager.beginTransaction()
            .add(SettingsAboutFragment(), null)
            .commit()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getBinding().thirdItem.setOnClickListener(::openAccountSettings)
        getBinding().secondItem.setOnClickListener(::openPrivacySettings)
        getBinding().fourthItem.setOnClickListener(::suspendAccount)
        getBinding().firstItem.setOnClickListener(::openAboutFragment)
    }
}
