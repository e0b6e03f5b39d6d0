package net.jalvivia.android.discover.feeds.core

/**
 * Works out the Discover feeds and hands them to its presenter.
 */
interface DiscoverFeedsProvider {
    fun loadFeeds()
}
