/*
 * Builds the favorites fragments with their dependencies passed through constructors, so the
 * fragment manager can still recreate them by class name. The manager calls instantiate with a
 * class name, and the three known classes are sent to the create methods. Those methods hand each
 * fragment the shared router, stores, tracker and view-model factory lambda. Any other class falls
 * back to the default reflective construction.
 */
package net.jalvivia.android.activities.list.favorites

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.lifecycle.ViewModelProvider
import net.jalvivia.android.activities.empty.feed.EmptyFeedFragment
import net.jalvivia.android.activities.list.favorites.received.ReceivedFavoritesFragment
import net.jalvivia.android.activities.list.favorites.sent.SentFavoritesFragment
import net.jalvivia.android.activities.lists.boost.promotion.BoostPromotionPolicy
import net.jalvivia.android.counters.store.CountersStoreInvalidator
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.members.interactions.SingleInteractionFactory
import net.jalvivia.android.members.list.common.repository.PagedMemberStore
import net.jalvivia.android.members.store.BlockStore
import net.jalvivia.android.members.unblock.UnblockGateway
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.tracker.AppTracker
import net.jalvivia.remoteconfig.RemoteConfig

/**
 * Holds the dependencies shared by every fragment it creates; viewModelFactory is a function
 * rather than a factory instance, so each fragment gets a way to obtain one instead of a ready
 * object.
 */
class FavoritesFragmentFactory(
    private val router: AppRouter,
    private val blockStore: BlockStore,
    private val countersStoreInvalidator: CountersStoreInvalidator,
    private val executorFactory: ExecutorFactory,
    private val appTracker: AppTracker,
    private val singleInteractionFactory: SingleInteractionFactory,
    private val remoteConfig: RemoteConfig,
    private val promoBoostRule: BoostPromotionPolicy,
    private val favoritesSentPagedMemberStore: PagedMemberStore,
    private val viewModelFactory: () -> ViewModelProvider.Factory
) : FragmentFactory() {

    /**
     * Compares the loaded class by exact KClass equality, so a subclass of a listed fragment is
     * not matched and goes to the superclass path, which needs a no-argument constructor.
     */
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
        when (loadFragmentClass(classLoader, className).kotlin) {
            ReceivedFavoritesFragment::class -> createReceivedFragment()
            SentFavoritesFragment::class -> createSentFragment()
            EmptyFeedFragment::class -> createEmptyFeedFragment()
            else -> super.instantiate(classLoader, className)
        }

    fun createEmptyFeedFragment() =
        EmptyFeedFragment(router, viewModelFactory)

    /**
     * Each call builds a fresh UnblockGateway over the shared blockStore and passes on only its
     * interactor; createSentFragment does the same.
     */
    fun createReceivedFragment() =
        ReceivedFavoritesFragment(
            appTracker = appTracker,
            unblockInteractor = UnblockGateway(executorFactory, blockStore).interactor,
            blockStore = blockStore,
            countersStoreInvalidator = countersStoreInvalidator,
            router = router,
            singleInteractionFactory = singleInteractionFactory,
            remoteConfig = remoteConfig,
            promoBoostRule = promoBoostRule,
            viewModelFactory = viewModelFactory
        )

    fun createSentFragment() =
        SentFavoritesFragment(
            unblockInteractor = UnblockGateway(executorFactory, blockStore).interactor,
            blockStore = blockStore,
            router = router,
            pagedMemberStore = favoritesSentPagedMemberStore,
            appTracker = appTracker,
            viewModelFactory = viewModelFactory
        )
}
