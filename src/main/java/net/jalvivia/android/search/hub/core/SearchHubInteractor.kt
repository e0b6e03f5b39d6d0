/*
 * Loads saved searches for the current account and passes the result to the presenter in up to two
 * calls. Without refresh, it first shows Loading holding a paginated load, then loads again and
 * shows Success. A SavedSearchException from the main load yields Error with the paginated list as
 * fallback.
 */
package net.jalvivia.android.search.hub.core

import net.jalvivia.android.account.account.AccountGateway
import net.jalvivia.android.common.subscriptions.RightChecker
import net.jalvivia.remoteconfig.RemoteConfig
import timber.log.Timber

class SearchHubInteractor(
    private val presenter: SavedSearchesListener,
    private val savedSearchRepository: SavedSearchHubSource,
    private val remoteConfig: RemoteConfig,
    private val rightChecker: RightChecker,
    private val accountGateway: AccountGateway
) : SavedSearchInteractor {

    override fun load(refresh: Boolean) {
        // With no account the method returns without notifying the presenter.
        val account = accountGateway.getAccount() ?: return

        try {
            // A refresh skips the Loading state, so the list already on screen is not replaced
            // first.
            if (refresh.not()) {
                presenter.showSavedSearches(
                    isAlternative = account.isMale,
                    savedSearchesResult = SavedSearchState.Loading(saveSearches = loadSavedSearches()),
                    isPremium = true
                )
            }

            // The result is destructured as a pair of list and hasNext flag.
            val (saveSearches, hasNext) = savedSearchRepository.loadSavedSearches()

            // isPremium is true unless the "search_monetization" flag in "feature-flip" is exactly
            // true. For example, a false or null flag gives true, while a true flag makes the
            // result depend on rightChecker.check().
            presenter.showSavedSearches(
                isAlternative = account.isMale,
                savedSearchesResult = SavedSearchState.Success(
                    saveSearches = saveSearches,
                    hasNext = hasNext
                ),
                isPremium = remoteConfig
                    .forNamespace("feature-flip")
                    .getBoolean("search_monetization") != true || rightChecker.check() == true
            )
        } catch (error: SavedSearchException) {
            // The fallback list comes from loadSavedSearches, which can itself fail and return an
            // empty list.
            presenter.showSavedSearches(
                isAlternative = account.isMale,
                savedSearchesResult = SavedSearchState.Error(
                    cause = error,
                    saveSearches = loadSavedSearches()
                ),
                isPremium = true
            )
        }
    }

    /**
     * Catches its own SavedSearchException, logs it and returns an empty list, so callers never
     * see it throw that exception.
     */
    private fun loadSavedSearches(): List<SavedSearch> {
        return try {
            savedSearchRepository
                .loadSavedSearches(paginated = true)
                .first
        } catch (e: SavedSearchException) {
            Timber.e(e)
            emptyList()
        }
    }

}
