/*
 * Compound ConstraintLayout that inflates its own binding and, at construction, fills the title,
 * description, button text and icon from XML attributes. The public view properties read the
 * binding on every access, and setLoading switches between the content and a loader.
 */
package jalvivia.android.me.breaker.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import jalvivia.android.me.breaker.view.databinding.MeBreakerViewBinding

class MeBreakerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The two-argument inflate attaches the inflated layout to this view as its parent.
     */
    private val binding = MeBreakerViewBinding.inflate(LayoutInflater.from(context), this)
    val title: TextView get() = binding.titleTextView
    val description: TextView get() = binding.descriptionTextView
    val button: Button get() = binding.ctaButton
    val icon: ImageView get() = binding.iconImageView

    init {
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.MeBreakerView,
            0,
            0
        )

        with(binding) {
            titleTextView.text = typedArray.getString(R.styleable.MeBreakerView_title)
            descriptionTextView.text = typedArray.getString(R.styleable.MeBreakerView_description)
            ctaButton.text = typedArray.getString(R.styleable.MeBreakerView_ctaText)
            // If the icon attribute is absent, the resource id falls back to 0.
            iconImageView.setImageResource(
                typedArray.getResourceId(R.styleable.MeBreakerView_icon, 0)
            )

            // Tinting defaults to on, so only an explicit false clears the tint list and leaves
            // the icon in its own colours.
            if (typedArray.getBoolean(R.styleable.MeBreakerView_iconTinted, true).not()) {
                iconImageView.imageTintList = null
            }
        }

        // The TypedArray must be recycled once read, and it is not used after this point.
        typedArray.recycle()
    }

    /**
     * Passing true shows only the loader and hides the title, description, icon and button;
     * passing false reverses every visibility.
     */
    fun setLoading(isLoading: Boolean) {
        val loader = binding.loader
        loader.visibility = if (isLoading) View.VISIBLE else View.GONE
        title.visibility = if (!isLoading) View.VISIBLE else View.GONE
        description.visibility = if (!isLoading) View.VISIBLE else View.GONE
        icon.visibility = if (!isLoading) View.VISIBLE else View.GONE
        button.visibility = if (isLoading) View.GONE else View.VISIBLE
    }
}
