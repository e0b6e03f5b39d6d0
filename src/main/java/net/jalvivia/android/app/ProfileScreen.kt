/*
 * Renders the gallery from a nullable state: a spinner while it is null, an error layout with
 * retry on GalleryError, and the pictures on success. A Scaffold holds the top bar with back and
 * the optional badge, the caller's bottom bar, and a background color that depends on the state.
 * ErrorScreen and LoadingScreen are private helpers that center their content.
 */
package net.jalvivia.android.app

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import net.jalvivia.android.app.presentation.ProfileGalleryState
import net.jalvivia.android.app.screen.activities.profile.ProfileStyleIds
import net.jalvivia.android.design.compose.CenteredTopAppBar
import net.jalvivia.android.design.compose.DisabledColor
import net.jalvivia.android.design.compose.ErrorLayout
import net.jalvivia.android.design.compose.ErrorLayoutData
import net.jalvivia.android.design.compose.OnPrimaryColor
import net.jalvivia.android.gentlemanbadge.badge.presentation.BadgeViewState as GentlemanBadgeViewState

/**
 * currentPosition is owned by the caller, so the pager can start again on the page last shown
 * after it leaves composition.
 */
@Composable
internal fun ProfileScreen(
    state: ProfileGalleryState?,
    badge: GentlemanBadgeViewState?,
    currentPosition: MutableState<Int>,
    onRetry: () -> Unit,
    onBack: () -> Unit,
    bottomBar: @Composable () -> Unit
) {
    // The background is DisabledColor only for a successful gallery; the loading and error states
    // use OnPrimaryColor.
    Scaffold(
        modifier = Modifier.fillMaxWidth(),
        topBar = {
            CenteredTopAppBar(
                title = "",
                onBack = onBack,
                actions = {
                    if (badge is GentlemanBadgeViewState.Loaded && badge.viewModel.isVisible) {
                        // The icon shows only when the badge has loaded and its view model marks
                        // it visible. A null badge, which ProfileGalleryScreen passes when the
                        // flag is off, draws nothing.
                        Image(
                            painter = painterResource(id = badge.viewModel.imageRes),
                            contentDescription = null
                        )
                    }
                }
            )
        },
        bottomBar = bottomBar,
        backgroundColor = when (state) {
            is ProfileGalleryState.GallerySuccess -> DisabledColor
            else -> OnPrimaryColor
        }
    ) { innerPadding ->
        Box(
            modifier = Modifier
                .padding(innerPadding)
        ) {
            when (state) {
                // A null state means no gallery result has arrived yet, so only the spinner is
                // shown.
                null -> LoadingScreen()
                // GalleryError is matched by equality, not by type; its retry button calls the
                // caller's onRetry.
                ProfileGalleryState.GalleryError -> ErrorScreen(onRetry = onRetry)
                is ProfileGalleryState.GallerySuccess -> {
                    // An empty picture list leaves the content area blank. A single picture is
                    // drawn without the pager, so no page indicator appears. Two or more pictures
                    // go through the pager.
                    when (state.viewData.pictures.size) {
                        0 -> {}
                        1 -> ProfileFormat(state = state.viewData.pictures.first(), placeholder = 0)
                        else -> ProfilePicturesPager(
                            profilePicturesViewState = state.viewData,
                            currentPosition = currentPosition
                        )
                    }
                }
            }
        }
    }
}

/**
 * Centers ErrorLayout across the width. The title, subtitle and button texts come from the
 * ProfileStyleIds string resources, and the button calls onRetry.
 */
@Composable
private fun ErrorScreen(
    onRetry: () -> Unit
) {
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        ErrorLayout(
            data = ErrorLayoutData(
                title = stringResource(
                    id = ProfileStyleIds.themeDarkStyle
                ),
                subtitle = stringResource(id = ProfileStyleIds.themeStyle),
                button = stringResource(id = ProfileStyleIds.themeAltStyle)
            ),
            onClick = onRetry
        )
    }
}

/**
 * Shown while the state is null; it has no timeout, so it stays until a gallery state arrives.
 */
@Composable
private fun LoadingScreen() {
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator()
    }
}
