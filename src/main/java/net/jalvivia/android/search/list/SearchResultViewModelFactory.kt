/*
 * Creates the search screen's view models on request. The when compares classes by equality, so
 * only these two exact classes are built; any other class, subclasses included, throws
 * IllegalArgumentException. The one page source goes both into a new repository and into the
 * result view model as its next-page loader.
 */
package net.jalvivia.android.search.list

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import net.jalvivia.android.R
import net.jalvivia.android.brand.BrandResources
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.members.categories.MemberPageSource
import net.jalvivia.android.members.interactions.InteractionsStore
import net.jalvivia.android.members.list.common.presenter.SimpleMemberMapper
import net.jalvivia.android.members.list.common.repository.MemberListMapper
import net.jalvivia.android.search.list.presentation.SearchResultViewModel
import net.jalvivia.android.search.list.repository.SearchResultRepository
import net.jalvivia.android.search.list.toolbar.SearchToolbarViewModel
import net.jalvivia.remoteconfig.RemoteConfig

/**
 * Builds the search results' view models over the page source of the "search" category.
 */
class SearchResultViewModelFactory(
    private val resources: Resources,
    private val remoteConfig: RemoteConfig,
    private val brandResources: BrandResources,
    private val pageSource: MemberPageSource,
    private val interactionsStore: InteractionsStore,
    private val executorFactory: ExecutorFactory
) : ViewModelProvider.Factory {

    /**
     * The casts hold because each branch builds the very class it matched, as the create signature
     * requires.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
        // Every call builds a new repository, new mappers and a new title string, so view models
        // made here share only the injected services.
        SearchResultViewModel::class.java -> SearchResultViewModel(
            SearchResultRepository(pageSource, interactionsStore, MemberListMapper()),
            pageSource,
            SimpleMemberMapper(resources),
            resources.getString(R.string.list_no_result),
            executorFactory.ioContext
        ) as T
        // Each toolbar view model gets its own empty MutableLiveData.
        SearchToolbarViewModel::class.java -> SearchToolbarViewModel(MutableLiveData(), resources, remoteConfig, brandResources) as T
        else -> throw IllegalArgumentException("Cannot build view model: $modelClass")
    }
}
