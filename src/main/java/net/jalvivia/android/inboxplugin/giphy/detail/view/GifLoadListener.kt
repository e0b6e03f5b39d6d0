/*
 * A Glide listener for the animated load. It logs failures and reports them through onError. On
 * success it makes the gif play once and ties the label's visibility to the start and end of the
 * animation.
 */
package net.jalvivia.android.inboxplugin.giphy.detail.view

import android.graphics.drawable.Drawable
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import timber.log.Timber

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

        // Returning false keeps Glide's default failure handling on the target.
        return false
    }

    override fun onResourceReady(
        resource: GifDrawable,
        model: Any,
        target: Target<GifDrawable?>,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        // A loop count of 1 plays the animation a single time, so onAnimationEnd fires after one
        // pass.
        resource.setLoopCount(1)
        // The label is shown when the animation starts and hidden when it ends.
        resource.registerAnimationCallback(object : Animatable2Compat.AnimationCallback() {
            override fun onAnimationStart(drawable: Drawable) {
                displayGifText(true)
                super.onAnimationStart(drawable)
            }

            override fun onAnimationEnd(drawable: Drawable) {
                displayGifText(false)
                super.onAnimationEnd(drawable)
            }
        })
        // Returning false lets Glide set the drawable on the image view target, which starts the
        // animation and fires the callback registered above.
        return false
    }
}
