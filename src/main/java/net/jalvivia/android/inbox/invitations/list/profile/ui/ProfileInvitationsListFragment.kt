/*
 * Runs the invitations inbox screen. The first pending profile invitation appears as a child card
 * fragment, and a view flipper switches between the invitation, empty, error, loading and promo
 * children. Live data observed in onViewCreated drives the screen: list states add or replace the
 * card, delete and block results show snackbars or trigger reloads, and two promo view models
 * insert a contact filter promo card or a full-screen offer. Child cards call back through
 * InvitationCardListener and ContactFilterPromoCallbacks, which are wired in onAttachFragment.
 * Many actions end in reloadInvitations, which first runs any pending promo setup held in
 * resetCallback and then asks the list view model to reload.
 */
package net.jalvivia.android.inbox.invitations.list.profile.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import java.time.Clock
import net.jalvivia.android.common.fragment.ViewBindingFragment
import net.jalvivia.android.flow.care.CareDialogFragment
import net.jalvivia.android.flow.care.FlowCareCallback
import net.jalvivia.android.flow.care.FlowCareOrigin
import net.jalvivia.android.inbox.contact.filter.promo.ContactFilterPromoCallbacks
import net.jalvivia.android.inbox.contact.filter.promo.ContactFilterPromoFragment
import net.jalvivia.android.inbox.contact.filter.promo.ContactFilterPromoState
import net.jalvivia.android.inbox.contact.filter.promo.ContactFilterPromoViewModel
import net.jalvivia.android.inbox.contact.filter.promo.presentation.ContactFilterPromoEvent
import net.jalvivia.android.inbox.contact.filter.promo.presentation.ContactFilterPromoViewData
import net.jalvivia.android.inbox.invitations.InvitationsAttrs
import net.jalvivia.android.inbox.invitations.InvitationsColors
import net.jalvivia.android.inbox.invitations.InvitationsIds
import net.jalvivia.android.inbox.invitations.InvitationsLayouts
import net.jalvivia.android.inbox.invitations.InvitationsStrings
import net.jalvivia.android.inbox.invitations.cards.profile.ui.InvitationCardListener
import net.jalvivia.android.inbox.invitations.cards.profile.ui.ProfileInvitationCardFragment
import net.jalvivia.android.inbox.invitations.databinding.InvitationListBinding
import net.jalvivia.android.inbox.invitations.list.profile.ProfileInvitationsListViewModel
import net.jalvivia.android.inbox.invitations.list.profile.presentation.ProfileInvitationsListState
import net.jalvivia.android.inbox.invitations.onboarding.ui.InvitationOnboardingDialogFragment
import net.jalvivia.android.inbox.invitations.promo.InvitationsPromoViewModel
import net.jalvivia.android.inbox.invitations.promo.presentation.InvitationsPromoEvent
import net.jalvivia.android.inbox.thread.delete.DeleteThreadViewModel
import net.jalvivia.android.inbox.thread.delete.presentation.DeleteThreadViewState
import net.jalvivia.android.members.block.core.BlockUseCase
import net.jalvivia.android.members.block.presentation.BlockState
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.snackbar.applyAccentStyle
import net.jalvivia.android.snackbar.applyNeutralStyle
import net.jalvivia.android.snackbar.moveToTop
import net.jalvivia.android.tracker.AppTracker
import net.jalvivia.remoteconfig.RemoteConfig

/**
 * The constructor takes arguments, so the fragment manager can only rebuild this fragment through
 * a FragmentFactory that supplies these dependencies.
 */
public class ProfileInvitationsListFragment(
    private val router: AppRouter,
    profileInvitationsListViewModelFactory: () -> ViewModelProvider.Factory,
    private val blockInteractor: BlockUseCase,
    private val blockLiveData: LiveData<BlockState>,
    private val remoteConfig: RemoteConfig,
    private val appTracker: AppTracker,
    invitationsContactFilterPromoState: ContactFilterPromoState,
    private val clock: Clock,
) : ViewBindingFragment<InvitationListBinding>(
        InvitationListBinding::inflate
    ),
    InvitationCardListener,
    ContactFilterPromoCallbacks {

    /**
     * All four view models get their factory from the same producer and are scoped to this
     * fragment. Each one is created lazily on first access.
     */
    private val profileInvitationsListViewModel: ProfileInvitationsListViewModel by viewModels(
        factoryProducer = profileInvitationsListViewModelFactory
    )

    private val promoViewModel: InvitationsPromoViewModel by viewModels(
        factoryProducer = profileInvitationsListViewModelFactory
    )

    private val threadDeleteViewModel: DeleteThreadViewModel by viewModels(
        factoryProducer = profileInvitationsListViewModelFactory
    )

    private val contactFilterPromoViewModel: ContactFilterPromoViewModel by viewModels(
        factoryProducer = profileInvitationsListViewModelFactory
    )

    /**
     * Holds the promo bookkeeping: skip flag, variant, counter and last display date. Card
     * callbacks, delete handling and onViewCreated all read or update it.
     */
    private val contactFilterPromoState: ContactFilterPromoState = invitationsContactFilterPromoState

    private val binding: InvitationListBinding
        get() = getBinding()

    /**
     * This and replyToInvitation are assigned only in replaceInvitationCard. Reading either before
     * the first FirstInvitation state throws UninitializedPropertyAccessException, so
     * onCloseClicked and showInvitationToolbar rely on a card having been shown.
     */
    private lateinit var displayToolbarForInvitationCard: () -> Unit
    private lateinit var replyToInvitation: () -> Unit
    /**
     * Holds one-shot promo setup. reloadInvitations runs it before every reload. The Display
     * observer installs it, and it clears itself after one run.
     */
    private var resetCallback: () -> Unit = {}
    /**
     * Set when a card is selected and read after a successful delete. While null, the variant 3
     * path does nothing.
     */
    private var selectedAboId: String? = null

    /**
     * Clears every card and then opens the conversation captured for the current invitation.
     */
    override fun onCloseClicked() {
        removeAllCards()
        replyToInvitation()
    }

    override fun onRetryClicked() {
        // Request code 18 is the one onActivityResult checks before reloading when the result is
        // RESULT_OK.
        startActivityForResult(
            router.productRoutes().productPage("PASS", "1063"),
            18
        )
    }

    override fun openPremiumOffers() {
        val intent = router.photoRoutes().contactFilterIntent(false)
        startActivity(intent)
    }

    override fun onContactFilterPromoSkipped() {
        contactFilterPromoState.skip()
        // The tag becomes "card_contact_filter_promo", which is the tag showContactFilterPromo
        // adds the promo fragment under.
        removeCardFragment("contact_filter_promo")
        reloadInvitations()
    }

    override fun onInvitationSelected(aboId: String, threadId: String) {
        // Remembered so handleDeleteSuccess can pass the member id to the promo view model. The
        // card tag uses threadId, not aboId.
        selectedAboId = aboId
        threadDeleteViewModel.delete(aboId)
        contactFilterPromoState.skip()
        removeCardFragment(threadId)
    }

    private fun showInvitationsList() {
        binding.listFlipper.displayedChild = FLIPPER_CHILD_LOADING
    }

    private fun removeCardFragment(aboId: String) {
        // Cards are tagged "card_" plus an id. If no fragment has that tag, nothing happens.
        val invitationCard = childFragmentManager.findFragmentByTag("card_" + aboId)
        invitationCard?.let {
            childFragmentManager
                .beginTransaction()
                .setCustomAnimations(0, InvitationsAttrs.backgroundColor)
                .remove(it)
                .commitAllowingStateLoss()
        }
    }

    private fun showContactFilterPromo(viewData: ContactFilterPromoViewData) {
        // Clearing the overflow icon hides the invitation menu while the promo card is on screen.
        binding.toolbar.overflowIcon = null

        childFragmentManager
            .beginTransaction()
            .setCustomAnimations(
                InvitationsAttrs.cornerRadius,
                InvitationsAttrs.backgroundColor
            )
            .add(
                InvitationsIds.cardContainer,
                ContactFilterPromoFragment::class.java,
                ContactFilterPromoFragment.newInstance(viewData),
                "card_contact_filter_promo"
            )
            .commit()

        // Records the display date from the view data, so the promo state can later decide whether
        // to show again.
        contactFilterPromoState.setDateOfLastDisplay(viewData.dateOfLastDisplay)
    }

    private fun onDeleteFailed() {
        showErrorSnackbar()
    }

    private fun showEmptyState() {
        binding.toolbar.title = null
        binding.toolbar.overflowIcon = null
        binding.listFlipper.displayedChild = FLIPPER_CHILD_EMPTY
    }

    private fun showLoadingState() {
        binding.listFlipper.displayedChild = FLIPPER_CHILD_ERROR
    }

    private fun showErrorSnackbar() {
        val errorSnackbar: Snackbar = Snackbar
            .make(requireView(), InvitationsStrings.errorMessage, Snackbar.LENGTH_LONG)
        errorSnackbar
            .applyNeutralStyle()
            .show()
    }

    private fun showInvitationToolbar() {
        displayToolbarForInvitationCard()
        binding.listFlipper.displayedChild = FLIPPER_CHILD_INVITATION
    }

    private fun handleDeleteSuccess() {
        // Under variant 3 the promo view model decides the next step, and its Hidden event leads
        // to a reload. Other variants reload straight away.
        if (contactFilterPromoState.getVariant() == 3) {
            selectedAboId?.let { contactFilterPromoViewModel.onThreadDeleted(it) }
        } else {
            reloadInvitations()
        }
    }

    private fun addInvitationCard(invitation: ProfileInvitationsListState.FirstInvitation) {
        val arguments = ProfileInvitationCardFragment.createArguments(invitation)
        childFragmentManager
            .beginTransaction()
            .setCustomAnimations(
                InvitationsAttrs.cornerRadius,
                InvitationsAttrs.backgroundColor
            )
            .add(
                InvitationsIds.cardContainer,
                ProfileInvitationCardFragment::class.java,
                arguments,
                "card_" + invitation.threadId
            )
            .commit()
    }

    private fun replaceInvitationCard(invitation: ProfileInvitationsListState.FirstInvitation) {
        // Old cards, the promo card included, are removed in one transaction before the new card
        // is added. Both commits run asynchronously in the order they were made.
        val queryChildFragments = childFragmentManager.fragments.filter {
            it.tag?.startsWith("card_") ?: false
        }

        val fragmentTransaction: FragmentTransaction = childFragmentManager.beginTransaction()
        queryChildFragments.forEach {
            fragmentTransaction.remove(it)
        }
        fragmentTransaction.commit()

        // Captures this invitation, so the close action always opens the conversation for the card
        // currently shown.
        replyToInvitation = {
            val intent = router.conversationRoutes()
                .conversation(
                    invitation.aboId,
                    "INVITATION_INBOX",
                    "1063"
                )
            startActivity(intent)
        }
        // Setting up the toolbar is deferred, so a visible promo can delay it until the user
        // dismisses the promo.
        displayToolbarForInvitationCard = {
            binding.toolbar.title = invitation.title
            binding.toolbar.overflowIcon =
                AppCompatResources.getDrawable(requireContext(), InvitationsColors.overflowMenuIcon)

            binding.toolbar.setOnMenuItemClickListener { menuItem: MenuItem ->
                when (menuItem.itemId) {
                    InvitationsIds.actionBlock -> {
                        // Only the card is removed here. The snackbar and reload come later
                        // through blockLiveData when the block completes.
                        blockInteractor.block(invitation.aboId)
                        removeCardFragment(invitation.threadId)
                    }
                    InvitationsIds.actionReport -> {
                        CareDialogFragment
                            .newInstance(
                                invitation.flowCareViewData,
                                FlowCareOrigin.INVITATION
                            )
                            .show(
                                childFragmentManager,
                                REPORT_INVITATION_DIALOG_FRAGMENT_TAG
                            )
                            .also {
                                // show only schedules the dialog's transaction. Executing it now
                                // lets findFragmentByTag return the dialog so the listener can be
                                // attached.
                                childFragmentManager.executePendingTransactions()
                                (childFragmentManager.findFragmentByTag(REPORT_INVITATION_DIALOG_FRAGMENT_TAG)
                                        as? CareDialogFragment)
                                    ?.setBlockedMemberListener(object : FlowCareCallback {
                                        override fun onConfirmed() {
                                            // After a confirmed report, the card is removed and
                                            // the list reloads to show the next invitation.
                                            removeCardFragment(invitation.threadId)
                                            reloadInvitations()
                                        }
                                    })
                            }
                    }
                }
                super.onOptionsItemSelected(menuItem)
            }
        }
        addInvitationCard(invitation)
        // While the promo child is displayed, the toolbar and invitation child are left alone. The
        // promo dismiss button shows them later.
        if (binding.listFlipper.displayedChild != FLIPPER_CHILD_PROMO) {
            showInvitationToolbar()
        }
    }

    private fun showSnackbarMessage(text: String) {
        val textSnackbar: Snackbar = Snackbar
            .make(requireView(), text, Snackbar.LENGTH_SHORT)
        textSnackbar
            .moveToTop()
            .applyAccentStyle()
            .show()
        // Each block confirmation also reloads, so the blocked member's invitation disappears from
        // the list.
        reloadInvitations()
    }

    private fun showBlockError() {
        showErrorSnackbar()
    }

    private fun onContactFilterPromoHidden() {
        reloadInvitations()
    }

    private fun reloadInvitations() {
        // The pending promo setup runs before the reload. onStart calls the view model directly
        // and so skips this step.
        resetCallback()
        profileInvitationsListViewModel.reload()
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        if (requestCode == 18 && resultCode == Activity.RESULT_OK) {
            reloadInvitations()
        } else {
            // Any other request code goes to the default handling, including 19 from the promo
            // offer button and 18 without RESULT_OK.
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The key matches the one buildArguments writes. Missing arguments give null, and then no
        // dialog is shown.
        val withOnBoarding = arguments?.getBoolean("withOnBoarding")
        // The tag check stops a second onboarding dialog from opening when the fragment attaches
        // again while the first is still present.
        if (withOnBoarding == true &&
            parentFragmentManager.findFragmentByTag("onboarding-invitation") == null
        ) {
            InvitationOnboardingDialogFragment().show(parentFragmentManager, "onboarding-invitation")
        }
    }

    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)
        // Listeners are set whenever a child attaches, so cards the fragment manager re-creates
        // get their callbacks again as well as new ones.
        if (childFragment is ProfileInvitationCardFragment) {
            childFragment.setListener(this)
        } else if (childFragment is ContactFilterPromoFragment) {
            childFragment.setCallbacks(this)
        }
    }

    override fun onStart() {
        super.onStart()

        showInvitationsList()
        // The list reloads on every start, so the card reflects changes made in other screens.
        profileInvitationsListViewModel.reload()
        // The Zen promo loads only when the "zen_in_requests" flag in the "feature-flip" namespace
        // is true.
        if (remoteConfig.forNamespace("feature-flip").getBoolean("zen_in_requests") == true) {
            promoViewModel.load()
        }
    }

    public override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The initial overflow icon is set here, and showEmptyState and the promo paths clear it
        // later.
        binding.toolbar.inflateMenu(InvitationsLayouts.invitationsLayout)
        binding.toolbar.overflowIcon =
            AppCompatResources.getDrawable(requireContext(), InvitationsColors.overflowMenuIcon)

        binding.toolbar.setNavigationOnClickListener {
            router.attachActivity(requireActivity())
        }

        binding.headerLayout.headerButton.setOnClickListener {
            router.attachActivity(requireActivity())
        }

        // The footer button switches the flipper and then reloads through reloadInvitations, so
        // any pending promo setup runs too.
        binding.footerLayout.footerButton.setOnClickListener {
            showInvitationsList()
            reloadInvitations()
        }

        profileInvitationsListViewModel
            .state
            .observe(viewLifecycleOwner) { state: ProfileInvitationsListState ->
                when (state) {
                    is ProfileInvitationsListState.FirstInvitation -> {
                        // Each FirstInvitation state swaps out all current cards, even when the
                        // invitation is unchanged.
                        replaceInvitationCard(state)
                    }
                    is ProfileInvitationsListState.Error -> {
                        showLoadingState()
                    }
                    is ProfileInvitationsListState.Empty -> {
                        showEmptyState()
                    }
                }
            }

        threadDeleteViewModel
            .liveData
            .observe(viewLifecycleOwner) { state: DeleteThreadViewState ->
                when (state) {
                    is DeleteThreadViewState.DeleteThreadSuccessState -> {
                        handleDeleteSuccess()
                    }
                    is DeleteThreadViewState.DeleteThreadErrorState -> {
                        onDeleteFailed()
                    }
                    else -> {}
                }
            }

        promoViewModel.state.observe(viewLifecycleOwner) { state: InvitationsPromoEvent ->
            when (state) {
                is InvitationsPromoEvent.Display -> {
                    // The setup is not applied right away. It waits for the next reloadInvitations
                    // call, which tracks the display, fills the scroll layout from viewData,
                    // switches to the promo child and then resets resetCallback to an empty
                    // lambda.
                    resetCallback = {
                        appTracker.trackEvent(
                            "SO_Inbox",
                            "SO_Display",
                            "Zen_Request"
                        )

                        binding.toolbar.overflowIcon = null
                        val viewData = state.viewData
                        binding.toolbar.title = viewData.title
                        binding.scrollLayout.scrollMessage.text = viewData.description
                        binding.scrollLayout.scrollTitle.text = viewData.subtitle
                        binding.scrollLayout.scrollButton.text = viewData.ctaLabel
                        binding.scrollLayout.scrollActionButton.text = viewData.dismissLabel
                        binding.scrollLayout.scrollPhoto.setImageResource(viewData.illustrationRes)
                        binding.scrollLayout.scrollButton.setOnClickListener {
                            // The tracking category and label match those of the display event
                            // above, with the action set to a click.
                            appTracker.trackEvent(
                                "SO_Inbox",
                                "SO_Clicked",
                                "Zen_Request"
                            )
                            // Request code 19 is not matched in onActivityResult, so this result
                            // goes to the default handling.
                            startActivityForResult(
                                router.productRoutes()
                                    .productPage(
                                        viewData.offerId,
                                        "1063"
                                    ),
                                19
                            )
                        }
                        binding.scrollLayout.scrollActionButton.setOnClickListener {
                            // Dismissing the promo shows the invitation toolbar, which needs
                            // displayToolbarForInvitationCard to have been assigned by a prior
                            // card.
                            showInvitationToolbar()
                        }
                        binding.listFlipper.displayedChild = FLIPPER_CHILD_PROMO
                        resetCallback = {}
                    }
                }
                else -> {}
            }
        }

        // This observes a shared block state that the fragment does not own, and it reacts only to
        // the two outcome states.
        blockLiveData.observe(viewLifecycleOwner) { state: BlockState? ->
            when (state) {
                is BlockState.MemberBlocked -> {
                    showSnackbarMessage(state.text)
                }
                is BlockState.BlockError -> {
                    showBlockError()
                }
                else -> {}
            }
        }

        contactFilterPromoViewModel.state.observe(viewLifecycleOwner) { state: ContactFilterPromoEvent? ->
            when (state) {
                is ContactFilterPromoEvent.PassPromo -> {
                    // Both promo event types render through the same card path, so the two promos
                    // look the same here.
                    showContactFilterPromo(state.viewData)
                }
                is ContactFilterPromoEvent.ContactFilterPromo -> {
                    showContactFilterPromo(
                        state.viewData
                    )
                }
                is ContactFilterPromoEvent.Hidden -> {
                    onContactFilterPromoHidden()
                }
                else -> {}
            }
        }

        // When the promo state says it should show, the counter and last display date are reset
        // before any promo event arrives.
        if (contactFilterPromoState.shouldShow(clock)) {
            contactFilterPromoState.resetCounter()
            contactFilterPromoState.setDateOfLastDisplay(null)
        }
    }

    /**
     * Unlike replaceInvitationCard, this commits a separate transaction for each card.
     */
    private fun removeAllCards() {
        val queryChildFragments = childFragmentManager.fragments.filter {
            it.tag?.startsWith("card_") ?: false
        }
        queryChildFragments.forEach {
            childFragmentManager.beginTransaction().remove(it).commit()
        }
    }

    public companion object {
        /**
         * These are indexes into listFlipper's children and must follow the child order in the
         * layout.
         */
        private const val FLIPPER_CHILD_INVITATION: Int = 0
        private const val FLIPPER_CHILD_EMPTY: Int = 1
        private const val FLIPPER_CHILD_ERROR: Int = 2
        private const val FLIPPER_CHILD_LOADING: Int = 3
        private const val FLIPPER_CHILD_PROMO: Int = 4

        private const val REPORT_INVITATION_DIALOG_FRAGMENT_TAG: String =
            "REPORT_INVITATION_DIALOG_FRAGMENT_TAG"

        /**
         * Writes the "withOnBoarding" key that onAttach reads to decide whether to open the
         * onboarding dialog.
         */
        public fun buildArguments(withOnboarding: Boolean): Bundle =
            bundleOf("withOnBoarding" to withOnboarding)
    }
}
