/*
 * Draws one picture across the full width by wrapping DisplayProfileImage in a Box. ProfileScreen
 * uses it when a gallery has exactly one picture, instead of the pager.
 */
package net.jalvivia.android.app

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import net.jalvivia.android.common.profile.full.format.ProfilePictureViewState

/**
 * Full-width wrapper for one picture. placeholder is passed to DisplayProfileImage unchanged.
 */
@Composable
internal fun ProfileFormat(
    state: ProfilePictureViewState,
    placeholder: Int
) {
    Box(
        modifier = Modifier.fillMaxWidth()
    ) {
        DisplayProfileImage(
            state = state,
            placeholder = placeholder
        )
    }
}
