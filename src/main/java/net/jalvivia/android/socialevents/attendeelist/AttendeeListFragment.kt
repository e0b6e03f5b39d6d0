/*
 * Shows the attendees of one event in a paged list with pull-to-refresh, empty and error views.
 * The event id arrives in the fragment arguments built by buildArgs. onViewCreated connects the
 * views, observes the view model's state and starts the first load, and scrolling near the end
 * asks the view model for the next page. While the fragment is started it also subscribes to the
 * page observable, so a notification reloads the list for the same event.
 */
package net.jalvivia.android.socialevents.attendeelist

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import net.jalvivia.android.common.fragment.ViewBindingFragment
import net.jalvivia.android.members.list.common.ui.MemberEvent
import net.jalvivia.android.members.list.common.ui.MemberListAdapter
import net.jalvivia.android.members.list.common.ui.MemberListener
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.socialevents.attendeelist.databinding.FragmentAttendeeListBinding
import net.jalvivia.android.socialevents.attendeelist.presenter.AttendeeListState
import net.jalvivia.android.socialevents.attendeelist.store.PageObservable

internal class AttendeeListFragment(
    private val router: AppRouter,
    private val pageObservable: PageObservable,
    viewModelFactory: () -> ViewModelProvider.Factory
) : ViewBindingFragment<FragmentAttendeeListBinding>({ inflater, container, attachToRoot -> FragmentAttendeeListBinding.inflate(inflater, container, attachToRoot) }) {

    companion object {
        fun buildArgs(eventId: String): Bundle = bundleOf(
            "EventId" to eventId
        )
    }

    private val eventId by lazy {
        // The id is read on first use, so the fragment must be created with buildArgs arguments; a
        // missing id throws instead of loading.
        arguments?.getString("EventId") ?: throw IllegalArgumentException("EventId should not be null")
    }

    // Only liking a member has an effect: it opens that member's profile, with the referrer marked
    // as the attendee list.
    private val listener = object : MemberListener {
        override fun onUnblockClick(event: MemberEvent) {}
        override fun onHideClick(event: MemberEvent) {}
        override fun onReportClick(event: MemberEvent) {}
        override fun onMemberClick() {}

        override fun onLikeClick(event: MemberEvent) {
            val intent = router.profileRoutes().display(
                profileId = event.memberId,
                referrer = "ATTENDEE_LIST"
            )
            startActivity(intent)
        }
    }

    // Keeping this lambda in one field passes the same instance to subscribe and unsubscribe; a
    // new lambda in onStop would not match the registered one.
    private val reloadAction: () -> Unit = { viewModel.get(eventId) }

    private val viewModel: AttendeeListViewModel by viewModels(factoryProducer = viewModelFactory)

    private val adapter: MemberListAdapter by lazy {
        MemberListAdapter(Glide.with(this), listener)
    }

    private fun showContent(attendeeListItems: AttendeeListState.ContentState) {
        getBinding().flipper.displayedChild = 1
        adapter.submitList(attendeeListItems.members)
        getBinding().toolbar.title = attendeeListItems.title
    }

    private fun showEmpty() {
        getBinding().flipper.displayedChild = 2
    }

    private fun setupRecyclerView() {
        getBinding().membersList.adapter = adapter
        getBinding().membersList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                (recyclerView.layoutManager as? LinearLayoutManager)?.let {
                    val visibleCount = it.childCount
                    val itemCount = it.itemCount
                    val firstVisiblePosition = it.findFirstVisibleItemPosition()
                    // asks for the next page once the end of the list is near
                    if ((visibleCount * 2) + firstVisiblePosition >= itemCount && firstVisiblePosition >= 0) {
                        viewModel.onListEnded()
                    }
                }
            }
        })
    }

    private fun loadData() {
        // Child 0 shows until state arrives; refresh skips this step so the current content stays
        // visible under the refresh spinner.
        getBinding().flipper.displayedChild = 0
        viewModel.get(eventId)
    }

    private fun refresh() {
        viewModel.get(eventId)
    }

    override fun onStart() {
        super.onStart()
        pageObservable.subscribe(reloadAction)
    }

    override fun onStop() {
        pageObservable.unsubscribe(reloadAction)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getBinding().toolbar.setNavigationOnClickListener {
            router.attachActivity(requireActivity())
        }

        getBinding().errorPage.setOnRetryClickListener { loadData() }

        viewModel.state.observe(viewLifecycleOwner) { state ->
            getBinding().membersList.setRefreshing(false)
            if (state == AttendeeListState.EmptyState) {
                showEmpty()
            } else if (state is AttendeeListState.ContentState) {
                showContent(state)
            }
        }

        getBinding().membersList.setOnRefreshListener { refresh() }
        getBinding().membersList.setColorSchemeResources(AttendeeListColors.attendeeColor)
        setupRecyclerView()
        loadData()
    }
}
