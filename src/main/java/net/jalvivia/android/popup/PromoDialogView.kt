/*
 * A ConstraintLayout that inflates the layers layout into itself and fills the icon, title,
 * subtitle and action text from XML attributes. It routes taps on the close and action buttons to
 * listeners. Listeners are set after construction: a tap before that does nothing, and each setter
 * replaces the previous listener.
 */
package net.jalvivia.android.popup

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import net.jalvivia.android.common.layers.LayerStyleables
import net.jalvivia.android.common.layers.databinding.LayersBinding

class PromoDialogView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: LayersBinding
    private var closeButtonListener: CloseButtonListener? = null
    private var primaryButtonListener: PrimaryButtonListener? = null

    init {
        // Passing this with attachToParent true adds the inflated views directly to this layout.
        binding = LayersBinding.inflate(LayoutInflater.from(context), this, true)

        binding.closeButton.setOnClickListener { handleCloseClick(it) }
        binding.actionButton.setOnClickListener { handlePrimaryClick(it) }

        // Attributes absent from XML give resource id 0 for the icon and null for the texts.
        val attributes = context.theme.obtainStyledAttributes(attrs, LayerStyleables.layerAttrs, 0, 0)

        binding.icon.setImageResource(attributes.getResourceId(LayerStyleables.modeDefault, 0))
        binding.subtitleText.setText(attributes.getString(LayerStyleables.modeThird))
        binding.titleText.setText(attributes.getString(LayerStyleables.modeSecond))
        binding.actionButton.setText(attributes.getString(LayerStyleables.modeFirst))

        // The typed array is returned to the system here and must not be read afterwards.
        attributes.recycle()
    }

    private fun handleCloseClick(view: View) {
        closeButtonListener?.onClick()
    }

    private fun handlePrimaryClick(view: View) {
        primaryButtonListener?.onClick()
    }

    fun setCloseButtonListener(closeButtonListener: CloseButtonListener) {
        this.closeButtonListener = closeButtonListener
    }

    fun setPrimaryButtonListener(primaryButtonListener: PrimaryButtonListener) {
        this.primaryButtonListener = primaryButtonListener
    }
}
