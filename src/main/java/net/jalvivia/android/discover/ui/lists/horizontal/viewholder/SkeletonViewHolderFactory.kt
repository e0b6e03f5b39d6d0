/*
 * Supplies a skeleton list item: createViewHolder inflates the skeleton layout and bindViewHolder
 * ignores data, so every holder looks the same.
 */
package net.jalvivia.android.discover.ui.lists.horizontal.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.jalvivia.android.discover.ui.lists.ListLayouts

class SkeletonViewHolderFactory : ViewHolderFactory {

    class SkeletonViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        SkeletonViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(ListLayouts.skeletonItemLayout, parent, false)
        )

    /**
     * Nothing is bound; the inflated layout is shown as it is.
     */
    override fun bindViewHolder(holder: RecyclerView.ViewHolder, data: Any?) {
    }
}
