package net.jalvivia.android.inboxplugin.giphy.common.repository

/**
 * A GIF as the Giphy search answers it.
 */
data class GifData(val id: String?, val images: GifImages?)

data class GifImages(val image: GifImage?)

data class GifImage(val url: String?)
