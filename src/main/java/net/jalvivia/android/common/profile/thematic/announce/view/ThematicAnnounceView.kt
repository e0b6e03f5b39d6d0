/*
 * Shows the formatted announces as a vertical list. render gives a non-empty list to the view's
 * own adapter and makes the view visible, or hides the view when there is nothing to show.
 */
package net.jalvivia.android.common.profile.thematic.announce.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import net.jalvivia.android.common.profile.thematic.announce.format.ThematicAnnouncesViewState

class ThematicAnnounceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private lateinit var thematicAnnouncesListAdapter: ThematicAnnouncesListAdapter

    /**
     * The adapter is created during construction, so render can be called as soon as the view
     * exists.
     */
    init {
        layoutManager = LinearLayoutManager(context)
        thematicAnnouncesListAdapter = ThematicAnnouncesListAdapter()
        setAdapter(thematicAnnouncesListAdapter)
        overScrollMode = OVER_SCROLL_NEVER
    }

    fun render(thematicAnnounceViewState: ThematicAnnouncesViewState) {
        if (thematicAnnounceViewState.thematicAnnounces.isNotEmpty()) {
            thematicAnnouncesListAdapter.updateAnnounces(thematicAnnounceViewState.thematicAnnounces)
            visibility = VISIBLE
        } else {
            // The adapter keeps its previous items here; they are hidden, not cleared.
            visibility = GONE
        }

    }
}
