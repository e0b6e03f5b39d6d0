/*
 * States the preview screen can be in: loaded member details, or Initial.
 */
package net.jalvivia.android.profilecapture.preview.presentation

sealed class PreviewState {
    data class Success(
        val picture: String?,
        val title: String,
        val subtitle: String
    ) : PreviewState()

    object Initial : PreviewState()
}
