package net.jalvivia.android.app.screen.activities.settings

import android.os.Bundle
import android.view.View
import net.jalvivia.android.common.fragment.ViewBindingFragment
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.settings.suspended.databinding.FragmentSettingsSuspendedAccountBinding

class SuspendedSettingsFragment(
    private val router: AppRouter
) : ViewBindingFragment<FragmentSettingsSuspendedAccountBinding>(FragmentSettingsSuspendedAccountBinding::inflate) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Unlike the home settings screen, lifecycleActivity goes to the router as it is, null
        // included.
        binding.toolbar.setNavigationOnClickListener {
            router.attachActivity(lifecycleActivity)
        }
    }

}
