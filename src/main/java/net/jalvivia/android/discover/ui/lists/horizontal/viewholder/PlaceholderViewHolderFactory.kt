/*
 * Supplies a placeholder list item whose inflated layout does not depend on any data.
 */
package net.jalvivia.android.discover.ui.lists.horizontal.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.jalvivia.android.discover.ui.lists.ListLayouts

class PlaceholderViewHolderFactory : ViewHolderFactory {

    class PlaceholderViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        PlaceholderViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(ListLayouts.placeholderItemLayout, parent, false)
        )

    /**
     * Data is ignored, so binding leaves the inflated layout exactly as it was inflated.
     */
    override fun bindViewHolder(holder: RecyclerView.ViewHolder, data: Any?) {
    }
}
