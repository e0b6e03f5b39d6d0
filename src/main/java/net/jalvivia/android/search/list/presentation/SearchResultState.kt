package net.jalvivia.android.search.list.presentation

sealed class SearchResultState {
    /** The search needs a subscription: the members found are shown blurred behind the paywall. */
    data class ErrorState(val items: List<SearchItem>) : SearchResultState()

    /** The members could not be loaded; the screen offers to retry. */
    object LoadingState : SearchResultState()

    data class MembersState(val members: List<SearchItem>, val hasMore: Boolean) : SearchResultState()

    /** No member matches the search. */
    data class TitleState(val title: String) : SearchResultState()
}
