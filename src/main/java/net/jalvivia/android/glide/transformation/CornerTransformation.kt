/*
 * A Glide bitmap transformation. It draws the source through a clamped BitmapShader into a pooled
 * bitmap of the same size, as a rounded rectangle. When a corner is given, it then paints the
 * other three corners back square with the same shader. The radius and corner make up both the
 * disk cache key and equality, so Glide treats instances with equal settings as the same
 * transformation.
 */
package net.jalvivia.android.glide.transformation

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Rounds one corner of the image, or all four when no corner is given.
 */
class CornerTransformation(
    private val radius: Float,
    private val corner: Corner? = null
) : BitmapTransformation() {

    enum class Corner { TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT }

    /**
     * outWidth and outHeight are not used; the result always has the source's width and height.
     */
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val width = toTransform.width
        val height = toTransform.height
        // ARGB_8888 gives the corners cut off by the rounding an alpha channel.
        val result = pool.get(width, height, Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            shader = BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        }
        val canvas = Canvas(result)
        // With a null corner nothing else is drawn, so all four corners keep this rounding.
        canvas.drawRoundRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), radius, radius, paint)
        // Corners that stay square are painted over with plain rectangles.
        Corner.values().filter { corner != null && it != corner }.forEach {
            // Left corners start at x 0 and right corners at width minus radius. For example, with
            // width 100 and radius 20 a right corner starts at x 80.
            val left = if (it == Corner.TOP_LEFT || it == Corner.BOTTOM_LEFT) 0f else width - radius
            // Top corners start at y 0 and bottom corners at height minus radius. For example,
            // with height 80 and radius 20 a bottom corner starts at y 60.
            val top = if (it == Corner.TOP_LEFT || it == Corner.TOP_RIGHT) 0f else height - radius
            // Each square is radius by radius and repaints the source pixels the rounding had cut
            // off.
            canvas.drawRect(left, top, left + radius, top + radius, paint)
        }
        return result
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // Adding radius and corner to the key keeps cached results for different settings apart.
        messageDigest.update("CornerTransformation($radius,$corner)".toByteArray())
    }

    override fun equals(other: Any?): Boolean =
        other is CornerTransformation && other.radius == radius && other.corner == corner

    /**
     * Hashes the same string as the cache key, so instances that are equal also hash alike.
     */
    override fun hashCode(): Int = "CornerTransformation($radius,$corner)".hashCode()
}
