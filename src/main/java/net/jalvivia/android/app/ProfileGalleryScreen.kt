/*
 * Shows the profile gallery screen by connecting the profile gallery and gentleman badge view
 * models to ProfileScreen. Both view models come from the same factory, and each lifecycleEffect
 * starts a load for the same aboId. Their LiveData is observed as Compose state, so ProfileScreen
 * recomposes whenever either one posts a value. Retry reruns only the gallery load, not the badge
 * load.
 */
package net.jalvivia.android.app

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.livedata.observeAsState
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import net.jalvivia.android.compose.lifecycleEffect
import net.jalvivia.android.gentlemanbadge.badge.GentlemanBadgeViewModel
import net.jalvivia.remoteconfig.RemoteConfig

@Composable
fun ProfileGalleryScreen(
    factory: ViewModelProvider.Factory,
    remoteConfig: RemoteConfig,
    aboId: String,
    currentPosition: MutableState<Int>,
    onBack: () -> Unit,
    bottomBar: @Composable (() -> Unit)
) {
    // The passed factory must be able to build both view model types.
    val profileGalleryViewModel = viewModel<ProfileGalleryViewModel>(factory = factory)
    val gentlemanBadgeViewModel = viewModel<GentlemanBadgeViewModel>(factory = factory)

    lifecycleEffect {
        profileGalleryViewModel.getPictures(aboId)
    }
    lifecycleEffect {
        gentlemanBadgeViewModel.handleGentlemanBadge(aboId)
    }
    val profileState = profileGalleryViewModel.liveData.observeAsState()
    val badgeState = gentlemanBadgeViewModel.state.observeAsState()

    // The gallery LiveData starts with no value, so profileState.value is null until the first
    // result is posted. The == true comparison treats any non-true flag value as disabled.
    ProfileScreen(
        state = profileState.value,
        // The badge is only passed on when its feature flag is enabled.
        badge = if (remoteConfig.forNamespace("feature-flip").getBoolean("gentleman_badge") == true) badgeState.value else null,
        currentPosition = currentPosition,
        onRetry = { profileGalleryViewModel.getPictures(aboId) },
        onBack = onBack,
        bottomBar = bottomBar
    )
}
