/*
 * Hosts a Compose profile gallery for one member inside a fragment, reading the member id, start
 * position, origin and button visibility from its arguments bundle. onCreate installs a child
 * fragment factory before super.onCreate and seeds the selectedPosition state, which the screen
 * receives as mutable state. The screen's bottom bar embeds a view-based
 * ProfileInteractionsFragment through an AndroidView container. The ProfileInteractionsActions
 * callbacks record like and unblock flags and forward to the target fragment. onStop reports the
 * last position and both flags as a fragment result when a request key was supplied.
 */
package net.jalvivia.android.app

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelProvider
import java.time.Clock
import net.jalvivia.android.account.account.AccountGateway
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.app.screen.activities.profile.ProfileFragmentFactory
import net.jalvivia.android.app.screen.activities.profile.ProfileViewIds
import net.jalvivia.android.common.profile.interactions.ProfileInteractionsActions
import net.jalvivia.android.common.profile.interactions.ProfileSection
import net.jalvivia.android.common.profile.interactions.view.ProfileInteractionsFragment
import net.jalvivia.android.design.compose.AppSurface
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.members.interactions.InteractionsStore
import net.jalvivia.android.members.store.BlockStore
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.tracker.AppTracker
import net.jalvivia.remoteconfig.RemoteConfig

/**
 * There is no no-argument constructor, so the system can only recreate this fragment through a
 * FragmentFactory that supplies these dependencies.
 */
class ComposeProfileGalleryFragment constructor(
    private val remoteConfig: RemoteConfig,
    private val accountGateway: AccountGateway,
    private val executorFactory: ExecutorFactory,
    private val membersService: MembersService,
    private val router: AppRouter,
    private val appTracker: AppTracker,
    private val blockStore: BlockStore,
    private val clock: Clock,
    private val store: InteractionsStore,
    private val viewModelFactory: ViewModelProvider.Factory
) : Fragment(), ProfileInteractionsActions {

    companion object {
        /**
         * The keys must match the getters below. The bundle never includes EXTRA_REQUEST_KEY, so
         * onStop sends no result unless the caller adds that key itself.
         */
        fun createArguments(
            id: String?,
            currentPosition: Int,
            eventOrigin: String?,
            displayInteractionButtons: Boolean
        ) = bundleOf(
            "EXTRA_MEMBER" to id,
            "EXTRA_CURRENT_POSITION_KEY" to currentPosition,
            "EXTRA_ORIGIN_KEY" to eventOrigin,
            "EXTRA_DISPLAY_INTERACTIONS_BUTTONS" to displayInteractionButtons
        )
    }

    /**
     * Once set to true, this flag is never reset. It is reported in onStop.
     */
    private var hasBeenLiked = false
    /**
     * Set by onRetry and, like hasBeenLiked, only ever moves from false to true.
     */
    private var hasBeenUnblocked = false
    /**
     * The initial 0 is only a placeholder. onCreate overwrites it with the argument position.
     */
    private val selectedPosition: MutableState<Int> = mutableStateOf(0)

    /**
     * This is read from the arguments on every access. It throws when the arguments or the string
     * are missing.
     */
    private val memberId: String
        get() = arguments?.getString("EXTRA_MEMBER")
            ?: throw IllegalArgumentException("Required value was null.")

    /**
     * getInt returns 0 for a missing key, so this throws only when arguments is null. A bundle
     * without the key yields position 0.
     */
    private val currentPosition: Int
        get() = arguments?.getInt("EXTRA_CURRENT_POSITION_KEY")
            ?: throw IllegalArgumentException("Required value was null.")

    /**
     * The true default applies only when arguments is null. A bundle without the key yields false
     * from getBoolean.
     */
    private val shouldDisplayInteractionsButtons: Boolean
        get() = arguments?.getBoolean("EXTRA_DISPLAY_INTERACTIONS_BUTTONS")
            ?: true

    private val origin: String?
        get() = arguments?.getString("EXTRA_ORIGIN_KEY")

    override fun onCreate(savedInstanceState: Bundle?) {
        // This must run before super.onCreate, because restored child fragments are instantiated
        // there and need this factory for their constructor dependencies.
        childFragmentManager.fragmentFactory = ProfileFragmentFactory(
            router = router,
            appTracker = appTracker,
            executorFactory = executorFactory,
            membersService = membersService,
            blockStore = blockStore,
            clock = clock,
            store = store,
            accountGateway = accountGateway,
            resources = resources
        )
        super.onCreate(savedInstanceState)
        // This runs on every onCreate, including recreation, so a position chosen before
        // recreation is replaced by the start position from the arguments.
        selectedPosition.value = currentPosition
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        return ComposeView(requireContext()).apply {
            setContent {
                AppSurface {
                    ProfileGalleryScreen(
                        factory = viewModelFactory,
                        remoteConfig = remoteConfig,
                        aboId = memberId,
                        currentPosition = selectedPosition,
                        onBack = { router.attachActivity(requireActivity()) },
                        bottomBar = {
                            AndroidView(factory = {
                                FrameLayout(this@apply.context).apply {
                                    // The container needs this id so that the replace in the
                                    // update block can find it in the view hierarchy.
                                    id = ProfileViewIds.interactionsContainer
                                }
                            }, modifier = Modifier.fillMaxSize().wrapContentSize(),
                                update = {
                                    childFragmentManager.commit {
                                        // Each run of update commits a new replace, so a fresh
                                        // interactions fragment takes the place of any previous
                                        // one in the container. The like button is always hidden
                                        // here, and the origin is always the gallery section.
                                        replace(
                                            ProfileViewIds.interactionsContainer,
                                            ProfileInteractionsFragment::class.java,
                                            ProfileInteractionsFragment.newArgs(
                                                aboId = memberId,
                                                origin = origin,
                                                isAlreadyVisible = false,
                                                interactionOrigin = ProfileSection.GALLERY,
                                                displayLikeButton = false,
                                                displayInteractionsButtons = shouldDisplayInteractionsButtons
                                            )
                                        )
                                    }
                                }

                            )
                        }
                    )
                }
            }
        }
    }

    /**
     * This is null when there is no target fragment or the target does not implement the
     * interface. The forwarding calls below then do nothing.
     */
    private val interactionsTarget: ProfileInteractionsActions?
        get() = targetFragment as? ProfileInteractionsActions

    override fun onBlockClick() {
        interactionsTarget?.onBlockClick()
    }

    override fun onFavoriteClick() {
        interactionsTarget?.onFavoriteClick()
    }

    override fun onRatingClick() {
        // The flag is set before forwarding, so it is reported in onStop even if no target exists.
        hasBeenLiked = true
        interactionsTarget?.onRatingClick()
    }

    override fun onRetry() {
        // Like the like flag, this is recorded whether or not a target receives the call.
        hasBeenUnblocked = true
        interactionsTarget?.onRetry()
    }

    /**
     * Message clicks are deliberately ignored in the gallery and are not forwarded.
     */
    override fun onMessageClick() {
    }

    override fun onStop() {
        // The result is sent only when the caller supplied a request key. For example, position 3
        // after a like yields LAST_POSITION_KEY=3, HAS_BEEN_LIKED=true and
        // HAS_BEEN_UNBLOCKED=false.
        arguments?.getString("EXTRA_REQUEST_KEY")?.let {
            parentFragmentManager.setFragmentResult(
                it,
                bundleOf(
                    "PROFILE_GALLERY.RESULT_EXTRA.LAST_POSITION_KEY" to selectedPosition.value,
                    "PROFILE_GALLERY.RESULT_EXTRA.HAS_BEEN_LIKED" to hasBeenLiked,
                    "PROFILE_GALLERY.RESULT_EXTRA.HAS_BEEN_UNBLOCKED" to hasBeenUnblocked
                )
            )
        }
        super.onStop()
    }
}
