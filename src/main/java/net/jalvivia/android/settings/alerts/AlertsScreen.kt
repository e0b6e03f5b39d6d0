/*
 * Binds AlertsViewModel, obtained through the given factory, to the stateless AlertsScreen
 * overload. It reloads on every resume and on retry, and forwards setting changes to updateValue.
 */
package net.jalvivia.android.settings.alerts

import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import net.jalvivia.android.compose.lifecycleEffect

@Composable
fun AlertsScreen(
    factory: ViewModelProvider.Factory,
    onBack: () -> Unit,
) {
    val viewModel = viewModel<AlertsViewModel>(factory = factory)
    lifecycleEffect(onResume = { viewModel.load() })

    // The state is null until the view model's LiveData holds its first value.
    AlertsScreen(
        state = viewModel.state.observeAsState(null).value,
        onUpdate = viewModel::updateValue,
        onBack = onBack,
        onRetry = { viewModel.load() },
    )
}
