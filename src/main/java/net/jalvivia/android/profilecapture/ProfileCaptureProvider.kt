/*
 * Builds the profile view model. It pulls two services, the steps provider, remote config and the
 * IO coroutine context from the injection Provider, adds the member store given at construction,
 * and hands them all to ProfileViewModelBuilder. Both service properties are getters that look up
 * ServiceFactory on every read, so each access repeats the lookup and nothing is cached here.
 */
package net.jalvivia.android.profilecapture

import net.jalvivia.android.api.xl.ServiceFactory
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.api.xl.services.ReferentialListService
import net.jalvivia.android.app.helpers.ProfileCaptureStepsProvider
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.member.store.MemberMeStore
import net.jalvivia.android.profilecapture.profile.ProfileViewModelBuilder
import net.jalvivia.android.profilecapture.profile.presentation.ProfileViewModel
import net.jalvivia.injection.api.Provider
import net.jalvivia.remoteconfig.RemoteConfig

internal class ProfileCaptureProvider(
    private val injection: Provider,
    private val store: MemberMeStore
) {

    val criteriaService: MembersService
        get() = injection.get(ServiceFactory::class.java).get(MembersService::class.java)

    val profileService: ReferentialListService
        get() = injection.get(ServiceFactory::class.java).get(ReferentialListService::class.java)

    fun createProfileViewModel(): ProfileViewModel {
        val membersService = criteriaService
        val referentialListService = profileService
        val stepsProvider = injection.get(ProfileCaptureStepsProvider::class.java)
        val remoteConfig = injection.get(RemoteConfig::class.java)
        // The ExecutorFactory's ioContext becomes the coroutine context that the builder passes to
        // the view model.
        val coroutineContext = injection.get(ExecutorFactory::class.java).ioContext
        return ProfileViewModelBuilder(
            membersService,
            store,
            referentialListService,
            remoteConfig,
            stepsProvider,
            coroutineContext
        ).build()
    }
}
