/*
 * Assembles one ProfileViewModel graph per build call. The graph holds a ProfileRepository that
 * formats steps with ProfileStepsFormatter, a ProfileInteractor that reports to a
 * ProfileDisplayMapper, and the coroutine context the view model is given. One LiveData, created
 * by the builder, connects the pieces.
 */
package net.jalvivia.android.profilecapture.profile

import androidx.lifecycle.MutableLiveData
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.api.xl.services.ReferentialListService
import net.jalvivia.android.app.helpers.ProfileCaptureStepsProvider
import net.jalvivia.android.member.store.MemberMeStore
import net.jalvivia.android.profilecapture.profile.core.ProfileInteractor
import net.jalvivia.android.profilecapture.profile.format.ProfileStepsFormatter
import net.jalvivia.android.profilecapture.profile.presentation.ProfileDisplayMapper
import net.jalvivia.android.profilecapture.profile.presentation.ProfileState
import net.jalvivia.android.profilecapture.profile.presentation.ProfileViewModel
import net.jalvivia.android.profilecapture.profile.repository.ProfileRepository
import net.jalvivia.remoteconfig.RemoteConfig
import kotlin.coroutines.CoroutineContext

/**
 * Wires the profile view model: repository, interactor and the mapper that posts its states.
 */
internal class ProfileViewModelBuilder(
    private val membersService: MembersService,
    private val store: MemberMeStore,
    private val referentialListService: ReferentialListService,
    private val remoteConfig: RemoteConfig,
    private val stepsProvider: ProfileCaptureStepsProvider,
    private val coroutineContext: CoroutineContext
) {
    fun build(): ProfileViewModel {
        // Created fresh on each build, so view models built here never share state.
        val liveData = MutableLiveData<ProfileState>()
        val repository = ProfileRepository(
            membersService,
            store,
            referentialListService,
            ProfileStepsFormatter(stepsProvider, remoteConfig)
        )
        // The same LiveData goes to the view model and, as its postValue reference, to the mapper.
        // postValue may be called off the main thread, and only the latest value posted before
        // dispatch is delivered.
        return ProfileViewModel(
            liveData,
            ProfileInteractor(repository, ProfileDisplayMapper(liveData::postValue)),
            coroutineContext
        )
    }
}
