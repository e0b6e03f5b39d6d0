/*
 * Wraps a horizontal RecyclerView and implements the list contract. It inflates the recycler and
 * wires it to a layout manager whose scrolling can be switched off, a spacing decoration and the
 * adapter, then reads side padding from XML. showLoading fills the list with skeleton entries and
 * locks scrolling. showItems unlocks scrolling and submits entries built by the shared
 * ListItemsBuilder, and setTheme updates both the builder and the entries already shown.
 */
package net.jalvivia.android.discover.ui.lists.horizontal

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import net.jalvivia.android.discover.model.DiscoverMemberViewData
import net.jalvivia.android.discover.model.DiscoverViewType
import net.jalvivia.android.discover.ui.lists.DiscoverListView
import net.jalvivia.android.discover.ui.lists.IntegerIds
import net.jalvivia.android.discover.ui.lists.ListItemsBuilder
import net.jalvivia.android.discover.ui.lists.SizeIds
import net.jalvivia.android.discover.ui.lists.StyleableIds
import net.jalvivia.android.discover.ui.lists.databinding.RecyclerViewBinding

class DiscoverHorizontalListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    FrameLayout(
        context,
        attrs,
        defStyleAttr
    ),
    DiscoverListView {

    /**
     * These are null until the matching setter runs; the adapter lambdas read them on each click,
     * so listeners set after construction still work and earlier clicks are ignored.
     */
    private var listenerMember: ((String) -> Unit)? = null
    private var listenerCta: (() -> Unit)? = null
    private var listenerAnonymous: (() -> Unit)? = null

    private val binding = RecyclerViewBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * Property initializers run in declaration order, so the binding, builder, adapter and layout
     * manager all exist before the init block below uses them.
     */
    private val itemsBuilder = createItemsBuilder()

    private val adapter =
        DiscoverListAdapter(
            { memberId -> listenerMember?.invoke(memberId) },
            { listenerCta?.invoke() },
            { listenerAnonymous?.invoke() })

    private val layoutManager = ScrollCancelableLinearLayoutManager(
        context,
        RecyclerView.HORIZONTAL,
        false
    )

    init {

        val spacing = resources.getDimensionPixelSize(SizeIds.itemSpacing)
        val space = SpacingItemDecoration(spacing)

        with(binding.rootView) {
            setHasFixedSize(true)
            layoutManager = this@DiscoverHorizontalListView.layoutManager
            adapter = this@DiscoverHorizontalListView.adapter
            addItemDecoration(space)
            // With nested scrolling off, this horizontal list does not pass its scroll events to
            // an enclosing scrolling parent.
            isNestedScrollingEnabled = false
        }


        with(
            context.theme.obtainStyledAttributes(
                attrs,
                StyleableIds.styleableAttrs,
                defStyleAttr,
                0
            )
        ) {
            // Start and end padding only. Falls back to the padding dimension when the
            // attribute is unset.
            val offset =
                getDimension(
                    StyleableIds.styleableIndexOffset,
                    binding.rootView.resources.getDimension(SizeIds.padding)
                ).toInt()
            binding.rootView.setPadding(offset, 0, offset, 0)

            recycle()
        }
    }

    override fun showLoading() {
        // Scrolling stays locked until showItems runs, so the user cannot swipe through the
        // skeleton entries.
        layoutManager.disableScroll()
        val minItems = resources.getInteger(IntegerIds.minItems)
        val items = mutableListOf<Pair<DiscoverViewType, Any?>>()
        // The guard makes the do-while add exactly minItems loading items (3 gives 3).
        // Zero or a negative value gives an empty list.
        if (minItems > 0) {
            var i = 0
            do {
                i++
                items.add(DiscoverViewType.LOADING_VIEW to null)
            } while (i < minItems)
        }
        adapter.updateItems(items)
    }

    override fun showItems(items: List<DiscoverMemberViewData>, hasMore: Boolean) {
        // Turns back on the scrolling that showLoading switched off, before the entries are
        // replaced.
        layoutManager.enableScroll()
        adapter.updateItems(itemsBuilder.buildItems(items, hasMore))
    }

    override fun setListenerMember(listenerMember: (String) -> Unit) {
        this.listenerMember = listenerMember
    }

    override fun setListenerCta(listenerCta: () -> Unit) {
        this.listenerCta = listenerCta
    }

    override fun setListenerAnonymous(listenerAnonymous: () -> Unit) {
        this.listenerAnonymous = listenerAnonymous
    }

    override fun setTheme(theme: Int) {
        // The builder keeps the theme for later showItems calls, while updateTheme rewrites the
        // plus entry already on screen.
        itemsBuilder.plusTheme = theme
        adapter.updateTheme(theme)
    }

    private fun createItemsBuilder(): ListItemsBuilder {
        // The same minItems integer sets both the placeholder minimum here and the
        // skeleton count in showLoading.
        val maxItems = resources.getInteger(IntegerIds.maxItems)
        val minItems = resources.getInteger(IntegerIds.minItems)

        return ListItemsBuilder(maxItems, minItems)
    }
}
