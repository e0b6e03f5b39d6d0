/*
 * Receives the finished feed list and the user's gender for display.
 */
package net.jalvivia.android.discover.core

import net.jalvivia.android.api.xl.models.enums.Gender2

interface FeedsPresenter {
    fun renderFeeds(items: List<FeedItem>, gender: Gender2)
}
