/*
 * Wraps a RecyclerView of thematic announces that is configured on the first setThematicAnnounces
 * call. That call builds a ThematicAnnouncesAdapter with the items and click callbacks and keeps
 * it in the adapter field. Later calls only push new items through updateAnnounces.
 */
package net.jalvivia.android.app.ui.profile

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import net.jalvivia.android.app.format.ThematicAnnounceList
import net.jalvivia.android.app.screen.adapters.profile.ThematicAnnouncesAdapter
import net.jalvivia.android.user.edit.profile.databinding.EditProfileRecyclerBinding

class EditProfileThematicAnnouncesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Stays null until the first setThematicAnnounces call, and while it is null the next call
     * builds the list.
     */
    var adapter: ThematicAnnouncesAdapter? = null
    private val binding = EditProfileRecyclerBinding.inflate(LayoutInflater.from(context), this)

    fun setThematicAnnounces(
        thematicAnnouncesViewState: ThematicAnnounceList,
        onEssayClick: (Int) -> Unit,
        onActionClick: (Int) -> Unit
    ) {
        // Reuse the existing adapter, or set up the list on the first call
        adapter?.updateAnnounces(thematicAnnouncesViewState.items) ?: binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = ThematicAnnouncesAdapter(
                thematicAnnouncesViewState.items,
                ThematicAnnouncesAdapterListener(onEssayClick, onActionClick)
            ).also {
                // Inside apply, adapter names the RecyclerView's property, so the view's own field
                // needs the qualified this. Callbacks passed on later calls are not used while
                // this adapter is kept.
                this@EditProfileThematicAnnouncesView.adapter = it
            }
            overScrollMode = View.OVER_SCROLL_NEVER
        }
    }
}
