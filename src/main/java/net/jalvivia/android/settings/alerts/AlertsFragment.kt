/*
 * Hosts the alerts settings screen in a fragment: it returns a ComposeView that renders
 * AlertsScreen inside AppSurface, passes the injected view model factory through, and sends the
 * back action to the router with the hosting activity.
 */
package net.jalvivia.android.settings.alerts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import net.jalvivia.android.common.fragment.BaseHashFragment
import net.jalvivia.android.design.compose.AppSurface
import net.jalvivia.android.routing.AppRouter

class AlertsFragment(
    private val router: AppRouter,
    private val factory: ViewModelProvider.Factory,
) : BaseHashFragment() {

    /**
     * requireActivity runs only when the back lambda is invoked, not while the view is built.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        setContent {
            AppSurface {
                AlertsScreen(
                    factory = factory,
                    onBack = { router.attachActivity(requireActivity()) },
                )
            }
        }
    }
}
