/*
 * Loads a member's profile picture with Coil, showing a placeholder drawable while it loads, and
 * draws it at full width, tagged with the state's id for tests.
 */
package net.jalvivia.android.app

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import coil.compose.LocalImageLoader
import coil.compose.rememberImagePainter
import coil.request.ImageRequest
import net.jalvivia.android.common.profile.full.format.ProfilePictureViewState

@Composable
fun DisplayProfileImage(
    state: ProfilePictureViewState,
    placeholder: Int
) {
    val pictureUrl = state.pictureUrl

    // This uses the loader provided through the composition, so any loader supplied higher in the
    // tree is used.
    val imageLoader = LocalImageLoader.current

    // The request is built from the picture URL, with the placeholder drawable shown while it loads.
    val request = ImageRequest.Builder(LocalContext.current).data(pictureUrl).apply {
        placeholder(placeholder)

    }.build()

    // The image has no content description.
    Image(
        painter = rememberImagePainter(
            request,
            imageLoader
        ),
        contentDescription = null,
        modifier = Modifier.fillMaxWidth()
            .testTag(state.id)
    )
}
