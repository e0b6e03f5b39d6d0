/*
 * Wraps a button, taken as the layout's first child, and gives it a loading look on demand. Its
 * text and icon tint go transparent while a centered progress bar, tinted with the button's former
 * text colors, sits over it. The saved text colors also serve as the loading flag and are put back
 * when loading ends.
 */
package net.jalvivia.android.loading.layout

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.Gravity
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.google.android.material.button.MaterialButton

class ButtonLoadingLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {
    private val progressBar = ProgressBar(context)
    private var savedTextColors: ColorStateList? = null

    private val transparentTint by lazy {
        ContextCompat.getColorStateList(context, LoadingLayoutResourceIds.resId)
    }

    fun setLoading(loading: Boolean) {
        val button = getChildAt(0)
        if (loading) {
            // If setLoading(true) runs twice, the first saved colors are kept, so the transparent
            // tint is never saved as the color to restore.
            savedTextColors = savedTextColors ?: (button as? Button)?.textColors

            (button as? Button)?.setTextColor(transparentTint)
            (button as? MaterialButton)?.iconTint = transparentTint

            progressBar.indeterminateTintList = savedTextColors

            val loadingViewSize = resources.getDimensionPixelOffset(LoadingLayoutResourceIdsAlt.resId)
            val newLayoutParams = LayoutParams(loadingViewSize, loadingViewSize)
            newLayoutParams.gravity = Gravity.CENTER

            // Detaches the progress bar from any current parent first, because addView throws if
            // the view already has one.
            progressBar.parent?.let { (it as ViewGroup).removeView(progressBar) }
            addView(progressBar, newLayoutParams)

            button.isClickable = false
        } else {
            savedTextColors?.let {
                (button as? Button)?.setTextColor(it)
                (button as? MaterialButton)?.iconTint = it
            }

            removeViewInLayout(progressBar)

            button.isClickable = true
            savedTextColors = null
        }
    }

    fun isLoading() = savedTextColors != null
}
