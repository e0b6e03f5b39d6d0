/*
 * A compound view that inflates the icon-and-label item layout into itself. It fills the icon and
 * label from styled XML attributes, and setIcon and setTitle can replace either one afterwards.
 */
package net.jalvivia.android.profilecapture.criteria

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import net.jalvivia.android.profilecapture.ProfileCaptureStyleable
import net.jalvivia.android.profilecapture.databinding.ProfileCaptureFabItemBinding

class ProfileCaptureCriteriaHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: ProfileCaptureFabItemBinding

    init {
        // Inflating with this as the parent attaches the item layout directly to this
        // ConstraintLayout.
        binding = ProfileCaptureFabItemBinding.inflate(LayoutInflater.from(context), this)

        // Passes defStyleAttr with a default style resource of 0, so values come from the XML
        // attributes and the theme's style attribute only.
        val array = context.theme.obtainStyledAttributes(
            attrs,
            ProfileCaptureStyleable.attributes,
            defStyleAttr,
            0
        )

        // A missing icon or label attribute leaves the layout's own default in place.
        array.getDrawable(ProfileCaptureStyleable.iconIndex)?.let {
            binding.itemFab.setImageDrawable(it)
        }

        array.getString(ProfileCaptureStyleable.labelIndex)?.let {
            binding.itemLabel.text = it
        }

        // Recycling must come after every read from the array, because the array cannot be used
        // once it has been recycled.
        array.recycle()
    }

    fun setIcon(@DrawableRes iconRes: Int) {
        binding.itemFab.setImageResource(iconRes)
    }

    fun setTitle(text: String) {
        binding.itemLabel.text = text
    }

    fun setTitle(@StringRes titleRes: Int) {
        binding.itemLabel.setText(titleRes)
    }
}
