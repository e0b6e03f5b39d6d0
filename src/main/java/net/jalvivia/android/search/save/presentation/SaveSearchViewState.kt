/*
 * Save outcome: the stored search's id, or a failure without detail.
 */
package net.jalvivia.android.search.save.presentation

sealed class SaveSearchViewState {
    data class Saved(val id: Int) : SaveSearchViewState()
    object Error : SaveSearchViewState()
}
