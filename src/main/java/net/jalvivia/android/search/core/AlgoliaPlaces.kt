/*
 * Wraps a search's places; an empty list makes SearchInteractorImpl reset the presenter.
 */
package net.jalvivia.android.search.core

data class AlgoliaPlaces(val places: List<AlgoliaPlace>)
