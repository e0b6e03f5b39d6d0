/*
 * Lists the two delete outcomes: a shared Error object, or Deleted carrying the id.
 */
package net.jalvivia.android.savedsearches.delete.presentation

sealed class DeleteSavedSearchState {

    object Error : DeleteSavedSearchState()

    data class Deleted(val id: Int) : DeleteSavedSearchState()

}
