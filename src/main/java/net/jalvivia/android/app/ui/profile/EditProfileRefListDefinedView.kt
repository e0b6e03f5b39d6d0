/*
 * Shows a vertical list of Option items through a RefListAdapter created once in init, and
 * forwards item and action taps to caller lambdas. setViewData takes the defined-options list from
 * ProfileRefListViewData and passes it to setRefLists, which installs the listener before
 * submitting the list.
 */
package net.jalvivia.android.app.ui.profile

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import net.jalvivia.android.app.format.Option
import net.jalvivia.android.app.format.ProfileRefListViewData
import net.jalvivia.android.app.screen.adapters.profile.RefListAdapter

class EditProfileRefListDefinedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    init {
        layoutManager = LinearLayoutManager(context)
        adapter = RefListAdapter()
        overScrollMode = View.OVER_SCROLL_NEVER
        // With nested scrolling off, this list does not pass nested scroll events to a scrolling
        // parent.
        isNestedScrollingEnabled = false
    }

    /**
     * as? yields null if the adapter was swapped for another type, and the calls in setRefLists
     * then do nothing.
     */
    private val profileRefListDefinedAdapter: RefListAdapter?
        get() = adapter as? RefListAdapter

    fun setRefLists(
        refLists: List<Option>,
        onProfileRefListItemClick: (Option) -> Unit,
        onProfileRefListActionClick: (Option) -> Unit
    ) {
        profileRefListDefinedAdapter?.setListener(
            RefListDefinedAdapterListener(onProfileRefListItemClick, onProfileRefListActionClick)
        )
        profileRefListDefinedAdapter?.submitList(refLists)
    }

    fun setViewData(
        profileRefListViewData: ProfileRefListViewData,
        onProfileRefListItemClick: (Option) -> Unit,
        onProfileRefListActionClick: (Option) -> Unit
    ) {
        setRefLists(
            profileRefListViewData.profileRefListDefinedViewData,
            onProfileRefListItemClick,
            onProfileRefListActionClick
        )
    }
}
