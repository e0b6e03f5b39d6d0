/*
 * A list row with a title, an optional subtitle group and a switch. XML attributes set the initial
 * texts and the enabled and checked states, and a checked-change listener keeps the subtitle group
 * in step with the switch and forwards each change to onSwitchChangedListener. After construction,
 * the subtitle group shows only when the switch is checked and the subtitle has text; during init
 * the attributes decide.
 */
package net.jalvivia.android.design

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.Switch
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.google.android.material.color.MaterialColors
import net.jalvivia.android.libs.design.system.DesignSystemAttrs
import net.jalvivia.android.libs.design.system.DesignSystemStyleable
import net.jalvivia.android.libs.design.system.databinding.SwitchGroupBinding

class ListItemWithSwitchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private val binding: SwitchGroupBinding =
        SwitchGroupBinding.inflate(LayoutInflater.from(context), this)

    init {
        val attr = context.theme.obtainStyledAttributes(
            attrs,
            DesignSystemStyleable.SwitchText,
            defStyle,
            0
        )

        with(binding) {
            val titleText: String? = attr.getString(DesignSystemStyleable.SwitchText_titleText)
            val subtitleText: String? = attr.getString(DesignSystemStyleable.SwitchText_subtitleText)

            titleText?.run {
                setTitleText(this)
            }

            subtitleText?.run {
                setSubtitleText(this)
            }

            // Overrides the visibility set by setSubtitleText: a non-null subtitle shows the group
            // when it is non-empty, and otherwise displaySubtitle decides.
            detailsGroup.isVisible = subtitleText?.run { this.isNotEmpty() } ?: attr.getBoolean(DesignSystemStyleable.SwitchText_displaySubtitle, false)
            isEnabled = attr.getBoolean(DesignSystemStyleable.SwitchText_enabled, true)
            // This runs before the listener is registered below, so the initial checked state
            // neither fires the callback nor changes the group.
            toggle.isChecked = attr.getBoolean(DesignSystemStyleable.SwitchText_checked, false)
        }
        attr.recycle()

        with(binding.toggle) {
            setOnCheckedChangeListener { _, checked ->
                binding.detailsGroup.isVisible = checked && subtitle.text.isNotEmpty()
                onSwitchChangedListener?.invoke(this@ListItemWithSwitchView, checked)
            }
        }

        val outValue = TypedValue()
        context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
        setBackgroundResource(outValue.resourceId)
    }

    /**
     * Initialised after the init block runs, so a value must be assigned once construction has
     * finished; it receives this view and the new checked state.
     */
    var onSwitchChangedListener: ((view: View, isChecked: Boolean) -> Unit)? = null

    val switch: Switch
        get() = binding.toggle

    val title: TextView
        get() = binding.label

    val subtitle: TextView
        get() = binding.description

    fun setTitleText(title: String) {
        binding.label.text = title
        // Copies the title into the switch's content description so accessibility services read
        // it.
        binding.toggle.contentDescription = title
    }

    fun setSubtitleText(subtitle: String?) {
        binding.detailsGroup.isVisible = !subtitle.isNullOrEmpty() && binding.toggle.isChecked
        binding.description.text = subtitle
    }

    fun setSwitchChecked(isChecked: Boolean) {
        binding.toggle.isChecked = isChecked
    }

    /**
     * Keeps the switch's enabled state equal to the row's, including the value from the enabled
     * attribute in init.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.toggle.isEnabled = enabled
    }

    fun setSubtitleTheme(defaultColor: Int) {
        // Uses the theme's designAttrSecondary color, or defaultColor (a color int) when the theme
        // lacks it, for both the icon tint and the subtitle text.
        val subtitleTextColor = MaterialColors.getColor(context, DesignSystemAttrs.designAttrSecondary, defaultColor)
        binding.icon.setColorFilter(subtitleTextColor)
        subtitle.setTextColor(subtitleTextColor)
    }
}
