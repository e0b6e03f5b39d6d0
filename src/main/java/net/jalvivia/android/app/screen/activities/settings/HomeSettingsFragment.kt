/*
 * Hosts the home settings screen: child fragments are created through the injected settings
 * factory, and a tap on the toolbar's navigation icon hands the hosting activity to the router.
 */
package net.jalvivia.android.app.screen.activities.settings

import android.os.Bundle
import android.view.View
import net.jalvivia.android.app.SettingsFragmentFactory
import net.jalvivia.android.common.fragment.ViewBindingFragment
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.settings.home.databinding.HomeFragmentBinding

internal class HomeSettingsFragment(
    private val router: AppRouter,
    private val settingsFragmentFactory: SettingsFragmentFactory,
) : ViewBindingFragment<HomeFragmentBinding>(HomeFragmentBinding::inflate) {

    override fun onCreate(savedInstanceState: Bundle?) {
        // The factory has to be set before super.onCreate, because child fragments restored from
        // saved state are rebuilt there and would otherwise be created without it.
        childFragmentManager.fragmentFactory = settingsFragmentFactory
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getBinding().toolbar.setNavigationOnClickListener {
            // Does nothing while activity is null.
            activity?.let(router::attachActivity)
        }
    }
}
