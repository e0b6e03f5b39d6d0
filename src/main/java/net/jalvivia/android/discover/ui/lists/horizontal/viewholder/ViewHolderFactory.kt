package net.jalvivia.android.discover.ui.lists.horizontal.viewholder

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Creates and binds the view holders of one item type of the horizontal list.
 */
interface ViewHolderFactory {
    fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder
    fun bindViewHolder(holder: RecyclerView.ViewHolder, data: Any?)
}
