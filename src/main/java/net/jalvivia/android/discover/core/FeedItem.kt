/*
 * Lists the Discover feed entries, each tagged with a type string. Fixed sections are singletons,
 * and category feeds are data classes.
 */
package net.jalvivia.android.discover.core

import net.jalvivia.android.membersstore.MembersCategory

sealed class FeedItem(val type: String) {

    object OnboardingHeaderItem : FeedItem("ONBOARDING_HEADER")

    object OnboardingSuccessItem : FeedItem("ONBOARDING_SUCCESS")

    object MediumPromotionItem : FeedItem("PROMOTION_MEDIUM")

    object SmallPromotionItem : FeedItem("PROMOTION_SMALL")

    object LiveVideoRoomItem: FeedItem("LIVE_VIDEO_ROOM")
    object LiveRoomItem: FeedItem("LIVE_ROOM")

    object ShuffleItem : FeedItem("SHUFFLE")

    object TheyFavMeItem : FeedItem("THEYFAVME")

    object EventItem : FeedItem("EVENT")

    /**
     * type is the category name, so feeds of one category share a type whatever isMosaic is.
     */
    data class Feed(
        val category: MembersCategory,
        val isMosaic: Boolean = false
    ) : FeedItem(category.name)

}
