/*
 * Inflates one chip layout per row and fills it from a CriteriaItemViewData. It sets the
 * capitalised text, the checked state and whether a tap reaches the given listener.
 */
package net.jalvivia.android.criteria.choice

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import net.jalvivia.android.criteria.CriteriaItemViewData
import net.jalvivia.android.criteria.CriteriaLayouts
import java.util.Locale

class CriteriaViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(
        CriteriaLayouts.chip,
        parent,
        false
    )
) {

    fun bind(item: CriteriaItemViewData, listener: View.OnClickListener) {
        with(itemView as Chip) {
            // The first character is upper-cased by the rules of the device's default locale, so
            // "élevé" shows as "Élevé".
            text = item.text.capitalize(Locale.getDefault())
            isChecked = item.isSelected
            if (item.clickable) {
                setOnClickListener(listener)
            } else {
                setOnClickListener(null)
            }
            // setOnClickListener turns clickable back on, so this must come after it to keep
            // non-clickable items inert.
            isClickable = item.clickable
        }
    }
}
