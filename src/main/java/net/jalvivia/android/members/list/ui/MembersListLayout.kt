/*
 * Hosts the member RecyclerView inside a SwipeRefreshLayout and passes adapter, decorations and
 * scroll listeners through to it. Construction disables item animations when system animations are
 * off and, when the inflated recycler has a grid manager, sizes spans by view type. scrollToMember
 * needs a ConcatAdapter with a MemberListAdapter as its second child, plus a LinearLayoutManager.
 */
package net.jalvivia.android.members.list.ui

import android.content.Context
import android.provider.Settings
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import net.jalvivia.android.members.list.MemberListLayouts
import net.jalvivia.android.members.list.common.ui.MemberListAdapter
import net.jalvivia.android.members.list.databinding.MemberListRecyclerBinding

class MembersListLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SwipeRefreshLayout(context, attrs) {

    private val binding: MemberListRecyclerBinding =
        MemberListRecyclerBinding.inflate(LayoutInflater.from(context), this)

    private val membersRecyclerView: RecyclerView get() = binding.recycler

    var adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>?
        get() = membersRecyclerView.adapter
        set(value) {
            membersRecyclerView.adapter = value
        }

    val layoutManager: RecyclerView.LayoutManager? get() = membersRecyclerView.layoutManager

    init {
        val animScale: Float = Settings.Global.getFloat(
            context.contentResolver,
            Settings.Global.ANIMATOR_DURATION_SCALE,
            1.0f
        )
        // A zero animator duration scale means system animations are off, so item changes apply
        // without animation.
        membersRecyclerView.itemAnimator = if (animScale == 0f) null else DefaultItemAnimator()
        (layoutManager as? GridLayoutManager)?.apply {
            // Applies only when the inflated recycler already carries a GridLayoutManager. The
            // lookup reads the adapter at call time, so an adapter set later is still used.
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // View type 0 takes a single span, every other row takes the full width.
                    return when (adapter?.getItemViewType(position)) {
                        0 -> 1
                        else -> context.resources.getInteger(MemberListLayouts.memberListSpanCount)
                    }
                }
            }
        }
    }

    fun addItemDecoration(itemDecoration: RecyclerView.ItemDecoration) {
        membersRecyclerView.addItemDecoration(itemDecoration)
    }

    fun addOnScrollListener(scrollListener: RecyclerView.OnScrollListener) {
        membersRecyclerView.addOnScrollListener(scrollListener)
    }

    /**
     * The member's index is shifted by the item count of the first ConcatAdapter child. Example: 3
     * header items and a member at index 5 scroll to position 8. A missing id gives index -1, so
     * the target becomes the header count minus one.
     */
    fun scrollToMember(aboId: String) {
        val index =
            ((membersRecyclerView.adapter as ConcatAdapter).adapters[1] as MemberListAdapter).currentList.indexOfFirst {
                it.id == aboId
            }
        (membersRecyclerView.layoutManager as LinearLayoutManager).apply {
            scrollToPositionWithOffset(
                index + (membersRecyclerView.adapter as ConcatAdapter).adapters[0].itemCount,
                0
            )
        }
    }

    companion object
}
