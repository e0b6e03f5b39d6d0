/*
 * Holds one place row: the item view is bound once to its generated binding, and bind fills the
 * city and country texts and sends taps on the whole row to the listener with that row's data.
 */
package net.jalvivia.android.search.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import net.jalvivia.android.algolia.databinding.PlaceItemBinding
import net.jalvivia.android.search.presentation.AlgoliaPlaceViewData

class PlaceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val binding = PlaceItemBinding.bind(itemView)

    fun bind(place: AlgoliaPlaceViewData, listener: PlaceListAdapter.PlaceClickListener) {
        binding.localizedCityName.text = place.localizedCityNameText
        binding.countryName.text = place.countryText
        // The listener is set again on every bind, so a recycled holder reports the place it shows
        // now, not an earlier one.
        itemView.setOnClickListener { view -> handleClick(listener, place, view) }
    }

    private fun handleClick(listener: PlaceListAdapter.PlaceClickListener, place: AlgoliaPlaceViewData, v: View) {
        listener.onPlaceClick(place)
    }
}
