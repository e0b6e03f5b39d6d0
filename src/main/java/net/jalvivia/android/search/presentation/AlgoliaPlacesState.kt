/*
 * The three states the presenter sends to the view: idle, a loaded list, or a failure.
 */
package net.jalvivia.android.search.presentation

sealed class AlgoliaPlacesState {
    object Idle : AlgoliaPlacesState()
    data class Success(val listAlgoliaViewData: List<AlgoliaPlaceViewData>) : AlgoliaPlacesState()
    object Error : AlgoliaPlacesState()
}
