/*
 * Supplies a RecyclerView with one row per place view data entry. onCreateViewHolder inflates the
 * place item layout into a PlaceViewHolder, and onBindViewHolder passes that position's data and
 * the one shared click listener to the holder. The list sits in a mutable field that setPlaces
 * replaces and getItemCount measures.
 */
package net.jalvivia.android.search.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import net.jalvivia.android.algolia.AlgoliaLayout
import net.jalvivia.android.search.presentation.AlgoliaPlaceViewData

class PlaceListAdapter(
        private var listAlgoliaViewData: List<AlgoliaPlaceViewData>,
        private val listener: PlaceClickListener
) : RecyclerView.Adapter<PlaceViewHolder>() {

    override fun onBindViewHolder(holder: PlaceViewHolder, position: Int) {
        holder.bind(listAlgoliaViewData[position], listener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlaceViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself, while passing the
        // parent still gives the row its layout params.
        val view = parent.inflateItem(AlgoliaLayout.placeItem, false)
        return PlaceViewHolder(view)
    }

    /**
     * Only the reference is swapped and no notify call is made, so the caller must notify the
     * adapter for the shown rows to change.
     */
    fun setPlaces(listAlgoliaViewData: List<AlgoliaPlaceViewData>) {
        this.listAlgoliaViewData = listAlgoliaViewData
    }

    override fun getItemCount(): Int {
        return listAlgoliaViewData.size
    }

    private fun ViewGroup.inflateItem(@LayoutRes layoutId: Int, attachToRoot: Boolean) : View {
        return LayoutInflater.from(context).inflate(layoutId, this, attachToRoot)
    }

    /**
     * As a fun interface, it can be given as a lambda.
     */
    fun interface PlaceClickListener {
        fun onPlaceClick(place: AlgoliaPlaceViewData)
    }
}
