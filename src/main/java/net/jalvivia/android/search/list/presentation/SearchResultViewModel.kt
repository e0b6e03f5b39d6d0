package net.jalvivia.android.search.list.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.launch
import net.jalvivia.android.members.categories.NextPageLoader
import net.jalvivia.android.members.list.common.presenter.MemberViewModelMapper
import net.jalvivia.android.search.list.core.SearchListRepository

/**
 * Loads the members that match the search, page after page.
 */
class SearchResultViewModel(
    private val repository: SearchListRepository,
    private val nextPageLoader: NextPageLoader,
    private val mapper: MemberViewModelMapper,
    private val noResultTitle: String,
    private val coroutineContext: CoroutineContext
) : ViewModel() {

    private val mutableState = MutableLiveData<SearchResultState>()
    val state: LiveData<SearchResultState> = mutableState

    fun load(params: Map<String, String>) {
        viewModelScope.launch(coroutineContext) {
            val list = repository.get(params)
            val members = list.members.map { SearchItem.Member(mapper.toViewModel(it, false)) }
            mutableState.postValue(
                when {
                    list.shouldUserPay -> SearchResultState.ErrorState(members)
                    list.hasFailed -> SearchResultState.LoadingState
                    members.isEmpty() -> SearchResultState.TitleState(noResultTitle)
                    else -> SearchResultState.MembersState(members, !list.listComplete)
                }
            )
        }
    }

    /** Asks for the next page; the page source tells its observers, which load again. */
    fun refresh() {
        viewModelScope.launch(coroutineContext) { nextPageLoader.loadNextPage() }
    }

    /** Saved searches open on the first of their members, where the list already is. */
    fun scrollTo(@Suppress("UNUSED_PARAMETER") savedSearchId: Int) = Unit
}
