/*
 * The three outcomes of MutualMatchPresenter.present; only ShowMessageInput carries data.
 */
package net.jalvivia.android.mutualmatch.presentation

sealed class MutualMatchViewState {
    data class ShowMessageInput(val viewData: MutualMatchViewData) : MutualMatchViewState()
    object ShowRetry : MutualMatchViewState()
    object ShowError : MutualMatchViewState()
}
