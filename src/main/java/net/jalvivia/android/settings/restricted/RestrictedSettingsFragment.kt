/*
 * Hosts the restricted settings screen. Its child fragments are created through the injected
 * settings factory, and the toolbar's navigation button attaches the host activity to the app
 * router.
 */
package net.jalvivia.android.settings.restricted

import android.os.Bundle
import android.view.View
import net.jalvivia.android.common.fragment.ViewBindingFragment
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.settings.restricted.databinding.RestrictedFragmentBinding

class RestrictedSettingsFragment(
    private val router: AppRouter,
    private val settingsFragmentFactory: SettingsFragmentFactory
) : ViewBindingFragment<RestrictedFragmentBinding>(RestrictedFragmentBinding::inflate) {

    @Suppress("UNUSED_PARAMETER")
    private fun onNavigationClick(v: View) {
        this.activity?.let { activity -> router.attachActivity(activity) }
    }

    override fun onCreate(bundle: Bundle?) {
        // This must be set before super.onCreate, which can recreate saved child fragments and
        // needs this factory to pass them constructor arguments.
        childFragmentManager.fragmentFactory = settingsFragmentFactory
        super.onCreate(bundle)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        getBinding().toolbar.setNavigationOnClickListener { onNavigationClick(it) }
    }

}
