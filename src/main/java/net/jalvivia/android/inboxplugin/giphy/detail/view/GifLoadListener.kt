package net.jalvivia.android.inboxplugin.giphy.detail.view

import android.graphics.drawable.Drawable
import androidx.vectordrawable.graphics.drawable.b
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import timber.log.Timber

/**
 * Failure handling is the same as in BitmapLoadListener. Text visibility follows the callbacks set
 * on the drawable, not load success.
 */
class GifLoadListener(
    private val onError: () -> Unit,
    private val displayGifText: (Boolean) -> Unit) : RequestListener<GifDrawable> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any,
        target: Target<GifDrawable?>,
        isFirstResource: Boolean
    ): Boolean {
        Timber.e(e, "Cannot load the gif")
        onError()

        return false
    }

    override fun onResourceReady(
        resource: GifDrawable,
        model: Any,
        target: Target<GifDrawable?>,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        resource.o(1)
        // The label is shown from a and hidden from b.
        resource.l(object : b() {
            override fun a(drawable: Drawable) {
                displayGifText(true)
                super.a(drawable)
            }

            override fun b(drawable: Drawable?) {
                displayGifText(false)
                super.b(drawable)
            }
        })
        // Returning false leaves setting the drawable on the target to Glide.
        return false
    }
}
