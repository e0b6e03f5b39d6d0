/*
 * Shows one invitation card at a time inside a view flipper and reacts to card actions by
 * declining, deleting, blocking, reporting or opening other screens. Four view models are created
 * lazily in the fragment's own store from the injected factory. Their LiveData, plus the injected
 * block state, are observed from onViewCreated, and each new state switches the flipper child,
 * swaps the card fragment or shows a snackbar. Card fragments get this fragment as their action
 * listener when attached, and card lookups use the tag "card_" plus the thread id. A promo loaded
 * in onStart is held in pendingPromo and shown only after the next successful decline or delete;
 * otherwise those successes refresh the list.
 */
package net.jalvivia.android.inbox.invitations.list.legacy.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import net.jalvivia.android.common.fragment.ViewBindingFragment
import net.jalvivia.android.flow.care.CareDialogFragment
import net.jalvivia.android.flow.care.FlowCareCallback
import net.jalvivia.android.flow.care.FlowCareOrigin
import net.jalvivia.android.flow.care.FlowCareViewData
import net.jalvivia.android.inbox.decline.InboxDeclineInvitationViewModel
import net.jalvivia.android.inbox.decline.presentation.DeclineInvitationViewState
import net.jalvivia.android.inbox.invitations.InvitationsAttrs
import net.jalvivia.android.inbox.invitations.InvitationsIds
import net.jalvivia.android.inbox.invitations.InvitationsStrings
import net.jalvivia.android.inbox.invitations.cards.conversation.ui.CardActionListener
import net.jalvivia.android.inbox.invitations.cards.conversation.ui.ConversationCardFragment
import net.jalvivia.android.inbox.invitations.databinding.InvitationListCompatBinding
import net.jalvivia.android.inbox.invitations.decline.core.DeclineCooldownChecker
import net.jalvivia.android.inbox.invitations.decline.presentation.DeclineViewData
import net.jalvivia.android.inbox.invitations.decline.ui.DeclineFragment
import net.jalvivia.android.inbox.invitations.list.legacy.InvitationsListViewModel
import net.jalvivia.android.inbox.invitations.list.legacy.presentation.InvitationList
import net.jalvivia.android.inbox.invitations.list.legacy.presentation.ListState
import net.jalvivia.android.inbox.invitations.list.legacy.presentation.ProfileViewData
import net.jalvivia.android.inbox.invitations.onboarding.ui.InvitationOnboardingDialogFragment
import net.jalvivia.android.inbox.invitations.promo.InvitationsPromoViewModel
import net.jalvivia.android.inbox.invitations.promo.presentation.InvitationsPromoEvent
import net.jalvivia.android.inbox.invitations.promo.presentation.InvitationsPromoViewData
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
import timber.log.Timber

/**
 * Because the constructor takes arguments, the fragment can only be recreated through a fragment
 * factory that supplies them.
 */
class InvitationsListLegacyFragment(
    private val router: AppRouter,
    private val appTracker: AppTracker,
    private val inboxInvitationDeclineGuide: DeclineCooldownChecker,
    private val blockInteractor: BlockUseCase,
    private val blockLiveData: LiveData<BlockState>,
    private val remoteConfig: RemoteConfig,
    viewModelFactory: () -> ViewModelProvider.Factory
) : ViewBindingFragment<InvitationListCompatBinding>(InvitationListCompatBinding::inflate), CardActionListener {

    /**
     * Reads the binding from the base class on every access instead of caching it here.
     */
    private val binding: InvitationListCompatBinding get() = getBinding()

    /**
     * Each view model is scoped to this fragment's own viewModelStore and is built by the injected
     * factory on the first access to value, not when the fragment is constructed.
     */
    private val declineViewModel: Lazy<InboxDeclineInvitationViewModel> = createViewModelLazy(
        InboxDeclineInvitationViewModel::class,
        { this.viewModelStore },
        viewModelFactory
    )
    private val deleteViewModel: Lazy<DeleteThreadViewModel> = createViewModelLazy(
        DeleteThreadViewModel::class,
        { this.viewModelStore },
        viewModelFactory
    )
    private val promoViewModel: Lazy<InvitationsPromoViewModel> = createViewModelLazy(
        InvitationsPromoViewModel::class,
        { this.viewModelStore },
        viewModelFactory
    )
    private val listViewModel: Lazy<InvitationsListViewModel> = createViewModelLazy(
        InvitationsListViewModel::class,
        { this.viewModelStore },
        viewModelFactory
    )

    /**
     * Code 1 declines, 2 opens the conversation, 3 deletes, 4 blocks, 5 opens the profile, 6
     * reports and 7 opens the pass product page; any other code is only logged.
     */
    override fun onAction(code: Int, invitation: ProfileViewData) {
        when (code) {
            // The cooldown checker receives two alternatives and decides which one runs. The first
            // pushes DeclineFragment onto the back stack, and the second declines at once and
            // animates the card away.
            1 -> inboxInvitationDeclineGuide.handleDeclineCooldown({
                // Detaching instead of removing keeps this fragment's instance in the manager, so
                // popping the "onboarding-deline" entry reattaches it.
                parentFragmentManager.beginTransaction()
                    .detach(this)
                    .add(
                        InvitationsIds.FRAGMENT_CONTAINER,
                        DeclineFragment::class.java,
                        DeclineFragment.build(invitation.toDeclinePresentation())
                    )
                    .addToBackStack("onboarding-deline")
                    .commit()
            }, {
                // The card is removed without waiting for the request. A later success reaches
                // onDeclineStateChanged, which shows the promo or refreshes the list.
                declineInvitation(invitation.threadId, invitation.aboId)
                removeCardAnimated(invitation.threadId)
            })
            2 -> startActivity(router.conversationRoutes().conversation(invitation.aboId, CONV_SOURCE, CONV_TYPE))
            3 -> {
                // The delete call is keyed by aboId, while the card tag uses threadId.
                getDeleteViewModel().delete(invitation.aboId)
                removeCard(invitation.threadId)
            }
            4 -> {
                // Blocking also declines the invitation. Its outcome comes back through
                // blockLiveData as an accent snackbar or the generic error snackbar.
                blockInteractor.block(invitation.aboId)
                declineInvitation(invitation.threadId, invitation.aboId)
                removeCard(invitation.threadId)
            }
            5 -> startActivity(router.profileRoutes().display(invitation.aboId, CONV_SOURCE))
            6 -> showReportDialog(invitation.flowCareViewData, invitation.threadId)
            // The result comes back under request code 18 and is handled in onActivityResult.
            7 -> startActivityForResult(router.productRoutes().productPage(OPEN_PASS_TARGET_URL, PASS_TYPE), OPEN_PASS_RESULT_CODE)
            else -> Timber.w("Unknown intecation code $code")
        }
    }

    /**
     * Only a RESULT_OK for request 18 is handled here; every other result, including request 19
     * from the promo button, is passed to super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when {
            requestCode == OPEN_PASS_RESULT_CODE && resultCode == Activity.RESULT_OK -> onPassResultOk()
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If there are no arguments or the key is absent, the onboarding dialog is not shown.
        val shouldDelayDisplayOnBoarding = (arguments?.getBoolean(ARG_WITH_ON_BOARDING) ?: false)
        // Checking the tag prevents a second onboarding dialog when one is already in the parent
        // manager, for example one restored after recreation.
        if (shouldDelayDisplayOnBoarding && parentFragmentManager.findFragmentByTag("onboarding-invitation") == null) {
            InvitationOnboardingDialogFragment().show(parentFragmentManager, "onboarding-invitation")
        }
    }

    /**
     * The listener is wired here rather than at creation, so card fragments that the manager
     * restores on its own also report their actions back.
     */
    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)
        when (childFragment) {
            is ConversationCardFragment -> childFragment.setActionListener(this)
        }
    }

    override fun onStart() {
        super.onStart()
        // showEmptyState runs after the refresh request, so flipper child 3 stays visible until a
        // list state replaces it.
        getListViewModel().refresh()
        // The promo loads only when the flag is exactly true; false or null skips it.
        if (remoteConfig.forNamespace("feature-flip").getBoolean("zen_in_requests") == true) {
            getPromoViewModel().load()
        }
        showEmptyState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            toolbar.setNavigationOnClickListener { onNavigationClicked(it) }
            headerLayout.headerButton.setOnClickListener { onOpenRouterClicked(it) }
            footerLayout.footerButton.setOnClickListener { onRetryClicked(it) }
        }

        // The observers are bound to viewLifecycleOwner, so they are dropped with the view and
        // registered again for each new view.
        getDeleteViewModel().liveData.observe(viewLifecycleOwner) { onDeleteStateChanged(it) }
        getDeclineViewModel().getLiveData().observe(viewLifecycleOwner) { onDeclineStateChanged(it) }
        getPromoViewModel().state.observe(viewLifecycleOwner) { onPromoStateChanged(it) }
        getListViewModel().listState().observe(viewLifecycleOwner) { onListStateChanged(it) }
        blockLiveData.observe(viewLifecycleOwner) { onBlockStateChanged(it) }
    }

    private fun onNavigationClicked(view: View) {
        router.attachActivity(requireActivity())
    }

    private fun onOpenRouterClicked(view: View) {
        router.attachActivity(requireActivity())
    }

    /**
     * Does the same as the pass result and the start of onStart: it reloads and shows child 3
     * while waiting.
     */
    private fun onRetryClicked(view: View) {
        getListViewModel().refresh()
        showEmptyState()
    }

    private fun onDeleteStateChanged(state: DeleteThreadViewState) {
        when (state) {
            is DeleteThreadViewState.DeleteThreadSuccessState -> onDeleteSucceeded()
            is DeleteThreadViewState.DeleteThreadErrorState -> onDeleteFailed()
        }
    }

    private fun onDeleteSucceeded() = showPromoOrRefresh()

    private fun onDeleteFailed() = showErrorSnackbar()

    /**
     * A null value means no decline has happened yet, so it is ignored.
     */
    private fun onDeclineStateChanged(state: DeclineInvitationViewState?) {
        when (state) {
            is DeclineInvitationViewState.Success -> onDeclineSucceeded()
            is DeclineInvitationViewState.Error -> onDeclineFailed()
            null -> Unit
        }
    }

    private fun onDeclineSucceeded() = showPromoOrRefresh()

    private fun showPromoOrRefresh() {
        // If a promo is pending, also returns it, so showPromo runs and the elvis branch is
        // skipped; the list is refreshed only when nothing is pending. With one promo loaded, the
        // first successful decline shows it and the next one refreshes.
        pendingPromo?.also { showPromo(it) } ?: getListViewModel().refresh()
    }

    private fun onDeclineFailed() = showErrorSnackbar()

    /**
     * Only Display events are used, and they are stored rather than shown. Every other event is
     * ignored.
     */
    private fun onPromoStateChanged(state: InvitationsPromoEvent?) {
        when (state) {
            is InvitationsPromoEvent.Display -> setPendingPromo(state.viewData)
            else -> Unit
        }
    }

    private fun onPromoFailed() = showErrorSnackbar()

    private fun onListStateChanged(state: ListState?) {
        when (state) {
            is ListState.Loaded -> showInvitationList(state.viewData)
            is ListState.Empty -> showNoResults()
            is ListState.Error -> showErrorMessage(state.viewData.description)
            null -> Unit
        }
    }

    /**
     * A block error is routed through onPromoFailed, which only shows the generic error snackbar.
     */
    private fun onBlockStateChanged(state: BlockState) {
        when (state) {
            is BlockState.MemberBlocked -> showSnackbar(state.text)
            is BlockState.BlockError -> onPromoFailed()
        }
    }

    private fun onPassResultOk() {
        getListViewModel().refresh()
        showEmptyState()
    }

    private fun showInvitationList(viewData: InvitationList) {
        // Child 0 holds the card container, and it is set only when a different child is showing.
        if (binding.listFlipper.displayedChild != 0) {
            binding.listFlipper.displayedChild = 0
        }
        binding.toolbar.title = viewData.sectionTitle()
        // Only the first entry of the list becomes a card; the rest are not displayed.
        val currentCardFragment = viewData.toViewData().firstOrNull()
        // If the first entry's card is already attached, nothing changes. With "card_a" present
        // and thread a still first, re-delivery is a no-op; if thread b comes first, every "card_"
        // fragment is removed and "card_b" is added.
        if (currentCardFragment != null && childFragmentManager.findFragmentByTag("card_${currentCardFragment.threadId}") == null) {
            // Each removal is committed as its own transaction. All of them are queued before the
            // add below, so the old cards leave before the new one enters.
            childFragmentManager.fragments.filter { it.tag?.startsWith("card_") ?: false }.forEach {
                childFragmentManager.beginTransaction().remove(it).commit()
            }
            val arguments = ConversationCardFragment.createArguments(currentCardFragment)
            childFragmentManager.beginTransaction()
                .setCustomAnimations(InvitationsAttrs.cornerRadius, InvitationsAttrs.backgroundColor)
                .add(
                    InvitationsIds.CARD_CONTAINER,
                    ConversationCardFragment::class.java,
                    arguments,
                    "card_${currentCardFragment.threadId}"
                )
                .commit()
        }
    }

    /**
     * Child 2 is the no-results view, and the toolbar title is cleared with it.
     */
    private fun showNoResults() {
        binding.toolbar.title = null
        binding.listFlipper.displayedChild = 2
    }

    /**
     * Child 1 shows the error text in the header, whose button is wired to onOpenRouterClicked.
     */
    private fun showErrorMessage(description: String) {
        binding.toolbar.title = null
        binding.headerLayout.headerTitle.text = description
        binding.listFlipper.displayedChild = 1
    }

    private fun showEmptyState() {
        binding.listFlipper.displayedChild = 3
    }

    /**
     * If no card carries this tag, nothing happens. commitAllowingStateLoss lets the removal go
     * through even after the state has been saved, for example from the report dialog callback.
     */
    private fun removeCard(threadId: String) {
        childFragmentManager.findFragmentByTag("card_$threadId")?.let {
            childFragmentManager.beginTransaction()
                .setCustomAnimations(0, InvitationsAttrs.backgroundColor)
                .remove(it)
                .commitAllowingStateLoss()
        }
    }

    /**
     * Differs from removeCard only in the exit animation value; it is used after a direct decline.
     */
    private fun removeCardAnimated(threadId: String) {
        childFragmentManager.findFragmentByTag("card_$threadId")?.let {
            childFragmentManager.beginTransaction()
                .setCustomAnimations(0, InvitationsAttrs.elevation)
                .remove(it)
                .commitAllowingStateLoss()
        }
    }

    private fun declineInvitation(threadId: String, aboId: String) {
        getDeclineViewModel().declineInvitationFor(threadId, aboId)
    }

    /**
     * show commits asynchronously, so executePendingTransactions is needed before the lookup.
     * Without it the dialog would not be found yet and no listener would be attached.
     */
    private fun showReportDialog(flowCareViewData: FlowCareViewData, threadId: String) {
        CareDialogFragment.newInstance(flowCareViewData, FlowCareOrigin.INVITATION)
            .show(childFragmentManager, REPORT_INVITATION_DIALOG_FRAGMENT_TAG)
        childFragmentManager.executePendingTransactions()
        val dialog: CareDialogFragment? = childFragmentManager.findFragmentByTag(REPORT_INVITATION_DIALOG_FRAGMENT_TAG) as? CareDialogFragment
        // On confirmation the invitation is declined using the aboId from the report data, and the
        // card is removed.
        dialog?.setBlockedMemberListener(object : FlowCareCallback {
            override fun onConfirmed() {
                declineInvitation(threadId, flowCareViewData.aboId)
                removeCard(threadId)
            }
        })
    }

    /**
     * A short accent snackbar moved to the top, used for the block confirmation text.
     */
    private fun showSnackbar(message: String) {
        Snackbar.make(requireView(), message, Snackbar.LENGTH_SHORT)
            .moveToTop()
            .applyAccentStyle()
            .show()
    }

    /**
     * A long neutral snackbar with the shared error string, used for delete, decline and block
     * failures.
     */
    private fun showErrorSnackbar() {
        Snackbar.make(requireView(), InvitationsStrings.errorMessage, Snackbar.LENGTH_LONG)
            .applyNeutralStyle()
            .show()
    }

    /**
     * Only stores the promo; showPromoOrRefresh decides when it appears.
     */
    private fun setPendingPromo(promo: InvitationsPromoViewData) {
        pendingPromo = promo
    }

    /**
     * Child 4 is the promo page. Clearing pendingPromo means each loaded promo is shown once, and
     * a display event is tracked every time it is.
     */
    private fun showPromo(promo: InvitationsPromoViewData) {
        binding.listFlipper.displayedChild = 4
        pendingPromo = null
        appTracker.trackEvent("SO_Inbox", "SO_Display", "Zen_Request")
        binding.toolbar.title = promo.title
        binding.scrollLayout.scrollTitle.text = promo.subtitle
        binding.scrollLayout.scrollMessage.text = promo.description
        binding.scrollLayout.scrollButton.text = promo.ctaLabel
        binding.scrollLayout.scrollActionButton.text = promo.dismissLabel
        binding.scrollLayout.scrollPhoto.setImageResource(promo.illustrationRes)
        binding.scrollLayout.scrollButton.setOnClickListener { onZenButtonClicked(promo, it) }
        binding.scrollLayout.scrollActionButton.setOnClickListener { onPromoCloseClicked(it) }
    }

    /**
     * Tracks the click, then opens the product page for the promo's offer under request code 19.
     */
    private fun onZenButtonClicked(promo: InvitationsPromoViewData, view: View) {
        appTracker.trackEvent("SO_Inbox", "SO_Clicked", "Zen_Request")
        startActivityForResult(router.productRoutes().productPage(promo.offerId, CONV_TYPE), OPEN_ZEN_RESULT_CODE)
    }

    /**
     * Refreshing leads to a new list state, which replaces the promo page.
     */
    private fun onPromoCloseClicked(view: View) {
        getListViewModel().refresh()
    }

    private fun ProfileViewData.toDeclinePresentation(): DeclineViewData =
        DeclineViewData(threadId, aboId, nickname, photoUrl)

    /**
     * These getters resolve the lazy properties, so the first call creates the view model.
     */
    private fun getPromoViewModel(): InvitationsPromoViewModel {
        return promoViewModel.value
    }

    private fun getListViewModel(): InvitationsListViewModel {
        return listViewModel.value
    }

    private fun getDeclineViewModel(): InboxDeclineInvitationViewModel {
        return declineViewModel.value
    }

    private fun getDeleteViewModel(): DeleteThreadViewModel {
        return deleteViewModel.value
    }

    companion object {
        /**
         * This key is read in onAttach to decide whether to show the onboarding dialog.
         */
        private const val ARG_WITH_ON_BOARDING = "withOnBoarding"
        private const val CONV_SOURCE = "INVITATION_INBOX"
        private const val CONV_TYPE = "1063"
        private const val PASS_TYPE = "1063"
        private const val REPORT_INVITATION_DIALOG_FRAGMENT_TAG: String = "REPORT_INVITATION_DIALOG_FRAGMENT_TAG"
        private const val OPEN_PASS_TARGET_URL: String = "PASS"
        /**
         * Request codes that distinguish the pass page result (18) from the promo product page
         * result (19).
         */
        private const val OPEN_PASS_RESULT_CODE: Int = 18
        private const val OPEN_ZEN_RESULT_CODE: Int = 19

        /**
         * Builds the fragment's arguments; passing true makes onAttach show the onboarding dialog
         * unless one already exists.
         */
        fun build(withOnBoarding: Boolean): Bundle = bundleOf(
            ARG_WITH_ON_BOARDING to withOnBoarding
        )
    }

    /**
     * Holds a loaded promo until a decline or delete succeeds; it is set to null again once the
     * promo is shown.
     */
    private var pendingPromo: InvitationsPromoViewData? = null
}
