/*
 * A ConstraintLayout that inflates an illustration image, caption and title text, two action
 * buttons and a close button, fills them from XML attributes when constructed, then exposes
 * setters for the texts, the image and the click listeners. setTitle targets the caption view and
 * setDescription the title view. Buttons become visible only through their label attributes; the
 * label setters change text but not visibility, and no method here shows a hidden button.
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
import net.jalvivia.android.libs.design.system.databinding.ImageButtonVariantBinding

class IllustrationLayer @JvmOverloads constructor(
    ctx: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(ctx, attributeSet, defStyle) {

    private val binding: ImageButtonVariantBinding = ImageButtonVariantBinding.inflate(LayoutInflater.from(ctx), this)

    init {
        // Values come from the XML attributes first, then from the style referenced by defStyle;
        // the TypedArray must be recycled after the last read, as done below.
        val attr = context.theme.obtainStyledAttributes(
            attributeSet,
            DesignSystemStyleable.IllustrationLayer,
            defStyle,
            0
        )
        with(binding) {
            icon.setImageDrawable(attr.getDrawable(DesignSystemStyleable.IllustrationLayer_img))
            caption.text = attr.getString(DesignSystemStyleable.IllustrationLayer_caption)
            title.text = attr.getString(DesignSystemStyleable.IllustrationLayer_description)
            // A button is shown only when its label attribute exists; without one its visibility
            // stays as the inflated layout has it.
            attr.getString(DesignSystemStyleable.IllustrationLayer_positiveLabel)?.let { text ->
                primaryButton.isVisible = true
                primaryButton.text = text
            }
            attr.getString(DesignSystemStyleable.IllustrationLayer_negativeLabel)?.let { text ->
                secondaryButton.isVisible = true
                secondaryButton.text = text
            }
            // The close button is visible unless the attribute is set to false.
            closeButton.isVisible = attr.getBoolean(DesignSystemStyleable.IllustrationLayer_showClose, true)
        }
        attr.recycle()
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

    /**
     * A movement method such as LinkMovementMethod lets links in the description text respond to
     * taps.
     */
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

    /**
     * Replaces any earlier close listener; the lambda runs on every click of the close button.
     */
    fun setCloseListener(listener: () -> Unit) {
        with(binding.closeButton) {
            setOnClickListener {
                listener.invoke()
            }
        }
    }

    fun setIllustration(@DrawableRes resourceId: Int) {
        with(binding.icon) {
            setImageResource(resourceId)
        }
    }
}
