package net.jalvivia.android.one.profile.view.swipe.view

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import net.jalvivia.android.one.profile.view.member.view.OneProfileViewMemberFragment
import net.jalvivia.android.one.profile.view.previous.profile.payment.PreviousProfilePaymentFragment
import net.jalvivia.android.one.profile.view.swipe.presentation.SwipeItem
import net.jalvivia.android.one.profile.view.swipe.view.adapter.SwipePagerAdapter
import timber.log.Timber

/**
 * Adapter used for swiping members and the promotion for previous profile
 *
 * @see SwipePagerAdapter
 */
class SwipeMembersPagerAdapter(
    fragmentManager: FragmentManager,
    private val origin: String,
    private val context: Context
) : SwipePagerAdapter(fragmentManager) {

    /** Fragment manager whose fragment factory creates the pages. */
    private val fragmentManager: FragmentManager = fragmentManager

    /** The current list of items */
    private var data: List<SwipeItem> = listOf()

    val items: List<SwipeItem>
        get() = data

    /**
     * The count follows the current list, so it changes only through setItems or
     * prependPaymentItem.
     */
    override fun getCount(): Int = items.size

    override fun getItem(position: Int): Fragment {
        val item = items[position]
        val f: Fragment
        // Any item that is not a MemberItem is built as a payment page.
        if (item is SwipeItem.Member) {
            // Created through the manager's fragment factory rather than a constructor, so a
            // factory set on that manager supplies the page's dependencies. Arguments are attached
            // afterwards.
            f = fragmentManager
                    .fragmentFactory
                    .instantiate(context.classLoader, OneProfileViewMemberFragment::class.java.name)
            f.arguments = OneProfileViewMemberFragment.createArgs(item.aboId, origin)
        } else {
            f = fragmentManager
                    .fragmentFactory
                    .instantiate(context.classLoader, PreviousProfilePaymentFragment::class.java.name)
            val aboId = item.aboId
            f.arguments = PreviousProfilePaymentFragment.createArguments(aboId)
        }
        return f
    }

    /**
     * The tag comes from aboId, which must parse as a Long. Otherwise toLong throws
     * NumberFormatException.
     */
    override fun getItemId(position: Int): Long = items[position].aboId.toLong()

    /**
     * Reports where the fragment's aboId now sits, so the pager can move it after
     * notifyDataSetChanged. A fragment of another type, or one whose aboId is no longer listed, is
     * reported gone, so the pager drops its page.
     */
    override fun getItemPosition(`object`: Any): Int {

        if (`object` is OneProfileViewMemberFragment) {
            for ((i, it) in items.withIndex()) {
                if (it is SwipeItem.Member && it.aboId == `object`.aboId) {
                    return i
                }
            }
        } else if (`object` is PreviousProfilePaymentFragment) {
            for ((i, profile) in items.withIndex()) {
                if (profile is SwipeItem.Payment && profile.aboId == (`object` as PreviousProfilePaymentFragment).aboId) {
                    return i
                }
            }
        }

        return POSITION_NONE
    }

    /**
     * Replaces all items by the given list.
     *
     * @param newData new data to display.
     */
    fun setItems(newData: List<SwipeItem>) {
        Timber.tag("SwipeMembersFragment").d("new data $newData")
        data = newData
        notifyDataSetChanged()
    }

    /**
     * Puts a payment item for [aboId] in front of the items from [position] on;
     * the items before [position] are dropped.
     */
    fun prependPaymentItem(position: Int, aboId: String) {
        // Requires 0 <= position <= size, or subList throws. Example: items [A, B, C, D] with
        // position 2 give [Payment, C, D], and position 4 gives [Payment].
        val newItems = mutableListOf<SwipeItem>()
        val currentItemsCount = items.size
        newItems.add(SwipeItem.Payment(aboId))
        newItems.addAll(items.subList(position, currentItemsCount))
        data = newItems
        notifyDataSetChanged()
    }
}
