/*
 * Pages through member profiles one card at a time, driven by a VisitsListViewModel shared at
 * activity scope. The view model's list LiveData fills presenterList, and its state LiveData holds
 * the current MemberNavigation target. Each navigation swaps in a ProfileCardFragment, sets the
 * previous and next buttons from the member's index, and requests more members near the end.
 * Buttons navigate by writing a new MemberNavigation into state, so all navigation passes through
 * that single observer.
 */
package net.jalvivia.android.activities.lists.profile.list

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import java.time.Clock
import net.jalvivia.android.account.account.AccountGateway
import net.jalvivia.android.activities.list.visits.received.VisitsListViewModel
import net.jalvivia.android.activities.list.visits.received.presenter.ReceivedVisitsState
import net.jalvivia.android.activities.lists.profile.list.databinding.ProfileListFragmentBinding
import net.jalvivia.android.api.xl.services.BadgeGentlemenService
import net.jalvivia.android.api.xl.services.EligibilityService
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.api.xl.services.ReferentialListService
import net.jalvivia.android.common.date.helper.ResourceLastConnectionFormatter
import net.jalvivia.android.common.fragment.ViewBindingFragment
import net.jalvivia.android.common.reflist.ReferentialListBuilder
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.members.interactions.InteractionsStore
import net.jalvivia.android.members.list.common.presenter.SimpleMemberViewModel
import net.jalvivia.android.members.store.BlockStore
import net.jalvivia.android.profile.full.card.ProfileCardFragment
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.tracker.AppTracker
import net.jalvivia.android.tracker.PerformanceMonitor
import net.jalvivia.remoteconfig.RemoteConfig

class ProfileListFragment(
    private val executorFactory: ExecutorFactory,
    private val router: AppRouter,
    private val clock: Clock,
    private val remoteConfig: RemoteConfig,
    private val appTracker: AppTracker,
    private val performanceTracker: PerformanceMonitor,
    private val blockStore: BlockStore,
    private val membersService: MembersService,
    private val badgeGentlemenService: BadgeGentlemenService,
    private val eligibilityService: EligibilityService,
    private val interactionsStore: InteractionsStore,
    private val referentialListsService: ReferentialListService,
    private val accountGateway: AccountGateway,
    private val referentialListHelper: ReferentialListBuilder,
    viewModelFactory: () -> ViewModelProvider.Factory
) : ViewBindingFragment<ProfileListFragmentBinding>(ProfileListFragmentBinding::inflate) {

    /**
     * Activity-scoped, so any other fragment of the activity that requests it gets the same
     * instance, and its state outlives this fragment's view.
     */
    private val viewModel: VisitsListViewModel by activityViewModels(viewModelFactory)

    /**
     * Read lazily on first use and throws when absent, so the fragment must be created with
     * arguments from createArgs.
     */
    private val aboId: String by lazy {
        arguments?.getString(ARGS_ABO_ID) ?: throw IllegalArgumentException("aboId is missing")
    }

    private val origin: String by lazy {
        arguments?.getString(ARGS_ORIGIN) ?: throw IllegalArgumentException("origin is missing")
    }

    companion object {
        private const val ARGS_ABO_ID = "PROFILE_LIST.ARGS.ABO_ID"
        private const val ARGS_ORIGIN = "PROFILE_LIST.ARGS.ORIGIN"

        fun createArgs(aboId: String, origin: String?): Bundle = bundleOf(ARGS_ABO_ID to aboId, ARGS_ORIGIN to origin)
    }

    /**
     * Holds the members from the latest List state and stays empty until one arrives.
     */
    private var presenterList: List<SimpleMemberViewModel> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, because that call may restore child fragments, and they must
        // be rebuilt through this factory with their dependencies.
        childFragmentManager.fragmentFactory = ProfileListFragmentFactory(
            resources,
            appTracker,
            router,
            blockStore,
            remoteConfig,
            executorFactory,
            membersService,
            referentialListsService,
            ResourceLastConnectionFormatter(resources, clock),
            accountGateway,
            referentialListHelper,
            eligibilityService,
            performanceTracker,
            badgeGentlemenService,
            interactionsStore,
            clock
        )
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.listLiveData.observe(viewLifecycleOwner) { state ->
            when (state) {
                is ReceivedVisitsState.List ->
                    setProfiles(state)
                else -> Unit
            }
        }
        // Null values are skipped; each non-null navigation shows a card.
        viewModel.state.observe(viewLifecycleOwner) { navigation ->
            if(navigation == null){
                return@observe
            }
            showProfile(navigation)
        }
        // Seeds navigation with the starting member. A null isNext marks this first display, which
        // applyTransition leaves unanimated. Each new view resets navigation here.
        viewModel.state.value = VisitsListViewModel.MemberNavigation(aboId, null)

        getBinding().toolbar.setNavigationOnClickListener { activity?.let { router.attachActivity(it) } }
        getBinding().toolbar.title = getString(R.string.app_received_visits_title)
    }

    private fun setProfiles(state: ReceivedVisitsState.List) {
        presenterList = state.memberList.members
    }


    private fun showProfile(navigation: VisitsListViewModel.MemberNavigation) {
        // If an existing card already has a tag matching this navigation's string form, the
        // transaction and the tracking event are both skipped.
        val profileTag = "profile-card-fragment-$navigation"
        if (childFragmentManager.findFragmentByTag(profileTag) == null) {
            childFragmentManager.beginTransaction()
                .applyTransition(navigation.isNext == true, navigation.isNext == null)
                .replace(
                    R.id.container,
                    ProfileCardFragment::class.java,
                    ProfileCardFragment.createArguments(navigation.aboId, origin),
                    profileTag
                )
                .commit()

            appTracker.trackEvent("Interactions", "Display", "Visits_SwipeCard_Visits_Received_List")
        }

        // Gives -1 when the member is absent, as before the list loads. Then previous looks up
        // index -2 and is hidden, and next resolves index 0.
        val profileIndex = presenterList.indexOfFirst { it.id == navigation.aboId }
        showPreviousButton(profileIndex)
        showNextButton(profileIndex)

        // Ask for more members when close to the end of the loaded list
        if(presenterList.size - profileIndex < 3){
            // Example: with 10 members, index 7 gives 10 - 7 = 3, so nothing is requested, while
            // index 8 gives 2 and fires the request. Index -1 on an empty list gives 1 and also
            // fires it.
            viewModel.onListEnded()
        }

    }

    /**
     * Next is always visible, and its target is read from presenterList at click time, so members
     * appended later are found. Past the last member, it opens the end-of-stack screen instead.
     */
    private fun showNextButton(profileIndex: Int) {
        getBinding().nextProfile.isVisible = true
        getBinding().nextProfile.setOnClickListener {
            appTracker.trackEvent("Navigation", "Tap", "Next")
            val nextId = presenterList.getOrNull(profileIndex + 1)?.id

            if (nextId == null) {
                showEndOfStack()
            } else {
                viewModel.state.value = VisitsListViewModel.MemberNavigation(nextId, true)
            }
        }
    }


    /**
     * The listener is replaced only when a previous member exists; otherwise the button is hidden,
     * so the stale listener cannot fire.
     */
    private fun showPreviousButton(profileIndex: Int) {
        val previousId = presenterList.getOrNull(profileIndex - 1)?.id
        if (previousId != null) {
            getBinding().previousProfile.setOnClickListener {
                appTracker.trackEvent("Navigation", "Tap", "Previous")
                viewModel.state.value = VisitsListViewModel.MemberNavigation(previousId, false)
            }
        }
        getBinding().previousProfile.isVisible = previousId != null
    }


    /**
     * The end screen replaces the card without a tag, so the next navigation's tag lookup finds no
     * card and builds a new one.
     */
    private fun showEndOfStack() {
        childFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
            .replace(R.id.container, EndOfStackFragment::class.java, null)
            .commit()
        getBinding().nextProfile.isGone = true
        // Returns to the last member shown, reusing its aboId with isNext false so the card slides
        // back in from the left.
        getBinding().previousProfile.setOnClickListener {
            appTracker.trackEvent("Navigation", "Tap", "Previous")
            viewModel.state.value?.let {
                viewModel.state.value = VisitsListViewModel.MemberNavigation(it.aboId, false)
            }
        }
    }


    /**
     * isLast is true only for the first display (isNext null), which gets no custom animation.
     * Otherwise next slides in from the right and out to the left, and previous does the reverse.
     */
    private fun FragmentTransaction.applyTransition(isNext: Boolean, isLast: Boolean): FragmentTransaction {
        if (!isLast) {
            setCustomAnimations(
                if (isNext) R.anim.slide_in_right else R.anim.slide_in_left,
                if (isNext) R.anim.slide_out_left else R.anim.slide_out_right
            )
        }
        return this
    }

}
