/*
 * Binds one FilterRow into a row whose root is a ListItemWithSwitchView. The row gets a title, a
 * subtitle whose text and style depend on the row's kind and selection, and a switch whose changes
 * are reported by item key. Rows that require payment get a disabled switch and no new switch
 * listener. unbind clears the switch listener so a reused holder stops reporting for its old item.
 */
package net.jalvivia.android.contact.filter.home.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale
import net.jalvivia.android.contact.filter.home.FilterHomeLabels
import net.jalvivia.android.contact.filter.home.FilterHomeLayouts
import net.jalvivia.android.contact.filter.home.FilterHomeStyleIds
import net.jalvivia.android.contact.filter.home.get.presentation.FilterRow
import net.jalvivia.android.design.ListItemWithSwitchView

class FilterViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(
        FilterHomeLayouts.switchRowLayout,
        parent,
        false
    )
) {

    /**
     * Each format string is resolved once per holder, on first use.
     */
    private val heightFormat by lazy {
        itemView.context.getString(FilterHomeLabels.heightFormat)
    }

    private val ageFormat by lazy {
        itemView.context.getString(FilterHomeLabels.ageFormat)
    }

    fun bind(
        item: FilterRow,
        switchChangedListener: ((key: String, value: Boolean) -> Unit)?,
        rowClickListener: ((key: String) -> Unit)?
    ) = itemView.run {
        // The cast makes the switch setters available for the rest of the block and throws if the
        // layout root is another view type.
        this as ListItemWithSwitchView

        setOnClickListener { onRowClick(rowClickListener, item, it) }
        setTitleText(item.title)

        buildSubtitle(item).also {
            setSubtitleText(it.first)
            setSubtitleTheme(it.second)
        }
        setSwitchChecked(item.isActivated)
        if (item.isPaymentRequired) {
            switch.isEnabled = false
            switch.isClickable = false
        } else {
            switch.isEnabled = true
            switch.isClickable = true
            onSwitchChangedListener = { _, isChecked ->
                switchChangedListener?.invoke(item.key, isChecked)
            }
        }
    }

    private fun onRowClick(listener: ((key: String) -> Unit)?, item: FilterRow, view: View) =
        listener?.let { it(item.key) }

    /**
     * Returns the subtitle text, or null for none, paired with the style id to apply to it.
     */
    private fun buildSubtitle(item: FilterRow): Pair<String?, Int> {
        return when (item) {
            is FilterRow.RangeRow -> {
                with(item) {
                    // With no selection, the row shows the no-value label in the subtitle style.
                    // Height and age rows fill their format with the allValues entries at the
                    // selected min and max, and other range keys get no subtitle.
                    if (selectedValues == null)
                        Pair(itemView.context.getString(FilterHomeLabels.noValue), FilterHomeStyleIds.rowSubtitleStyle)
                    else if (key == "height")
                        Pair(
                            heightFormat.format(
                                allValues[selectedValues!!.min],
                                allValues[selectedValues!!.max]
                            ), FilterHomeStyleIds.rowTitleStyle
                        )
                    else if (key == "age")
                        Pair(
                            ageFormat.format(
                                allValues[selectedValues!!.min],
                                allValues[selectedValues!!.max]
                            ), FilterHomeStyleIds.rowTitleStyle
                        )
                    else Pair(null, FilterHomeStyleIds.rowTitleStyle)
                }
            }
            is FilterRow.MultiRow -> {
                with(item) {
                    // An empty selection, or a first id of zero or below, counts as no value.
                    // Otherwise the names of the selected ids are joined with ", " in allValues'
                    // iteration order, not selection order, and the first letter is capitalized;
                    // allValues {1: "man", 2: "woman"} with ids [2, 1] gives "Man, woman".
                    if (selectedValues.ids.isEmpty() || selectedValues.ids.first() <= 0)
                        Pair(itemView.context.getString(FilterHomeLabels.noValue), FilterHomeStyleIds.rowSubtitleStyle)
                    else Pair(
                        allValues.filterKeys { it in selectedValues.ids }
                            .values.joinToString().capitalize(Locale.getDefault()),
                        FilterHomeStyleIds.rowTitleStyle
                    )
                }
            }
            else -> Pair(null, FilterHomeStyleIds.rowTitleStyle)
        }
    }

    fun unbind() {
        (itemView as ListItemWithSwitchView).onSwitchChangedListener = null
    }
}
