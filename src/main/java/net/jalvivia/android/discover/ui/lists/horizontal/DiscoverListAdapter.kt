/*
 * Shows typed entries, each a pair of a view type and its data, by handing creation and binding to
 * one factory per type. The view type travels as the enum ordinal and is mapped back when holders
 * are created. New lists go through ListAdapter's diffing, and updateTheme resubmits the current
 * list with the plus entry's data replaced.
 */
package net.jalvivia.android.discover.ui.lists.horizontal

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import net.jalvivia.android.discover.model.DiscoverViewType
import net.jalvivia.android.discover.ui.lists.horizontal.viewholder.ColorViewHolderFactory
import net.jalvivia.android.discover.ui.lists.horizontal.viewholder.PlaceholderViewHolderFactory
import net.jalvivia.android.discover.ui.lists.horizontal.viewholder.ProfileViewHolderFactory
import net.jalvivia.android.discover.ui.lists.horizontal.viewholder.SkeletonViewHolderFactory
import net.jalvivia.android.discover.ui.lists.horizontal.viewholder.ViewHolderFactory

internal class DiscoverListAdapter(
    listenerMember: (String) -> Unit,
    listenerCta: () -> Unit,
    listenerAnonymous: () -> Unit
) : ListAdapter<Pair<DiscoverViewType, Any?>, RecyclerView.ViewHolder>(object :
    DiffUtil.ItemCallback<Pair<DiscoverViewType, Any?>>() {
    override fun areItemsTheSame(
        oldItem: Pair<DiscoverViewType, Any?>,
        newItem: Pair<DiscoverViewType, Any?>
    ): Boolean {
        // Identity here is full equality, so an entry whose data changes, such as a plus entry
        // with a new theme, is treated as a removed item and an inserted item rather than an
        // update.
        return oldItem == newItem
    }

    override fun areContentsTheSame(
        oldItem: Pair<DiscoverViewType, Any?>,
        newItem: Pair<DiscoverViewType, Any?>
    ): Boolean {
        return oldItem == newItem
    }

}) {

    private val viewHolders: Map<DiscoverViewType, ViewHolderFactory> = mapOf(
        DiscoverViewType.EMPTY_VIEW to PlaceholderViewHolderFactory(),
        DiscoverViewType.PLUS_VIEW to ColorViewHolderFactory(listenerCta),
        DiscoverViewType.LOADING_VIEW to SkeletonViewHolderFactory(),
        DiscoverViewType.MEMBER_DETAILS_VIEW to ProfileViewHolderFactory(
            listenerMember,
            listenerAnonymous
        ),
        DiscoverViewType.MEMBER_SIMPLE_VIEW to ProfileViewHolderFactory(
            listenerMember,
            listenerAnonymous
        )
    )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val (type, data) = getItem(position)
        // An entry type with no factory is skipped here, while onCreateViewHolder throws for it.
        viewHolders[type]?.bindViewHolder(holder, data)
    }

    override fun getItemViewType(position: Int): Int = getItem(position).first.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // This relies on getItemViewType returning the ordinal, so the index matches the type's
        // position in values().
        val currentType = DiscoverViewType.values()[viewType]
        return viewHolders[currentType]?.createViewHolder(parent)
            ?: throw IndexOutOfBoundsException("No contract found for type: $viewType")
    }

    fun updateItems(listData: List<Pair<DiscoverViewType, Any?>>) {
        submitList(listData)
    }

    fun updateTheme(theme: Int) {
        val list = currentList.map { pair ->
            when (pair.first) {
                DiscoverViewType.PLUS_VIEW -> {
                    pair.copy(second = theme)
                }
                else -> {
                    pair
                }
            }
        }
        submitList(list)
    }
}
