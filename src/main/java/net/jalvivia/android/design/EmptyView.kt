/*
 * Vertical linear layout for an empty state that inflates a title, subtitle and action button into
 * itself. It exposes their text and the subtitle's visibility as delegated properties. On creation
 * it applies XML attributes, including a top icon on the title.
 */
package net.jalvivia.android.design

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isVisible
import net.jalvivia.android.libs.design.system.DesignSystemStyleable
import net.jalvivia.android.libs.design.system.databinding.ButtonBarBinding

class EmptyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = ButtonBarBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Delegates to the bound view's property through a property reference, so reads and writes go
     * straight to the TextView with no backing field.
     */
    var title: CharSequence by binding.title::text

    var description: CharSequence by binding.subtitle::text

    var descriptionVisible: Boolean by binding.subtitle::isVisible

    var cta: CharSequence by binding.actionButton::text

    init {
        context.theme.obtainStyledAttributes(attrs, DesignSystemStyleable.emptyView, 0, 0).apply {
            // A missing string attribute leaves the inflated text as it is, while description
            // visibility defaults to hidden.
            getString(DesignSystemStyleable.emptyViewTitle)?.let { title = it }
            getString(DesignSystemStyleable.emptyViewDescription)?.let { description = it }
            binding.subtitle.isVisible = getBoolean(DesignSystemStyleable.emptyViewDescriptionVisible, false)
            getString(DesignSystemStyleable.emptyViewCta)?.let { cta = it }
            binding.title.setCompoundDrawablesWithIntrinsicBounds(
                0,
                getResourceId(DesignSystemStyleable.emptyViewIcon, 0),
                0,
                0
            )
            recycle()
        }
        orientation = VERTICAL
    }

    fun setCtaClickListener(l: ((View) -> Unit)?) {
        // Passing null clears the listener; otherwise the lambda is wrapped in a
        // View.OnClickListener.
        binding.actionButton.setOnClickListener(l?.let { View.OnClickListener { view -> l(view) } })
    }
}
