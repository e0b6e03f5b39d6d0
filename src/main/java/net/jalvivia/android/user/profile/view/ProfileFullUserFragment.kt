/*
 * Shows the signed-in member's own full profile. When the view is created, it sets the flipper to
 * the loader, observes the view model's live data for the life of the view, then asks the view
 * model to fetch. A Profile state binds each section of the content and flips to it. ErrorState
 * flips to the error child.
 */
package net.jalvivia.android.user.profile.view

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import net.jalvivia.android.common.fragment.ViewBindingFragment
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.tracker.AppTracker
import net.jalvivia.android.user.profile.GetProfileFullUserViewModel
import net.jalvivia.android.user.profile.databinding.ProfileLayoutBinding
import net.jalvivia.android.user.profile.presentation.ProfileFullUserViewModel
import net.jalvivia.android.user.profile.presentation.ProfileFullUserViewState
import net.jalvivia.remoteconfig.RemoteConfig

/**
 * The signed-in member's own full profile, opened on /profile-display/me. The flipper shows the
 * loader, the profile or the error view; the main picture opens the own gallery.
 */
class ProfileFullUserFragment(
    private val tracker: AppTracker,
    private val router: AppRouter,
    private val abTastyRepository: RemoteConfig,
    private val executorFactory: ExecutorFactory,
    viewModelFactory: () -> ViewModelProvider.Factory
) : ViewBindingFragment<ProfileLayoutBinding>(ProfileLayoutBinding::inflate) {

    /**
     * The view model is scoped to this fragment and built by the factory that was passed to the
     * constructor.
     */
    private val viewModel: GetProfileFullUserViewModel by viewModels(factoryProducer = viewModelFactory)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The loader is set before observing, so it stays visible until the first state is
        // delivered, which happens no earlier than when the view starts.
        getBinding().flipper.displayedChild = LOADER
        // Observing with viewLifecycleOwner ties the observer to this view. A recreated view
        // registers a new observer, and the old one stops with the old view.
        viewModel.liveData.observe(viewLifecycleOwner, ::onState)
        // A fetch is requested every time the view is created, including when the fragment returns
        // from the back stack, so the profile is loaded again each time.
        viewModel.fetchProfile()
    }

    private fun onState(state: ProfileFullUserViewState) {
        when (state) {
            is ProfileFullUserViewState.Profile -> showProfile(state.viewModel)
            ProfileFullUserViewState.ErrorState -> getBinding().flipper.displayedChild = ERROR
        }
    }

    private fun showProfile(profile: ProfileFullUserViewModel) = with(getBinding()) {
        with(contentBinding) {
            headerView.bind(profile.profileFullHeaderViewState)
            headerView.bindVaccineStatus(profile.vaccineStatusViewData)
            headerView.setMainPictureOnClickListener {
                // Opens the own gallery through the router, starting at picture 0.
                startActivity(router.profileRoutes().profileGallery("me", 0, null, null, false))
            }
            photoSliderView.setProfilePictures(profile.profileFullPicturesViewState)
            callBadgesView.renderState(profile.callBadgesViewState)
            fullDescriptionView.bind(profile.profileFullDescriptionViewState)
            dealBreakersView.renderState(profile.dealBreakersViewState)
            reflistView.setViewState(profile.profileRefListViewState)
            announceView.render(profile.thematicAnnouncesViewState)
        }
        // Every section is bound before the flipper turns to CONTENT, so the content child never
        // appears with some sections still empty.
        flipper.displayedChild = CONTENT
    }

    /**
     * Child indexes of the flipper; the layout's children must come in this order: loader,
     * content, error.
     */
    private companion object {
        const val LOADER = 0
        const val CONTENT = 1
        const val ERROR = 2
    }
}
