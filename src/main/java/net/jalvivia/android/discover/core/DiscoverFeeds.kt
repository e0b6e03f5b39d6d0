/*
 * Assembles the ordered Discover feed list and passes it, with the user's gender, to a
 * FeedsPresenter. Onboarding state picks the header, flags in the feature-flip namespace reorder
 * or drop sections, and gender gates one category.
 */
package net.jalvivia.android.discover.core

import net.jalvivia.android.account.account.AccountGateway
import net.jalvivia.android.api.xl.models.enums.Gender2
import net.jalvivia.android.app.onboarding.OnboardingRule
import net.jalvivia.android.discover.core.FeedItem.Feed
import net.jalvivia.android.discover.feeds.core.DiscoverFeedsProvider
import net.jalvivia.android.membersstore.MembersCategory
import net.jalvivia.remoteconfig.RemoteConfig

class DiscoverFeeds(
    private val accountGateway: AccountGateway,
    private val presenter: FeedsPresenter,
    private val remoteConfig: RemoteConfig,
    private val onboardingRule: OnboardingRule,
    private val repository: CategoryRepository
) : DiscoverFeedsProvider {
    override fun loadFeeds() {
        // With no account, gender becomes Gender2.NULL, which never passes the FM check below.
        val gender = accountGateway.getAccount()?.gender ?: Gender2.NULL
        val items = mutableListOf<FeedItem>()
        val isOnboardingCompleted = onboardingRule.shouldShowSuccessHeaderOnboarding()
        // Shuffle onboarding needs both the rule and an enabled SHUFFLE category, and it takes
        // precedence over the success header.
        val isShuffleDisplay = onboardingRule.shouldShowPcOnboarding() &&
                repository.isCategoryEnabled(MembersCategory.SHUFFLE)

        if (isShuffleDisplay) {
            items.add(FeedItem.OnboardingHeaderItem)
        } else if (isOnboardingCompleted) {
            // The success header is marked as shown whenever this branch runs; the onboarding
            // branch never marks it.
            onboardingRule.markSuccessHeaderDisplayed()
            items.add(FeedItem.OnboardingSuccessItem)
        } else {
            // A null or false flag both count as off, so the promotion is kept.
            if (remoteConfig.forNamespace("feature-flip").getBoolean("live_touch_point") != true) {
                items.add(FeedItem.MediumPromotionItem)
            }
        }
        items.add(FeedItem.ShuffleItem)

        // While onboarding, only the header and the shuffle are shown
        if (isShuffleDisplay) {
            presenter.renderFeeds(items, gender)
            return
        }
        
        // With discover_new_order on, BEHAVIOR comes before the live block and ONLINE after it.
        // For example, with no onboarding and every flag off, the list is MediumPromotion,
        // Shuffle, ONLINE mosaic, SmallPromotion, LiveVideoRoom, LiveRoom, BEHAVIOR, Event,
        // REVERSE_SEARCH, TheyFavMe.
        if (remoteConfig.forNamespace("feature-flip").getBoolean("discover_new_order") == true) {
            items.add(Feed(category = MembersCategory.BEHAVIOR))
        } else {
            items.add(Feed(category = MembersCategory.ONLINE, isMosaic = true))
        }
        if (remoteConfig.forNamespace("feature-flip").getBoolean("live_touch_point") != true) {
            // The small promotion is dropped on the run that shows the success header.
            if (!isOnboardingCompleted) {
                items.add(FeedItem.SmallPromotionItem)
            }
            items.add(FeedItem.LiveVideoRoomItem)
            items.add(FeedItem.LiveRoomItem)
        }
        if (remoteConfig.forNamespace("feature-flip").getBoolean("discover_new_order") == true) {
            items.add(Feed(category = MembersCategory.ONLINE, isMosaic = true))
        } else {
            items.add(Feed(category = MembersCategory.BEHAVIOR))
        }
        items.add(FeedItem.EventItem)
        items.add(Feed(category = MembersCategory.REVERSE_SEARCH))

        if (remoteConfig.forNamespace("feature-flip").getBoolean("gentleman_badge") == true &&
            gender == Gender2.FM
        ) {
            items.add(Feed(category = MembersCategory.GENTLEMAN, isMosaic = true))
        }
        items.add(FeedItem.TheyFavMeItem)
        presenter.renderFeeds(items, gender)
    }
}
