/*
 * Picks what the alerts screen shows from a nullable view state, all under a top bar whose
 * navigation action calls onBack. A null state shows a centred spinner. Empty shows an error
 * layout whose button calls onRetry. Data shows the alert list, wired to onUpdate.
 */
package net.jalvivia.android.settings.alerts

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import net.jalvivia.android.design.compose.ErrorLayout
import net.jalvivia.android.design.compose.ErrorLayoutData
import net.jalvivia.android.design.compose.TopAppBar
import net.jalvivia.android.settings.alerts.presenter.AlertsViewState

@Composable
fun AlertsScreen(
    state: AlertsViewState?,
    onUpdate: (String, Boolean) -> Unit,
    onBack: () -> Unit,
    onRetry: () -> Unit
) {
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = { TopAppBar(title = stringResource(AlertStringIds.TOP_BAR_TITLE), onNavigation = onBack) }
    ) {
        // Only a null state shows progress. Once any state arrives, the spinner is replaced.
        when (state) {
            null -> LoadingIndicator()
            is AlertsViewState.Empty -> ActionButton(onClick = onRetry)
            is AlertsViewState.Data -> AlertsList(
                state = state,
                onValueChange = onUpdate
            )
        }
    }
}

/**
 * Despite its name, this draws a full error layout at the top centre, with title, subtitle and
 * button text taken from string resources. The button's click calls onClick.
 */
@Composable
fun ActionButton(
    onClick: () -> Unit
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopCenter
    ) {
        ErrorLayout(
            data = ErrorLayoutData(
                title = stringResource(AlertStringIds.ERROR_TAG),
                subtitle = stringResource(AlertStringIds.ERROR_TITLE),
                button = stringResource(AlertStringIds.ERROR_ACTION)
            ),
            onClick = onClick
        )
    }
}

/**
 * Fills the available space and centres an indeterminate progress spinner.
 */
@Composable
fun LoadingIndicator() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator()
    }
}
