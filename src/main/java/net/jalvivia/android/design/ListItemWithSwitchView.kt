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
import net.jalvivia.android.design.extensions.getThemeColor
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

            // Inside with(binding) these calls still reach this view's setters. Setting the title
            // also updates the switch's contentDescription.
            titleText?.run {
                setTitleText(this)
            }

            subtitleText?.run {
                setSubtitleText(this)
            }

            // This overrides the visibility set by setSubtitleText. A non-null subtitle is shown
            // if non-empty whatever the switch state; with a null subtitle, displaySubtitle
            // decides.
            subtitleGroup.isVisible = subtitleText?.run { this.isNotEmpty() } ?: attr.getBoolean(DesignSystemStyleable.SwitchText_displaySubtitle, false)
            isEnabled = attr.getBoolean(DesignSystemStyleable.SwitchText_enabled, true)
            // Runs before the listener is installed, so the initial checked state fires no
            // callback.
            switchView.isChecked = attr.getBoolean(DesignSystemStyleable.SwitchText_checked, false)
        }
        attr.recycle()

        with(binding.switchView) {
            setOnCheckedChangeListener { _, checked ->
                binding.subtitleGroup.isVisible = checked && subtitle.text.isNotEmpty()
                onSwitchChangedListener?.invoke(this@ListItemWithSwitchView, checked)
            }
        }

        val outValue = TypedValue()
        context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
        setBackgroundResource(outValue.resourceId)
    }

    /**
     * This initializer runs after the init block above, so a value assigned there would be reset
     * to null.
     */
    var onSwitchChangedListener: ((view: View, isChecked: Boolean) -> Unit)? = null

    val switch: Switch
        get() = binding.switchView

    val title: TextView
        get() = binding.titleView

    val subtitle: TextView
        get() = binding.subtitleView

    fun setTitleText(title: String) {
        binding.titleView.text = title
        binding.switchView.contentDescription = title
    }

    fun setSubtitleText(subtitle: String?) {
        // Shown only for a non-empty subtitle while the switch is checked, e.g. "" or unchecked
        // keeps it hidden.
        binding.subtitleGroup.isVisible = !subtitle.isNullOrEmpty() && binding.switchView.isChecked
        binding.subtitleView.text = subtitle
    }

    fun setSwitchChecked(isChecked: Boolean) {
        binding.switchView.isChecked = isChecked
    }

    /**
     * The switch is not a child that inherits enabled state, so it is set explicitly.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.switchView.isEnabled = enabled
    }

    /**
     * The icon and subtitle get the same resolved color.
     */
    fun setSubtitleTheme(defaultColor: Int) {
        val subtitleTextColor = getThemeColor(context, DesignSystemAttrs.designAttrSecondary, defaultColor)
        binding.icon.setColorFilter(subtitleTextColor)
        subtitle.setTextColor(subtitleTextColor)
    }
}
