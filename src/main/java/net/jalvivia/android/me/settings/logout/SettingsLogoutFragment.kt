/*
 * Shows a logout button with a checkbox. A click asks the view model to log out, optionally
 * clearing saved credentials, and any state emitted afterwards sends the user to the login screen
 * in a fresh task. The view model comes from the injected factory producer and is scoped to this
 * fragment.
 */
package net.jalvivia.android.me.settings.logout

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import net.jalvivia.android.common.fragment.ViewBindingFragment
import net.jalvivia.android.me.settings.logout.databinding.LogoutBinding
import net.jalvivia.android.routing.AppRouter

class SettingsLogoutFragment(
    private val router: AppRouter,
    viewModelFactory: () -> ViewModelProvider.Factory
) : ViewBindingFragment<LogoutBinding>(LogoutBinding::inflate) {

    private val viewModel: SettingsLogoutViewModel by viewModels(factoryProducer = viewModelFactory)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with the view lifecycle owner removes the observer when the view is destroyed,
        // while the view model lives on.
        viewModel.state.observe(viewLifecycleOwner, this::onLogoutStateChanged)

        getBinding().button.setOnClickListener(this::onLogoutClicked)
    }

    private fun onLogoutStateChanged(state: SettingsLogoutState) {
        // The state value is not inspected: any emission opens login, and LoggedOut is the only
        // kind there is.
        openLoginScreen()
    }

    private fun onLogoutClicked(view: View) {
        viewModel.logout(clearStoredCredentials = getBinding().checkBox.isChecked)
    }

    private fun openLoginScreen() {
        val intent =
            router.authRoutes().login(null, null)
                // Clear back stack
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)

        startActivity(intent)

    }
}
