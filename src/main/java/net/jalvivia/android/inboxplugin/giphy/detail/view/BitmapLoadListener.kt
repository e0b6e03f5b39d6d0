/*
 * A Glide listener for the still-image load that logs and reports failures through onError and
 * asks for the gif label to be shown on success.
 */
package net.jalvivia.android.inboxplugin.giphy.detail.view

import android.graphics.Bitmap
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import timber.log.Timber

class BitmapLoadListener(
    private val onError: () -> Unit,
    private val displayGifText: (Boolean) -> Unit) : RequestListener<Bitmap> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Bitmap?>,
        isFirstResource: Boolean
    ): Boolean {
        Timber.e(e, "Cannot load the gif as bitmap")
        onError()

        // Returning false lets Glide go on with its own failure handling on the target.
        return false
    }

    override fun onResourceReady(
        resource: Bitmap?,
        model: Any,
        target: Target<Bitmap?>,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        displayGifText(true)
        // Returning false lets Glide put the bitmap into the target itself.
        return false
    }
}
