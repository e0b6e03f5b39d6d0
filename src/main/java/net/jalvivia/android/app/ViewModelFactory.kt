/*
 * Builds the profile gallery and gentleman badge view models for ViewModelProvider. For the
 * gallery, it creates a fresh MutableLiveData, hands its postValue to the presenter inside the
 * interactor, and gives the same LiveData to the view model. Results the interactor produces
 * therefore reach observers without passing through the view model. The badge view model instead
 * reuses the interactor and LiveData held by gentlemanBadgeModule.
 */
package net.jalvivia.android.app

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.app.core.ProfileGalleryInteractor
import net.jalvivia.android.app.core.ProfileGalleryInteractorImpl
import net.jalvivia.android.app.presentation.ProfileGalleryPresenter
import net.jalvivia.android.app.presentation.ProfileGalleryState
import net.jalvivia.android.app.repository.CompositeProfileGalleryRepository
import net.jalvivia.android.app.repository.MemberProfileGalleryRepository
import net.jalvivia.android.app.repository.UserProfileGalleryRepository
import net.jalvivia.android.common.profile.full.parse.ProfilePicturesMapper
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.gentlemanbadge.badge.BadgeDisplayViewModel
import net.jalvivia.android.gentlemanbadge.badge.GentlemanBadgeViewModel

internal class ViewModelFactory(
    private val membersService: MembersService,
    private val executorFactory: ExecutorFactory,
    private val gentlemanBadgeModule: BadgeDisplayViewModel
) : ViewModelProvider.Factory {

    /**
     * Classes are matched by exact equality, so any other class, including a subclass, throws
     * IllegalArgumentException. The unchecked cast to T holds because each branch returns exactly
     * the requested class.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
        GentlemanBadgeViewModel::class.java -> createGentlemanBadgeViewModel()
        ProfileGalleryViewModel::class.java -> createProfileViewModel()
        else -> throw IllegalArgumentException("cannot build $modelClass")
    }.let { it as T }

    private fun createProfileViewModel(): ProfileGalleryViewModel {
        // A new LiveData is created for each gallery view model, so separate instances never share
        // gallery state.
        val liveData = MutableLiveData<ProfileGalleryState>()
        return ProfileGalleryViewModel(
            executorFactory.ioContext,
            createInteractor(liveData),
            liveData
        )
    }

    /**
     * Every badge view model built here wraps the same interactor and LiveData instances from the
     * module.
     */
    fun createGentlemanBadgeViewModel(): GentlemanBadgeViewModel {
        return GentlemanBadgeViewModel(
            executorFactory.ioContext,
            gentlemanBadgeModule.interactor,
            gentlemanBadgeModule.liveData
        )
    }

    private fun createInteractor(
        liveData: MutableLiveData<ProfileGalleryState>
    ): ProfileGalleryInteractor {
        // The presenter posts with postValue because loads run on the io context, off the main
        // thread, where LiveData.setValue would throw. The composite repository receives the user
        // and member repositories in that order, each with its own mapper built from the fullLink
        // lambda.
        return ProfileGalleryInteractorImpl(
            ProfileGalleryPresenter(liveData::postValue),
            CompositeProfileGalleryRepository(
                UserProfileGalleryRepository(
                    membersService, ProfilePicturesMapper { fullLink }
                ),
                MemberProfileGalleryRepository(
                    membersService, ProfilePicturesMapper { fullLink }
                )
            )
        )
    }
}
