/*
 * Shows the suspended settings screen and, on a tap of the toolbar's navigation icon, hands the
 * hosting activity to the router. The listener is set in onViewCreated, so each newly created view
 * gets its own listener.
 */
package net.jalvivia.android.app.screen.activities.settings

import android.os.Bundle
import android.view.View
import net.jalvivia.android.common.fragment.ViewBindingFragment
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.settings.suspended.databinding.SuspendedBinding

class SuspendedSettingsFragment(
    private val router: AppRouter
) : ViewBindingFragment<SuspendedBinding>(SuspendedBinding::inflate) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // As on the home settings screen, the router gets the activity only while attached.
        getBinding().toolbar.setNavigationOnClickListener {
            activity?.let(router::attachActivity)
        }
    }

}
