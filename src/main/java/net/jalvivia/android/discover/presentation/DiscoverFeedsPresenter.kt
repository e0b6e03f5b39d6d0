/*
 * Turns a list of FeedItems into FeedViewData rows and pushes them to the view callback as
 * FeedsState.Success. renderFeeds maps each item through createFeedItem. That method picks a
 * fragment class and view id from the item's type string; for a FeedItem.Feed it instead builds a
 * MembersViewData through createDiscoverItem and the per-category create methods. Items that map
 * to null are dropped, and the rest keep their order. The Gender2 value passed to renderFeeds
 * selects gender-dependent strings, and isMosaic picks the mosaic or list layout.
 */
package net.jalvivia.android.discover.presentation

import android.content.res.Resources
import net.jalvivia.android.api.xl.models.enums.Gender2
import net.jalvivia.android.brand.BrandResources
import net.jalvivia.android.discover.R
import net.jalvivia.android.discover.core.FeedItem
import net.jalvivia.android.discover.core.FeedsPresenter
import net.jalvivia.android.discover.discoverItem.DiscoverItemFragment
import net.jalvivia.android.discover.discoverItem.toTitleResId
import net.jalvivia.android.discover.eventbreaker.EventBreakerFragment
import net.jalvivia.android.discover.feeds.presentation.FeedViewData
import net.jalvivia.android.discover.feeds.presentation.FeedsState
import net.jalvivia.android.discover.feeds.presentation.MembersViewData
import net.jalvivia.android.discover.live.rooms.LiveRoomsFragment
import net.jalvivia.android.discover.live.video.rooms.LiveVideoRoomsFragment
import net.jalvivia.android.discover.onboarding.OnboardingHeaderFragment
import net.jalvivia.android.discover.onboarding.OnboardingSuccessFragment
import net.jalvivia.android.discover.promotions.medium.MediumPromotionFragment
import net.jalvivia.android.discover.promotions.small.PromotionFragment
import net.jalvivia.android.discover.shuffle.ShuffleFragment
import net.jalvivia.android.discover.thehaveme.DiscoverTheHaveMeFragment
import net.jalvivia.android.membersstore.MembersCategory
import timber.log.Timber

/**
 * resources supplies the strings, discoverView receives every rendered state, and brandResources
 * supplies the name put into the gentleman title.
 */
internal class DiscoverFeedsPresenter(
    private val resources: Resources,
    private val discoverView: (FeedsState) -> Unit,
    private val brandResources: BrandResources
) : FeedsPresenter {

    /**
     * Always reports Success, even when nothing maps, so an empty items list yields Success with
     * an empty list. kvk is passed on as femaleGender.
     */
    override fun renderFeeds(items: List<FeedItem>, kvk: Gender2) {
        val list = mutableListOf<FeedViewData>()
        for (feed in items) {
            val feedItem = createFeedItem(feed, kvk)
            // Unknown items return null from createFeedItem and are skipped rather than failing
            // the whole render. For example, three items whose second is unknown give a two-entry
            // list in the same order.
            if (feedItem != null) {
                list.add(feedItem)
            }
        }
        discoverView(FeedsState.Success(list))
    }

    /**
     * Title and empty text are fixed, and only the introduction depends on gender. FF and MF share
     * the female text, and every other value gets the male one.
     */
    fun createBehaviorItem(category: MembersCategory, isMosaic: Boolean, femaleGender: Gender2): MembersViewData {
        return MembersViewData(title = resources.getString(R.string.discover_behavior_title),
            introduction = resources.getString(
                when (femaleGender) {
                    Gender2.FF, Gender2.MF -> R.string.discover_behavior_introduction_female
                    else -> R.string.discover_behavior_introduction_male
                }
            ),
            emptyText = resources.getString(R.string.discover_behavior_empty),
            emptyIconRes = R.drawable.placeholder_behavior,
            listLayout = if (isMosaic) R.layout.discover_members_mosaic else R.layout.discover_members_list,
            categoryName = category.name)
    }

    /**
     * Takes no gender. The title is the gentleman string formatted with brandResources.name as its
     * argument, so a pattern with one %s gets the brand name inserted there.
     */
    fun createGentlemanItem(category: MembersCategory, isMosaic: Boolean): MembersViewData {
        return MembersViewData(title = String.format(resources.getString(R.string.discover_gentleman_title), brandResources.name),
            introduction = resources.getString(R.string.discover_gentleman_introduction),
            emptyText = resources.getString(R.string.discover_gentleman_empty),
            emptyIconRes = R.drawable.placeholder_gentleman,
            listLayout = if (isMosaic) R.layout.discover_members_mosaic else R.layout.discover_members_list,
            categoryName = category.name)
    }

    /**
     * Only the title varies by gender, with FF or MF getting the female title. Introduction, empty
     * text and icon are fixed.
     */
    fun createOnlineItem(category: MembersCategory, isMosaic: Boolean, femaleGender: Gender2): MembersViewData {
        return MembersViewData(title = resources.getString(
            when (femaleGender) {
                Gender2.FF, Gender2.MF -> R.string.discover_online_title_female
                else -> R.string.discover_online_title_male
            }
        ),
            introduction = resources.getString(R.string.discover_online_introduction),
            emptyText = resources.getString(R.string.discover_online_empty),
            emptyIconRes = R.drawable.placeholder_online,
            listLayout = if (isMosaic) R.layout.discover_members_mosaic else R.layout.discover_members_list,
            categoryName = category.name)
    }

    /**
     * Has four introductions: MF, FF and FM each get their own string, and any other value falls
     * back to the plain one.
     */
    fun createReverseSearchItem(category: MembersCategory, isMosaic: Boolean, femaleGender: Gender2): MembersViewData {
        return MembersViewData(title = resources.getString(R.string.discover_reversesearch_title),
            introduction = resources.getString(
                when (femaleGender) {
                    Gender2.MF -> R.string.discover_reversesearch_introduction_mf
                    Gender2.FF -> R.string.discover_reversesearch_introduction_ff
                    Gender2.FM -> R.string.discover_reversesearch_introduction_fm
                    else -> R.string.discover_reversesearch_introduction
                }
            ),
            emptyText = resources.getString(R.string.discover_reversesearch_empty),
            emptyIconRes = R.drawable.placeholder_online,
            listLayout = if (isMosaic) R.layout.discover_members_mosaic else R.layout.discover_members_list,
            categoryName = category.name)
    }

    /**
     * As with the online item, FF and MF select the female title.
     */
    fun createTheyHaveFavMeItem(category: MembersCategory, isMosaic: Boolean, femaleGender: Gender2): MembersViewData {
        return MembersViewData(title = resources.getString(
            when (femaleGender) {
                Gender2.FF, Gender2.MF -> R.string.discover_they_liked_me_title_female
                // This when has no else branch, so it must name every Gender2 value. A value added
                // to Gender2 has to be added here before this compiles.
                Gender2.MM, Gender2.FM, Gender2.NULL -> R.string.discover_they_liked_me_title_male
            }
        ),
            introduction = resources.getString(R.string.discover_they_liked_me_subtitle),
            emptyText = resources.getString(R.string.discover_they_have_fav_me_empty),
            emptyIconRes = R.drawable.placeholder_they_have_fav_me,
            listLayout = if (isMosaic) R.layout.discover_members_mosaic else R.layout.discover_members_list,
            categoryName = category.name)
    }

    /**
     * Maps the five supported categories to their builders. Any other category gives null, which
     * createFeedItem logs as an unknown discover item.
     */
    fun createDiscoverItem(feed: FeedItem.Feed, femaleGender: Gender2): MembersViewData? {
        return when (feed.category) {
            MembersCategory.ONLINE -> createOnlineItem(feed.category, feed.isMosaic, femaleGender)
            MembersCategory.BEHAVIOR -> createBehaviorItem(feed.category, feed.isMosaic, femaleGender)
            MembersCategory.GENTLEMAN -> createGentlemanItem(feed.category, feed.isMosaic)
            MembersCategory.REVERSE_SEARCH -> createReverseSearchItem(feed.category, feed.isMosaic, femaleGender)
            MembersCategory.THEY_HAVE_FAV_ME -> createTheyHaveFavMeItem(feed.category, feed.isMosaic, femaleGender)
            else -> null
        }
    }

    /**
     * Checks the type string first, in this order, and only then the FeedItem subtype. An item of
     * any subtype whose type is one of these seven strings therefore gets the matching fixed
     * fragment. Comparisons are exact and case-sensitive.
     */
    fun createFeedItem(feed: FeedItem, femaleGender: Gender2): FeedViewData? =
        if (feed.type == "SHUFFLE") {
            // Fixed-fragment rows carry no MembersViewData; only the Feed branch below passes one.
            FeedViewData(feed.type, R.id.discover_shuffle, ShuffleFragment::class.java)
        } else if (feed.type == "EVENT") {
            FeedViewData(feed.type, R.id.discover_event, EventBreakerFragment::class.java)
        } else if (feed.type == "THEYFAVME") {
            FeedViewData(feed.type, R.id.discover_they_fav_me, DiscoverTheHaveMeFragment::class.java)
        } else if (feed.type == "ONBOARDING_HEADER") {
            FeedViewData(feed.type, R.id.discover_onboarding_header, OnboardingHeaderFragment::class.java)
        } else if (feed.type == "ONBOARDING_SUCCESS") {
            FeedViewData(feed.type, R.id.discover_onboarding_success, OnboardingSuccessFragment::class.java)
        } else if (feed.type == "PROMOTION_MEDIUM") {
            FeedViewData(feed.type, R.id.discover_promotion_medium, MediumPromotionFragment::class.java)
        } else if (feed.type == "PROMOTION_SMALL") {
            FeedViewData(feed.type, R.id.discover_promotion_small, PromotionFragment::class.java)
        } else if (feed is FeedItem.Feed) {
            // Both toTitleResId and createDiscoverItem must return non-null. The title resource id
            // becomes the row's id argument and the built MembersViewData its data; if either is
            // null, the elvis branch logs and returns null.
            feed.category.toTitleResId()
                ?.let { createDiscoverItem(feed, femaleGender)?.let { discoverItem ->
                        FeedViewData(feed.type,
                            it,
                            DiscoverItemFragment::class.java,
                            discoverItem)
                    }
                }
                ?: run {
                    Timber.w("Unknown discover item")
                    null
                }
        } else if (feed is FeedItem.LiveRoomItem) {
            // Live room items need no category data, so they map straight to their fragments.
            FeedViewData(feed.type, R.id.discover_live_rooms, LiveRoomsFragment::class.java)
        } else if (feed is FeedItem.LiveVideoRoomItem) {
            FeedViewData(feed.type, R.id.discover_live_video_rooms, LiveVideoRoomsFragment::class.java)
        } else {
            // Reached by any item that matched no type string and is none of the three handled
            // subtypes; renderFeeds then drops it.
            Timber.w("Unknown discover configuration")
            null
        }
}
