/*
 * A shapeable image view that loads a profile picture from a URL through Glide and shows a flat
 * placeholder color while loading or after being cleared.
 */
package net.jalvivia.android.design

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.imageview.ShapeableImageView
import net.jalvivia.android.libs.design.system.DesignSystemAttrs
import net.jalvivia.android.libs.design.system.DesignSystemColors

class ProfilePicture @JvmOverloads constructor(
    ctx: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = DesignSystemAttrs.designAttrPrimary
) : ShapeableImageView(
    ctx,
    attributeSet,
    defStyleAttr
) {

    private val placeholderDrawable = ColorDrawable(ContextCompat.getColor(ctx, DesignSystemColors.placeholder))

    fun clearImage() {
        // Cancels any pending Glide load for this view first, so a late result cannot replace the
        // placeholder.
        Glide.with(context).clear(this)
        setImageDrawable(placeholderDrawable)
    }

    fun loadUrl(url: String?, fallbackId: Int) {
        // A null url shows the fallbackId drawable instead of starting a load; a loaded image is
        // center-cropped.
        Glide.with(context)
            .load(url)
            .placeholder(placeholderDrawable)
            .apply(RequestOptions().centerCrop())
            .fallback(fallbackId)
            .into(this)
    }
}
