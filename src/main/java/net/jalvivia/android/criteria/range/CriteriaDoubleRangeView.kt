/*
 * Keeps items and a two-thumb slider in step. Setting items places the thumbs on the first and
 * last selected indices, and a user drag rewrites items so only the two thumb indices are
 * selected, then notifies the listener. After every change to items, showValues copies those
 * bounds' texts into the min and max views.
 */
package net.jalvivia.android.criteria.range

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import net.jalvivia.android.criteria.CriteriaItemViewData
import net.jalvivia.android.criteria.CriteriaView
import net.jalvivia.android.criteria.databinding.CriteriaSliderBinding

/**
 * A two-thumb slider over the criteria items; the items under the thumbs are the selected bounds.
 */
class CriteriaDoubleRangeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), CriteriaView {

    private val binding: CriteriaSliderBinding
    private var listener: (() -> Unit)? = null

    override var items: List<CriteriaItemViewData> = emptyList()
        set(value) {
            field = value
            val selected = value.indices.filter { value[it].isSelected }
            if (value.size > 1) {
                binding.slider.valueFrom = 0f
                binding.slider.valueTo = (value.size - 1).toFloat()
                // With no selection the thumbs span the whole list: five items with none selected
                // give thumbs at 0 and 4. A list of one or zero items leaves the slider untouched.
                binding.slider.values = listOf((selected.firstOrNull() ?: 0).toFloat(), (selected.lastOrNull() ?: value.size - 1).toFloat())
            }
            showValues()
        }

    init {
        orientation = VERTICAL
        binding = CriteriaSliderBinding.inflate(LayoutInflater.from(context), this)
        binding.slider.stepSize = 1f
        binding.slider.addOnChangeListener { slider, _, fromUser ->
            if (fromUser) {
                // Slider values come in thumb order, so min <= max; if both thumbs sit on one
                // index, only that item is selected.
                val (min, max) = slider.values.map { it.toInt() }
                // Reassigning items re-enters the setter, which sets slider.values again; that
                // change arrives with fromUser false, so this listener does not loop.
                items = items.mapIndexed { index, item -> item.copy(isSelected = index == min || index == max) }
                listener?.invoke()
            }
        }
    }

    fun setListener(listener: () -> Unit) {
        this.listener = listener
    }

    /**
     * Throws NoSuchElementException when no item is selected, and so does getSelectedMaxId.
     */
    fun getSelectedMinId(): Int = items.first { it.isSelected }.id

    fun getSelectedMaxId(): Int = items.last { it.isSelected }.id

    private fun showValues() {
        binding.minValue.text = items.firstOrNull { it.isSelected }?.text
        binding.maxValue.text = items.lastOrNull { it.isSelected }?.text
    }
}
