/*
 * Its only state carries a loaded count; there is no loading or error state.
 */
package net.jalvivia.android.counters.presentation

sealed class CountersViewState {
    data class CountersLoaded(val count: Int) : CountersViewState()
}
