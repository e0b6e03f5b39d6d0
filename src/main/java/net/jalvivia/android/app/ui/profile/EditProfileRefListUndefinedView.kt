/*
 * Lays out Option items in wrapping rows with a Flexbox layout manager and a
 * ThematicAnnounceAdapter created once in init. setViewData reads the undefined-options list from
 * ProfileRefListViewData and hands it to setRefListsWithListener, which sets the click listener
 * and then submits the list. updateRefLists only resubmits items.
 */
package net.jalvivia.android.app.ui.profile

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager
import net.jalvivia.android.app.format.Option
import net.jalvivia.android.app.format.ProfileRefListViewData
import net.jalvivia.android.app.screen.adapters.profile.ThematicAnnounceAdapter

class EditProfileRefListUndefinedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    init {
        layoutManager = FlexboxLayoutManager(context).apply {
            justifyContent = 0
        }
        adapter = ThematicAnnounceAdapter()
        overScrollMode = View.OVER_SCROLL_NEVER
        isNestedScrollingEnabled = false
    }

    private val profileRefListUndefinedAdapter: ThematicAnnounceAdapter?
        get() = adapter as? ThematicAnnounceAdapter

    fun setRefListsWithListener(
        refLists: List<Option>,
        onProfileRefListClick: (Option) -> Unit
    ) {
        // Each call replaces the old listener, so the most recent lambda handles clicks.
        profileRefListUndefinedAdapter?.setListener(
            RefListUndefinedAdapterListener(onProfileRefListClick)
        )
        profileRefListUndefinedAdapter?.submitList(refLists)
    }

    fun setViewData(
        profileRefListViewData: ProfileRefListViewData,
        onProfileRefListClick: (Option) -> Unit
    ) {
        setRefListsWithListener(
            profileRefListViewData.profileRefListUndefinedViewData,
            onProfileRefListClick
        )
    }

    /**
     * The listener is left untouched, so clicks keep going to the lambda from the last
     * setRefListsWithListener call.
     */
    fun updateRefLists(profileRefListViewData: List<Option>) {
        profileRefListUndefinedAdapter?.submitList(profileRefListViewData)
    }
}
