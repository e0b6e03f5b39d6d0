/*
 * Maps each MembersCategory to the view id, analytics event names and API path segment used for
 * its feed. toApiName lists seven categories with no else branch, so as an expression it must
 * cover every constant. The other three functions return null for the categories they omit:
 * SHUFFLE and AROUND_ME have no tracking names, and AROUND_ME has no id. The fragment treats a
 * null tracking name as "send no event".
 */
package net.jalvivia.android.discover.discoverItem

import net.jalvivia.android.discover.R
import net.jalvivia.android.membersstore.MembersCategory

/**
 * Returns an R.id view id, not a string resource, or null for AROUND_ME.
 */
internal fun MembersCategory.toTitleResId() = when (this) {
    MembersCategory.SHUFFLE -> R.id.discover_feed_shuffle
    MembersCategory.ONLINE -> R.id.discover_feed_online
    MembersCategory.BEHAVIOR -> R.id.discover_feed_behavior
    MembersCategory.THEY_HAVE_FAV_ME -> R.id.discover_feed_they_have_fav_me
    MembersCategory.GENTLEMAN -> R.id.discover_feed_gentleman
    MembersCategory.REVERSE_SEARCH -> R.id.discover_feed_reverse_search
    else -> null
}

internal fun MembersCategory.toTapTrackingName() = when (this) {
    MembersCategory.ONLINE -> "OnlinesFeed_Tap"
    MembersCategory.BEHAVIOR -> "BehaviorFeed_Tap"
    MembersCategory.THEY_HAVE_FAV_ME -> "TheirFavoritesFeed_Tap"
    MembersCategory.GENTLEMAN -> "GentlemenFeed_Tap"
    MembersCategory.REVERSE_SEARCH -> "ReverseSearchFeed_Tap"
    else -> null
}

internal fun MembersCategory.toStateTrackingName() = when (this) {
    MembersCategory.ONLINE -> "OnlinesFeed_State"
    MembersCategory.BEHAVIOR -> "BehaviorFeed_State"
    MembersCategory.THEY_HAVE_FAV_ME -> "TheirFavoritesFeed_State"
    MembersCategory.GENTLEMAN -> "GentlemenFeed_State"
    MembersCategory.REVERSE_SEARCH -> "ReverseSearchFeed_State"
    else -> null
}

/**
 * The fragment passes this value to displayProfileSwipe as the feed name.
 */
internal fun MembersCategory.toApiName() = when (this) {
    MembersCategory.SHUFFLE -> "shuffle"
    MembersCategory.AROUND_ME -> "around-me"
    MembersCategory.ONLINE -> "online"
    MembersCategory.BEHAVIOR -> "behaviour"
    MembersCategory.THEY_HAVE_FAV_ME -> "potentialmutual"
    MembersCategory.GENTLEMAN -> "gentleman"
    MembersCategory.REVERSE_SEARCH -> "reversesearch"
}
