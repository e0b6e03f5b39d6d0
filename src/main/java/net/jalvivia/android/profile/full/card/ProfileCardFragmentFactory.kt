/*
 * Builds profile card fragments that need constructor arguments, which the default FragmentFactory
 * cannot supply. instantiate resolves the class name and hands the two known fragment types to
 * builder methods. These methods assemble each fragment's collaborators from the injected
 * services, and any other class falls back to the default no-argument path. The interactions
 * fragment receives its block, unblock, visit and favorite pieces directly. Both fragments also
 * get a lambda that produces their view model factory.
 */
package net.jalvivia.android.profile.full.card

import android.content.Context
import android.content.res.Resources
import android.media.AudioManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import java.time.Clock
import net.jalvivia.android.account.account.AccountGateway
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.common.profile.interactions.ProfileInteractionsModule
import net.jalvivia.android.common.profile.interactions.ProfileInteractionsViewModelFactory
import net.jalvivia.android.common.profile.interactions.view.ProfileInteractionsFragment
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.members.block.BlockViewModel
import net.jalvivia.android.members.interactions.ExecutorInteractionSingleFactory
import net.jalvivia.android.members.interactions.InteractionType
import net.jalvivia.android.members.interactions.InteractionsStore
import net.jalvivia.android.members.store.BlockStore
import net.jalvivia.android.members.unblock.UnblockGateway
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.spotify.SpotifyStrings
import net.jalvivia.android.spotify.player.SpotifyPlayerModule
import net.jalvivia.android.spotify.track.SpotifyTrackFragment
import net.jalvivia.android.spotify.track.SpotifyTrackModule
import net.jalvivia.android.spotify.track.SpotifyTrackViewModelFactory
import net.jalvivia.android.tracker.AppTracker

class ProfileCardFragmentFactory(
    private val context: Context,
    private val appTracker: AppTracker,
    private val router: AppRouter,
    private val resources: Resources,
    private val clock: Clock,
    private val audioManager: AudioManager,
    private val interactionsStore: InteractionsStore,
    private val membersService: MembersService,
    private val blockStore: BlockStore,
    private val accountGateway: AccountGateway,
    private val executorFactory: ExecutorFactory
) : FragmentFactory() {

    /**
     * The fragment manager also calls this when it recreates fragments after a configuration
     * change or process death. Each class listed here must therefore be built here, or restoring
     * it would reach the default path, which needs a no-argument constructor.
     */
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
        when (loadFragmentClass(classLoader, className).kotlin) {
            ProfileInteractionsFragment::class -> createInteractionsView()
            SpotifyTrackFragment::class -> createSpotifyView()
            else -> super.instantiate(classLoader, className)
        }


    /**
     * Each call builds new view models and gateways; only the injected stores, services and
     * executor factory are shared between fragment instances.
     */
    private fun createInteractionsView(): ProfileInteractionsFragment {

        val interactionsModule = ProfileInteractionsModule(membersService)

        val blockViewModel = BlockViewModel(
            executorFactory = executorFactory,
            blockStore = blockStore,
            membersService = membersService,
            accountGateway = accountGateway,
            resources = resources
        )

        val unblockGateway = UnblockGateway(
            executorFactory = executorFactory,
            store = blockStore
        )

        // Visit and favorite use separate factory instances over the same interactions store and
        // clock, and differ only in the InteractionType passed to createSingle.
        val visitInteractionListViewModel = ExecutorInteractionSingleFactory(
            executorFactory = executorFactory,
            clock = clock,
            store = interactionsStore
        ).createSingle(InteractionType.VISIT)

        val favoriteInteractionListViewModel = ExecutorInteractionSingleFactory(
            executorFactory = executorFactory,
            clock = clock,
            store = interactionsStore
        ).createSingle(InteractionType.FAVORITE)

        // Only the favorite pipeline's state is passed in; the visit pipeline is handed over as an
        // interactor alone.
        return ProfileInteractionsFragment(
            blockInteractor = blockViewModel.interactor,
            blockLiveData = blockViewModel.presentation,
            unblockInteractor = unblockGateway.interactor,
            unblockLiveData = unblockGateway.presentation,
            router = router,
            appTracker = appTracker,
            visitInteractor = visitInteractionListViewModel.interactor,
            favoriteInteractor = favoriteInteractionListViewModel.interactor,
            favoriteLiveData = favoriteInteractionListViewModel.state
        ) {
            // Passed as a lambda, so the factory is built only when the fragment invokes it, and
            // each time it reuses the interactionsModule created above.
            ProfileInteractionsViewModelFactory(
                profileInteractionsModule = interactionsModule,
                executorFactory = executorFactory
            )
        }

    }

    /**
     * The lambda builds a new Spotify track module and player module each time it is invoked,
     * reading the client id and redirect URI from string resources at that point.
     */
    private fun createSpotifyView(): Fragment = SpotifyTrackFragment(appTracker) {
        val module =
            SpotifyTrackModule(
                context = context,
                clientId = resources.getString(SpotifyStrings.clientIdRes),
                redirectionUrl = resources.getString(SpotifyStrings.redirectUriRes)
            )
        val playerModule = SpotifyPlayerModule(
            audioManager = audioManager
        )
        SpotifyTrackViewModelFactory(
            spotifyPlayerModule = playerModule,
            spotifyTrackModule = module,
            executorFactory = executorFactory
        )

    }
}
