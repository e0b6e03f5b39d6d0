/*
 * FrameLayout that renders one AudioCallMenuItemData as two tinted images. The icon image uses
 * backgroundIcon and the button image uses phoneIcon. Each image is shown only when its resource
 * is non-null and is then tinted with that resource as a color state list.
 */
package net.jalvivia.android.audio.call.menu.toolbar.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import net.jalvivia.android.audio.call.menu.toolbar.databinding.ToolbarBinding

internal class AudioCallAccessLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated into this layout at construction, so the binding's views exist before the first
     * bindViewData call.
     */
    private val binding: ToolbarBinding = ToolbarBinding.inflate(LayoutInflater.from(context), this)

    fun bindViewData(
        viewData: AudioCallMenuItemData,
        onClickListener: OnClickListener? = null
        ) {

        with(binding.icon) {
            isVisible = viewData.backgroundIcon != null
            // A null resource sets the tint to null, so a reused view does not keep the color from
            // an earlier state.
            imageTintList = viewData.backgroundIcon?.let { drawableRes ->
                ContextCompat.getColorStateList(this@AudioCallAccessLayout.context, drawableRes)
            }
        }

        with(binding.button) {
            isVisible = viewData.phoneIcon != null
            imageTintList = viewData.phoneIcon?.let { drawableRes ->
                ContextCompat.getColorStateList(this@AudioCallAccessLayout.context, drawableRes)
            }
            // This is set even when the listener is null, so rebinding without a listener removes
            // the previous one.
            setOnClickListener(onClickListener)
        }
    }
}
