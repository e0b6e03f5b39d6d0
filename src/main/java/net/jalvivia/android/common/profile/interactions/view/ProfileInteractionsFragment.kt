/*
 * Shows the message and favorite buttons for one member's profile, plus a block panel, and
 * switches between them with a view flipper. The caller builds the arguments with newArgs, and
 * lazy properties read them back on first use. The view model is asked for the member's
 * interactions in onStart and on a block, and a Success result goes to renderState, which picks
 * the main view or the block panel and keeps the data in state. Favorite, block and unblock
 * results arrive through LiveData passed into the constructor. Each reaction is also reported to
 * the parent fragment when it implements ProfileInteractionsActions.
 */
package net.jalvivia.android.common.profile.interactions.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.ImageButton
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import net.jalvivia.android.common.fragment.ViewBindingFragment
import net.jalvivia.android.common.profile.interactions.ProfileSection
import net.jalvivia.android.common.profile.interactions.InteractionsStringId
import net.jalvivia.android.common.profile.interactions.ProfileInteractionsActions
import net.jalvivia.android.common.profile.interactions.ProfileInteractionsViewModel
import net.jalvivia.android.common.profile.interactions.databinding.InteractionsFlipperBinding
import net.jalvivia.android.common.profile.interactions.presentation.ProfileInteractionsViewData
import net.jalvivia.android.common.profile.interactions.presentation.ProfileInteractionsViewState
import net.jalvivia.android.members.block.core.BlockUseCase
import net.jalvivia.android.members.block.presentation.BlockState
import net.jalvivia.android.members.interactions.single.core.SingleInteractionAction
import net.jalvivia.android.members.interactions.single.presentation.InteractionViewState
import net.jalvivia.android.members.unblock.core.UnblockInteractor
import net.jalvivia.android.members.unblock.presentation.UnblockState
import net.jalvivia.android.members.view.BlockMemberView
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.snackbar.applyAccentStyle
import net.jalvivia.android.snackbar.applyNeutralStyle
import net.jalvivia.android.snackbar.moveToTop
import net.jalvivia.android.tracker.AppTracker
import timber.log.Timber

/**
 * All collaborators come in through the constructor, so the default fragment instantiation, which
 * needs a no-argument constructor, cannot recreate this fragment; a fragment factory has to supply
 * them.
 */
class ProfileInteractionsFragment(
    private val blockInteractor: BlockUseCase,
    private val blockLiveData: LiveData<BlockState>,
    private val unblockInteractor: UnblockInteractor,
    private val unblockLiveData: LiveData<UnblockState>,
    private val router: AppRouter,
    private val appTracker: AppTracker,
    private val visitInteractor: SingleInteractionAction,
    private val favoriteInteractor: SingleInteractionAction,
    private val favoriteLiveData: LiveData<InteractionViewState>,
    viewModelFactory: () -> ViewModelProvider.Factory,
) : ViewBindingFragment<InteractionsFlipperBinding>(InteractionsFlipperBinding::inflate) {

    companion object {
        /**
         * Joined to the member id to make a per-member result key: aboId "42" gives
         * "conversation42". onCreate listens on this key and openConversation passes it on to the
         * conversation route.
         */
        private const val RESULT_CONVERSATION = "conversation"
        private const val PROFILE_ANIMATION_SCALE = 1.32f
        /**
         * Argument keys written by newArgs and read by the lazy properties below; both sides must
         * use the same constant.
         */
        private const val ABO_ID_EXTRA = "PROFILE_INTERACTIONS.ARGS.ABO_ID"
        private const val ORIGIN_EXTRA = "PROFILE_INTERACTIONS.ARGS.ORIGIN"
        private const val IS_VISIBLE_EXTRA = "PROFILE_INTERACTIONS.ARGS.IS_ALREADY_VISIBLE"
        private const val INTERACTION_ORIGIN_EXTRA =
            "PROFILE_INTERACTIONS.ARGS.INTERACTION_ORIGIN"
        private const val DISPLAY_LIKE_BUTTON_EXTRA =
            "PROFILE_INTERACTIONS.ARGS.DISPLAY_LIKE_BUTTON"
        private const val DISPLAY_INTERACTIONS_BUTTONS_EXTRA =
            "PROFILE_INTERACTIONS.ARGS.DISPLAY_INTERACTIONS_BUTTONS"
        private const val FROM_ONE_PROFILE_VIEW_EXTRA =
            "PROFILE_INTERACTIONS.ARGS.FROM_ONE_PROFILE_VIEW"

        /**
         * interactionOrigin goes into the bundle as an object, so bundleOf accepts it only if
         * ProfileSection is a type a Bundle can hold; otherwise it throws.
         */
        fun newArgs(
            aboId: String,
            origin: String?,
            isAlreadyVisible: Boolean = false,
            interactionOrigin: ProfileSection,
            displayLikeButton: Boolean = true,
            displayInteractionsButtons: Boolean = true,
            fromOneProfileView: Boolean = false
        ) = bundleOf(
            ABO_ID_EXTRA to aboId,
            ORIGIN_EXTRA to origin,
            IS_VISIBLE_EXTRA to isAlreadyVisible,
            INTERACTION_ORIGIN_EXTRA to interactionOrigin,
            DISPLAY_LIKE_BUTTON_EXTRA to displayLikeButton,
            DISPLAY_INTERACTIONS_BUTTONS_EXTRA to displayInteractionsButtons,
            FROM_ONE_PROFILE_VIEW_EXTRA to fromOneProfileView
        )
    }

    /**
     * Assigned only at the end of renderState. A favorite result can arrive before the first
     * render, so onFavoriteCompleted checks isInitialized before reading it.
     */
    private lateinit var state: ProfileInteractionsViewData

    /**
     * A missing id throws on first access, which happens in onCreate when the result key is built.
     */
    private val aboId by lazy { arguments?.getString(ABO_ID_EXTRA) ?: throw IllegalArgumentException("aboId cannot be null") }
    /**
     * newArgs allows a null origin, so "UNDEF" stands in when none was given.
     */
    private val origin by lazy { arguments?.getString(ORIGIN_EXTRA) ?: "UNDEF" }
    /**
     * The cast is unchecked, so missing arguments or a missing section make the first click
     * handler throw.
     */
    private val interactionOrigin by lazy {
        arguments?.get(INTERACTION_ORIGIN_EXTRA) as ProfileSection
    }
    /**
     * These defaults match the newArgs defaults, so a bundle without a key behaves like one built
     * with the default value.
     */
    private val isAlreadyVisible by lazy { arguments?.getBoolean(IS_VISIBLE_EXTRA, false) ?: false }
    private val displayLikeButton by lazy { arguments?.getBoolean(DISPLAY_LIKE_BUTTON_EXTRA, true) ?: true }
    private val displayInteractionsButtons by lazy { arguments?.getBoolean(DISPLAY_INTERACTIONS_BUTTONS_EXTRA, true) ?: true}
    private val fromOneProfileView by lazy { arguments?.getBoolean(FROM_ONE_PROFILE_VIEW_EXTRA, false) ?: false}

    private val viewModel by viewModels<ProfileInteractionsViewModel>(factoryProducer = viewModelFactory)

    /**
     * Null when the parent fragment does not implement the actions interface; every parent
     * notification below then does nothing.
     */
    private fun getListener(): ProfileInteractionsActions? = parentFragment as? ProfileInteractionsActions

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The visit is recorded at creation only when the caller says the profile is already on
        // screen.
        if (isAlreadyVisible) {
            visitInteractor.interact(aboId, origin)
        }
        // Bound to this fragment's lifecycle. The parent is notified only when the result bundle
        // carries RESULT_MEMBER_BLOCKED set to true.
        parentFragmentManager.setFragmentResultListener(
            RESULT_CONVERSATION + aboId,
            this
        ) { _, bundle ->
            if (bundle.getBoolean("RESULT_MEMBER_BLOCKED")) {
                getListener()?.onFavoriteClick()
            }
        }
    }

    /**
     * LiveData replays its last value to new observers. Clearing these shared streams stops a
     * later view from showing an old block or unblock result again. The handlers ignore null, and
     * the casts require the streams to be MutableLiveData.
     */
    override fun onDestroyView() {
        (blockLiveData as MutableLiveData<BlockState?>).postValue(null)
        (unblockLiveData as MutableLiveData<UnblockState?>).postValue(null)
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the buttons reflect any change made while another screen was in
        // front.
        viewModel.getMemberInteractions(aboId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With displayLikeButton false, both the favorite button and the mutual-match image are
        // hidden.
        getBinding().lottieBinding.secondButton.apply {
            visibility = if (displayLikeButton) View.VISIBLE else View.GONE
        }
        getBinding().lottieBinding.imageView.apply {
            visibility = if (displayLikeButton) View.VISIBLE else View.GONE
        }
        getBinding().lottieBinding.root.visibility = if (!displayInteractionsButtons) {
            View.GONE
        } else {
            View.VISIBLE
        }
        // Unblocking calls onUnblocked at once; an Unblocked value on unblockLiveData also leads
        // to onUnblocked.
        getBinding().memberBlock.setBlockMemberListener(object : BlockMemberView.Listener {
            override fun onUnblock(aboId: String) {
                unblockInteractor.unblock(aboId)
                onUnblocked()
            }
        })

        with(getBinding().lottieBinding) {
            firstButton.setOnClickListener {
                onMessageClick()
            }
            secondButton.setOnClickListener {
                onFavoriteClick(it)
            }
        }

        // Observers are tied to the view lifecycle, so they detach when the view is destroyed and
        // are added again for each new view.
        blockLiveData.observe(viewLifecycleOwner) { onBlockStateChanged(it) }
        favoriteLiveData.observe(viewLifecycleOwner) { onFavoriteStateChanged(it) }
        unblockLiveData.observe(viewLifecycleOwner) { onUnblockStateChanged(it) }
        viewModel.liveData.observe(viewLifecycleOwner) { onInteractionStateChanged(it) }
    }

    private fun onMessageClick() {
        // Only these three sections send a tap event; any other section goes straight to opening
        // the conversation.
        when (interactionOrigin) {
            ProfileSection.PROFILE -> {
                appTracker.trackEvent(
                    "Interactions",
                    "Tap",
                    "Message_ProfileFull"
                )
            }
            ProfileSection.GALLERY -> {
                appTracker.trackEvent(
                    "Interactions",
                    "Tap",
                    "Message_Gallery"
                )
            }
            ProfileSection.REF_LIST -> {
                appTracker.trackEvent(
                    "Interactions",
                    "Tap",
                    "Message_Reflist"
                )
            }
            else -> Unit
        }
        // openConversation records its own event, so a tap from one of these sections sends two
        // events.
        openConversation()
        getListener()?.onMessageClick()
    }

    private fun onFavoriteClick(view: View) {
        when (interactionOrigin) {
            ProfileSection.PROFILE -> {
                appTracker.trackEvent(
                    "Interactions",
                    "Tap",
                    "Fav_ProfileFull"
                )
            }
            ProfileSection.GALLERY -> {
                appTracker.trackEvent(
                    "Interactions",
                    "Tap",
                    "Fav_Gallery"
                )
                // Only a tap from the gallery tells the parent right away; the other sections tell
                // it later, in onFavoriteCompleted.
                getListener()?.onRatingClick()
            }
            ProfileSection.REF_LIST -> {
                appTracker.trackEvent(
                    "Interactions",
                    "Tap",
                    "Fav_Reflist"
                )
            }
            else -> Unit
        }

        // With animations on, the favorite request waits for the animation to end and the
        // animation is then hidden; otherwise the request goes out at once.
        if (isAnimationEnabled()) {
            getBinding().lottieBinding.animation.visibility = View.VISIBLE
            getBinding().lottieBinding.animation.apply {
                scale = PROFILE_ANIMATION_SCALE

                addAnimatorListener(
                    animationCallback {
                        favoriteInteractor.interact(
                            aboId,
                            origin
                        )
                        visibility = View.GONE
                    }
                )
            }
        } else {
            favoriteInteractor.interact(aboId, origin)
        }

        // The button is turned off right after the tap so it cannot be pressed again. Only
        // showFavoriteError or a later renderState turns it back on. The cast holds because this
        // handler is attached only to secondButton.
        setFavoriteEnabled(
            view as ImageButton,
            false
        )
    }

    private fun onBlockStateChanged(blockState: BlockState?) {
        // A successful block reloads interactions, so renderState can switch to the block panel,
        // and shows the message at the top of the screen. Null and other states are ignored.
        if (blockState is BlockState.MemberBlocked) {
            refreshInteractionStatus()
            val snackbar = Snackbar
                .make(getBinding().contentFlipper.rootView, blockState.text, Snackbar.LENGTH_SHORT)
                .applyAccentStyle()
            snackbar.moveToTop().show()
        } else if (blockState is BlockState.BlockError) {
            showErrorSnackbar()
        }
    }

    private fun onFavoriteStateChanged(interactionState: InteractionViewState?) {
        // PaymentError opens the product page instead of showing an error; null and other states
        // do nothing.
        if (interactionState is InteractionViewState.Success) {
            onFavoriteCompleted()
        } else if (interactionState is InteractionViewState.PaymentError) {
            openPassPage()
        } else if (interactionState is InteractionViewState.SingleError) {
            showFavoriteError()
        }
    }

    private fun onUnblockStateChanged(unblockState: UnblockState?) {
        if (unblockState is UnblockState.Unblocked) {
            onUnblocked()
        } else if (unblockState is UnblockState.Unavailable) {
            showUnavailableSnackbar()
        }
    }

    private fun onInteractionStateChanged(viewState: ProfileInteractionsViewState?) {
        (viewState as? ProfileInteractionsViewState.Success)?.let {
            renderState(it.viewData)
        }
    }

    /**
     * A duration scale of 0 means the user turned animations off, which gives false; 0.5 or 1
     * gives true. A missing setting is logged and counted as enabled.
     */
    private fun isAnimationEnabled(): Boolean {
        try {
            val durationScale: Float = Settings.Global.getFloat(
                context?.contentResolver,
                Settings.Global.ANIMATOR_DURATION_SCALE
            )
            if (durationScale == 0f) {
                return false
            }
        } catch (e: Settings.SettingNotFoundException) {
            Timber.e(e)
        }
        return true
    }

    // Runs the callback once the animation has ended, then detaches itself
    private fun animationCallback(callback: () -> Unit) = object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            // The listener is removed before the callback runs. A listener is added on every tap,
            // so otherwise a later animation end would send the favorite request again.
            animation.removeListener(this)
            callback()
        }
    }

    private fun blockMember() {
        // The result comes back through blockLiveData into onBlockStateChanged.
        blockInteractor.block(aboId)
    }

    private fun showContent() {
        // Index 1 is the panel used for block states; showMainView uses index 0.
        getBinding().contentFlipper.displayedChild = 1
        getBinding().lottieBinding.root.visibility = if (!displayInteractionsButtons) {
            View.GONE
        } else {
            View.VISIBLE
        }
        view?.visibility = View.VISIBLE
    }

    private fun showFavoriteError() {
        // Turns the button back on so the user can try again after the failure.
        setFavoriteEnabled(
            getBinding().lottieBinding.secondButton,
            true
        )
        Toast.makeText(
            context,
            InteractionsStringId.interactionsString,
            Toast.LENGTH_LONG
        ).show()
    }

    private fun setFavoriteSelected() {
        getBinding().lottieBinding.secondButton.apply {
            isSelected = true
        }
    }

    /**
     * Unlike showContent, this also hides the whole fragment view when interaction buttons are
     * turned off.
     */
    fun showMainView() {
        getBinding().contentFlipper.displayedChild = 0
        getBinding().lottieBinding.root.visibility = if (!displayInteractionsButtons) {
            View.GONE
        } else {
            View.VISIBLE
        }
        view?.visibility = if (!displayInteractionsButtons) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    /**
     * For example, isMutualMatch true hides the favorite button and shows the mutual-match image.
     * When both block flags are set, hasBlockedMe wins. The favorite button is touched only when
     * it is allowed to show.
     */
    private fun renderState(viewData: ProfileInteractionsViewData) {
        with(getBinding().lottieBinding) {
            firstButton.setImageResource(viewData.inboxResourceId)
            if (displayLikeButton) {
                setFavoriteEnabled(secondButton, viewData.favoriteEnabled)
                secondButton.visibility =
                    if (viewData.isMutualMatch) View.GONE else View.VISIBLE
            }
            imageView.visibility = if (viewData.isMutualMatch) View.VISIBLE else View.GONE
            getBinding().memberBlock.setAboId(viewData.aboId)

            when {
                viewData.hasBlockedMe -> showPrimaryState(viewData)
                viewData.isBlockedByMe -> showSecondaryState(viewData)
                else -> showMainView()
            }

            // Stored after the UI is updated; onFavoriteCompleted reads isPotentiallyMutual from
            // here.
            state = viewData
        }
    }

    private fun showMutualMatchOnly() {
        getBinding().lottieBinding.apply {
            secondButton.visibility = View.GONE
            imageView.visibility = View.VISIBLE
        }
    }

    private fun showSecondaryState(viewData: ProfileInteractionsViewData) {
        // Besides showing the panel, this tells the parent through onFavoriteClick.
        getBinding().memberBlock.showBlockedByMe(viewData.nickname, viewData.isMale)
        getListener()?.onFavoriteClick()
        showContent()
    }

    private fun showPrimaryState(viewData: ProfileInteractionsViewData) {
        getBinding().memberBlock.showHasBlockedMe(viewData.nickname, viewData.isMale)
        showContent()
    }

    private fun showErrorSnackbar() {
        val snackbar = Snackbar
            .make(
                getBinding().contentFlipper,
                getString(InteractionsStringId.interactionsString),
                Snackbar.LENGTH_LONG
            )
            .applyNeutralStyle()
        snackbar.show()
    }

    private fun showUnavailableSnackbar() {
        val snackbar = Snackbar
            .make(
                getBinding().contentFlipper,
                getString(InteractionsStringId.interactionsString),
                Snackbar.LENGTH_LONG
            )
            .applyNeutralStyle()
        snackbar.show()
    }

    /**
     * The parent's onRetry runs before the flipper goes back to the main view.
     */
    private fun onUnblocked() {
        getListener()?.onRetry()
        showMainView()
    }

    private fun openPassPage() {
        // Reached only on a PaymentError result from the favorite request.
        startActivity(
            router.productRoutes().productPage(
                "PASS",
                "1023"
            )
        )
    }

    private fun onFavoriteCompleted() {
        getListener()?.onRatingClick()
        // Skipped when nothing has been rendered yet. If the last data said the match may be
        // mutual, the parent is told and the favorite button gives way to the mutual-match image.
        if (::state.isInitialized && state.isPotentiallyMutual) {
            getListener()?.onBlockClick()
            showMutualMatchOnly()
        }
    }

    private fun restoreContent() {
        showMainView()
    }

    /**
     * Selected is always the opposite of enabled: favoriteEnabled false gives a disabled, selected
     * button.
     */
    private fun setFavoriteEnabled(button: ImageButton, enabled: Boolean) {
        button.apply {
            isSelected = !enabled
            isEnabled = enabled
        }
    }

    private fun openConversation() {
        appTracker.trackEvent("USER_INTERACTION", "Tap", "mail")

        // The event is always sent, but the conversation opens only when not coming from the
        // single profile view. The result key lets a block made there reach the listener set up in
        // onCreate.
        if (!fromOneProfileView) {
            startActivity(
                router.conversationRoutes().conversation(
                    aboId,
                    origin,
                    "1061",
                    false,
                    RESULT_CONVERSATION + aboId
                )
            )
        }
    }

    private fun refreshInteractionStatus() {
        // The result comes back through viewModel.liveData into renderState.
        viewModel.getMemberInteractions(aboId)
    }
}
