/*
 * Shows a member list in a view flipper that switches between loader, error, empty and content
 * children according to the VenusState values emitted by the view model. Each resume calls
 * loadData, and the outcome arrives later through the observed states LiveData, where
 * onPresenterState picks the child. Adapter callbacks either open profile or conversation screens
 * through the router, or run a FAVORITE interaction whose success reloads the list.
 */
package net.jalvivia.android.venus

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import net.jalvivia.android.common.fragment.ViewBindingFragment
import net.jalvivia.android.members.interactions.InteractionType
import net.jalvivia.android.members.interactions.SingleInteractionFactory
import net.jalvivia.android.members.interactions.single.presentation.InteractionViewState
import net.jalvivia.android.members.list.common.ui.MemberEvent
import net.jalvivia.android.members.list.common.ui.MemberListAdapter
import net.jalvivia.android.members.list.common.ui.MemberListener
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.venus.databinding.MembersListBinding
import net.jalvivia.android.venus.presenter.VenusState

class VenusFragment(
    private val router: AppRouter,
    private val singleInteractionFactory: SingleInteractionFactory,
    viewModelFactory: () -> ViewModelProvider.Factory
) : ViewBindingFragment<MembersListBinding>(MembersListBinding::inflate), MemberListener {

    /**
     * Lazy, so Glide.with(this) runs only on first use in onViewCreated, when the fragment is
     * attached. The fragment itself receives the member callbacks.
     */
    private val adapter: MemberListAdapter by lazy {
        MemberListAdapter(
            requestManager = Glide.with(this),
            memberListener = this
        )
    }

    /**
     * Scoped to this fragment. The injected factory producer is called only when the view model is
     * first accessed.
     */
    private val viewModel: VenusViewModel by viewModels(
        factoryProducer = viewModelFactory
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getBinding().apply {
            // Starts on the loader until the first state arrives. Clearing isRefreshing also stops
            // any leftover refresh spinner.
            flipper.displayedChild = LOADER
            toolbar.setNavigationOnClickListener(this@VenusFragment::onNavigationClick)
            errorList.setOnErrorButtonClickListener(this@VenusFragment::onErrorRetry)
            membersList.adapter = adapter
            membersList.isRefreshing = false
        }
        // Observing with viewLifecycleOwner ties the observer to the view, so a recreated view
        // does not stack duplicate observers.
        viewModel.states.observe(viewLifecycleOwner, this::onPresenterState)
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so returning from a profile or conversation screen shows fresh
        // data.
        refreshState()
    }

    override fun onMemberClick() = Unit
    override fun onLikeClick(event: MemberEvent) {
        val profileRoutes = router.profileRoutes()
        // VENUS_TAG is parsed with toInt, which throws NumberFormatException if the constant is
        // ever made non-numeric.
        startActivity(
            profileRoutes.display(
                event.memberId,
                VENUS,
                VENUS_TAG.toInt()
            )
        )
    }

    override fun onReportClick(event: MemberEvent) {
        val conversationRoutes = router.conversationRoutes()
        startActivity(
            conversationRoutes.conversation(event.memberId, VENUS)
        )
    }

    override fun onHideClick(event: MemberEvent) {
        val interactionController =
            singleInteractionFactory.create(InteractionType.FAVORITE, this)
        // Each click creates a new controller and observer, and each observer stays registered
        // until the view is destroyed.
        interactionController.state.observe(viewLifecycleOwner, this::onInteractionState)
        interactionController.interactor.interact(event.memberId, VENUS)
    }

    override fun onUnblockClick(event: MemberEvent) = Unit

    // region internal
    private fun onInteractionState(state: InteractionViewState) {
        // Only Success triggers a reload. All other interaction states are ignored here.
        if (state is InteractionViewState.Success) viewModel.loadData()
    }

    private fun onNavigationClick(view: View) {
        router.attachActivity(requireActivity())
    }

    private fun onErrorRetry(view: View) {
        viewModel.loadData()
        // The loader is shown at once, and the reload's state replaces it when it arrives.
        getBinding().flipper.displayedChild = LOADER
    }

    private fun onPresenterState(state: VenusState) {
        when (state) {
            is VenusState.Content -> showContent(state)
            is VenusState.Error -> showError(state)
            is VenusState.Empty -> showEmpty()
        }
    }

    private fun showError(errorState: VenusState.Error) {
        getBinding().flipper.displayedChild = ERROR
        getBinding().notice.text.text = errorState.message()
    }

    private fun showEmpty() {
        getBinding().flipper.displayedChild = EMPTY
    }

    private fun showContent(contentState: VenusState.Content) {
        with(getBinding()) {
            membersList.isRefreshing = false
            // Switches only when needed, so later content updates leave the flipper where it is.
            if (flipper.displayedChild != CONTENT) flipper.displayedChild = CONTENT
        }
        // submitList diffs against the current list rather than replacing every row.
        adapter.submitList(contentState.members().members)
    }

    private fun refreshState() {
        viewModel.loadData()
        // For example, on the first resume itemCount is 0, so the loader shows. On later resumes
        // the existing rows stay visible while data reloads.
        if (adapter.itemCount == 0) {
            getBinding().flipper.displayedChild = LOADER
        }
    }

    companion object {
        const val VENUS: String = "VEN"
        const val VENUS_TAG: String = "1061"
        /**
         * These indices must match the order of the flipper's children in the layout.
         */
        private const val LOADER: Int = 0
        private const val ERROR: Int = 1
        private const val EMPTY: Int = 2
        private const val CONTENT: Int = 3
    }
    // endregion
}
