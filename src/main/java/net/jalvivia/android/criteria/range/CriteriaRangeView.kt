/*
 * Shows items in a PickerView wheel and keeps them in step with the user's choice. Assigning a
 * list with new ids rebuilds the adapter and moves the wheel to the first selected item. The
 * wheel's selection callback copies items with only that position selected, reassigns them and
 * notifies the listener. Because that reassignment keeps the same ids, the setter only stores it
 * and does not rebuild.
 */
package net.jalvivia.android.criteria.range

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import net.jalvivia.android.criteria.CriteriaItemViewData
import net.jalvivia.android.criteria.CriteriaView
import net.jalvivia.android.criteria.databinding.CriteriaPickerBinding

/**
 * A wheel of the criteria items; the item in the middle is the selected one.
 */
class CriteriaRangeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), CriteriaView {

    private val binding = CriteriaPickerBinding.inflate(LayoutInflater.from(context), this)
    private var listener: (() -> Unit)? = null

    override var items: List<CriteriaItemViewData> = emptyList()
        set(value) {
            // Same items, only the selection moved (the wheel's own report): the wheel already shows it.
            val sameItems = field.map { it.id } == value.map { it.id }
            field = value
            // Ids are compared in order, so the same items in a new order count as new and rebuild
            // the wheel. An empty list replacing an empty list also returns here.
            if (sameItems) return
            binding.picker.adapter = PickerAdapter(value)
            // With nothing selected, indexOfFirst gives -1 and the wheel's default position is not
            // changed.
            value.indexOfFirst { it.isSelected }.takeIf { it >= 0 }?.let(binding.picker::setDefaultSelectedPosition)
        }

    init {
        binding.picker.onItemSelectedListener = PickerViewListener()
    }

    fun setListener(listener: () -> Unit) {
        this.listener = listener
    }

    private inner class PickerViewListener : net.jalvivia.android.picker.PickerView.OnItemSelectedListener {
        override fun onItemSelected(position: Int) {
            items = items.mapIndexed { index, item -> item.copy(isSelected = index == position) }
            listener?.invoke()
        }
    }

    private class PickerAdapter(private val values: List<CriteriaItemViewData>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(TextView(parent.context).apply {
                gravity = Gravity.CENTER
                // Rows take the wheel's cellHeight when it is positive and otherwise wrap their
                // text; the cast requires the parent to be a PickerView.
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (parent as net.jalvivia.android.picker.PickerView).cellHeight.takeIf { it > 0 } ?: ViewGroup.LayoutParams.WRAP_CONTENT)
            }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = values[position].text
        }

        override fun getItemCount(): Int = values.size
    }
}
