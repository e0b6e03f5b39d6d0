/*
 * Sealed state whose only subtype, Success, carries the list of FeedViewData.
 */
package net.jalvivia.android.discover.feeds.presentation

internal sealed class FeedsState {

    abstract val items: List<FeedViewData>

    data class Success(override val items: List<FeedViewData>) : FeedsState()

}
