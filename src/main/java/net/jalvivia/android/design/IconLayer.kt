/*
 * A ConstraintLayout that inflates an icon, two text views, two action buttons and a close button
 * into itself, fills them once from XML attributes in init, and afterwards lets callers change the
 * texts, the icon and the click listeners. setTitle writes to the caption view and setDescription
 * to the title view. Setting a button label in code does not change the button's visibility; only
 * a label attribute or showNegativeButton makes a button visible.
 */
package net.jalvivia.android.design

import android.content.Context
import android.text.method.MovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import net.jalvivia.android.libs.design.system.DesignSystemStyleable
import net.jalvivia.android.libs.design.system.databinding.ImageButtonBinding

class IconLayer @JvmOverloads constructor(
    ctx: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(ctx, attributeSet, defStyle) {

    private val binding: ImageButtonBinding = ImageButtonBinding.inflate(LayoutInflater.from(ctx), this)

    init {
        // Values come from the XML attributes first, then from the style referenced by defStyle;
        // the TypedArray must be recycled after the last read, as done below.
        val attr = context.theme.obtainStyledAttributes(
            attributeSet,
            DesignSystemStyleable.IconLayer,
            defStyle,
            0
        )
        with(binding) {
            icon.setImageDrawable(attr.getDrawable(DesignSystemStyleable.IconLayer_imageSrc))
            caption.text = attr.getString(DesignSystemStyleable.IconLayer_caption)
            title.text = attr.getString(DesignSystemStyleable.IconLayer_description)
            primaryButton.text =
                attr.getString(DesignSystemStyleable.IconLayer_positiveLabel)
            // A button is shown only when its label attribute exists; without one its visibility
            // stays as the inflated layout has it.
            attr.getString(DesignSystemStyleable.IconLayer_positiveLabel)?.let { text ->
                primaryButton.isVisible = true
                primaryButton.text = text
            }
            attr.getString(DesignSystemStyleable.IconLayer_negativeLabel)?.let { text ->
                secondaryButton.isVisible = true
                secondaryButton.text = text
            }
            // The close button is visible unless the attribute is set to false.
            closeButton.isVisible = attr.getBoolean(DesignSystemStyleable.IllustrationLayer_showClose, true)
        }
        attr.recycle()
    }

    /**
     * This is the only call that shows the secondary button after construction;
     * setNegativeButtonLabel alone does not.
     */
    fun showNegativeButton() {
        binding.secondaryButton.isVisible = true
    }

    fun setTitle(title: String) {
        with(binding.caption) {
            text = title
        }
    }

    fun setTitle(@StringRes title: Int) {
        with(binding.caption) {
            setText(title)
        }
    }

    fun setDescription(description: CharSequence) {
        with(binding.title) {
            text = description
        }
    }

    fun setDescriptionMovementMethod(movementMethod: MovementMethod) {
        binding.title.movementMethod = movementMethod
    }

    fun setDescription(@StringRes description: Int) {
        with(binding.title) {
            setText(description)
        }
    }

    fun setNegativeButtonLabel(label: String) {
        with(binding.secondaryButton) {
            text = label
        }
    }

    fun setNegativeButtonLabel(@StringRes label: Int) {
        with(binding.secondaryButton) {
            setText(label)
        }
    }

    /**
     * Each call replaces the button's earlier click listener, and the lambda runs with no
     * arguments on every click.
     */
    fun setNegativeButtonListener(listener: () -> Unit) {
        with(binding.secondaryButton) {
            setOnClickListener {
                listener.invoke()
            }
        }
    }

    fun setPositiveButtonListener(listener: () -> Unit) {
        with(binding.primaryButton) {
            setOnClickListener {
                listener.invoke()
            }
        }
    }

    fun setPositiveButtonLabel(label: String) {
        with(binding.primaryButton) {
            text = label
        }
    }

    fun setPositiveButtonLabel(@StringRes label: Int) {
        with(binding.primaryButton) {
            setText(label)
        }
    }

    fun setCloseListener(listener: () -> Unit) {
        with(binding.closeButton) {
            setOnClickListener {
                listener.invoke()
            }
        }
    }

    fun setIcon(@DrawableRes resourceId: Int) {
        with(binding.icon) {
            setImageResource(resourceId)
        }
    }
}
