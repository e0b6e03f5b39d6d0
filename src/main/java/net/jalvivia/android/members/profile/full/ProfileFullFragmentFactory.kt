/*
 * Creates profile-screen fragments whose constructors take dependencies, which the default
 * FragmentFactory cannot build. The fragment manager passes a class name to instantiate; the
 * interactions fragment and the Spotify track fragment are assembled from the services held by
 * this factory, and any other class falls back to the framework path. Only the injected
 * dependencies are shared: each created fragment gets its own block, unblock, visit and favorite
 * objects, and the fragment builds its Spotify modules on demand.
 */
package net.jalvivia.android.members.profile.full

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
import net.jalvivia.android.spotify.R
import net.jalvivia.android.spotify.player.SpotifyPlayerModule
import net.jalvivia.android.spotify.track.SpotifyTrackFragment
import net.jalvivia.android.spotify.track.SpotifyTrackModule
import net.jalvivia.android.spotify.track.SpotifyTrackViewModelFactory
import net.jalvivia.android.tracker.AppTracker

internal class ProfileFullFragmentFactory(
        private val context: Context,
        private val router: AppRouter,
        private val appTracker: AppTracker,
        private val membersService: MembersService,
        private val blockStore: BlockStore,
        private val executorFactory: ExecutorFactory,
        private val clock: Clock,
        private val store: InteractionsStore,
        private val audioManager: AudioManager,
        private val resources: Resources,
        private val accountGateway: AccountGateway,
) : FragmentFactory() {

    /**
     * The name is resolved to a class through loadFragmentClass and compared as a KClass;
     * unmatched classes go to super.instantiate, which needs a public no-argument constructor.
     */
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
            when (loadFragmentClass(classLoader, className).kotlin) {
                ProfileInteractionsFragment::class -> createInteractionsFragment()
                SpotifyTrackFragment::class -> createSpotifyFragment()
                else -> super.instantiate(classLoader, className)
            }

    /**
     * Every call builds its own block view model, unblock gateway and interaction controllers,
     * then passes their interactors and LiveData into the fragment. The viewModelFactory argument
     * is a lambda, so ProfileInteractionsViewModelFactory is built only when the fragment calls
     * it, and every factory from that lambda shares this single interactions module.
     */
    private fun createInteractionsFragment() =
            ProfileInteractionsModule(membersService).let { interactionsModule ->
                val blockViewModel = BlockViewModel(executorFactory, blockStore, membersService, accountGateway, resources)
                val unblockGateway = UnblockGateway(executorFactory, blockStore)

                // Two separate ExecutorInteractionSingleFactory instances on the same executor,
                // clock and store each yield one controller per InteractionType; only the favorite
                // controller's state reaches the fragment, and the visit controller contributes
                // its interactor alone.
                val visitController = ExecutorInteractionSingleFactory(executorFactory, clock, store).createSingle(InteractionType.VISIT)
                val favoriteController = ExecutorInteractionSingleFactory(executorFactory, clock, store).createSingle(InteractionType.FAVORITE)

                ProfileInteractionsFragment(
                        blockInteractor = blockViewModel.interactor,
                        blockLiveData = blockViewModel.presentation,
                        unblockInteractor = unblockGateway.interactor,
                        unblockLiveData = unblockGateway.presentation,
                        router = router,
                        appTracker = appTracker,
                        visitInteractor = visitController.interactor,
                        favoriteInteractor = favoriteController.interactor,
                        favoriteLiveData = favoriteController.state,
                        viewModelFactory = { ProfileInteractionsViewModelFactory(interactionsModule, executorFactory) })
            }

    /**
     * The module wiring is a lambda handed to SpotifyTrackFragment, so the string resources are
     * read and the player and track modules are built only when the fragment invokes it, anew on
     * each invocation.
     */
    private fun createSpotifyFragment(): Fragment =
            SpotifyTrackFragment(appTracker) {
                SpotifyTrackModule(
                        context = context,
                        clientId = resources.getString(R.string.backoffice_spotify_clientid),
                        redirectionUrl = resources.getString(R.string.backoffice_spotify_secret)
                ).let { module ->
                    val playerModule = SpotifyPlayerModule(audioManager)
                    SpotifyTrackViewModelFactory(playerModule, module, executorFactory)
                }
            }
}
