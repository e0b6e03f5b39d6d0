package net.jalvivia.android.app

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.i0
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import coil.compose.ImagePainter
import coil.compose.LocalImageLoader
import coil.compose.rememberImagePainter
import coil.request.ImageRequest
import net.jalvivia.android.common.profile.full.format.ProfilePictureViewState

@Composable
fun DisplayProfileImage(
    state: ProfilePictureViewState,
    imageSize: Int
) {
    val pictureUrl = state.pictureUrl
    val executeCallback = ImagePainter.ExecuteCallback.Default

    // The loader comes from the composition local, so the caller's loader and cache are used
    // instead of a new one.
    val imageLoader = LocalImageLoader.current

    // The request is built from the picture URL and the requested pixel size.
    val request = ImageRequest.Builder(LocalContext.current).b(pictureUrl).apply {
        d(imageSize)

    }.a()

    // No content description is given, so accessibility services skip the picture. The test tag
    // lets tests find each picture by its id.
    Image(
        painter = rememberImagePainter(
            request,
            imageLoader,
            executeCallback
        ),
        contentDescription = null,
        modifier = i0.k(Modifier, 0f, 1, null)
            .testTag(state.id)
    )
}
