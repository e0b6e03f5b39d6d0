package net.jalvivia.android.profile.essay.get

import androidx.lifecycle.MutableLiveData
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.member.store.MemberAnnounceStore
import net.jalvivia.android.profile.essay.get.presentation.GetEssayState
import net.jalvivia.android.profile.essay.get.presentation.GetEssayViewModel
import net.jalvivia.android.profile.essay.get.repository.MemberAnnounceRepository
import kotlin.coroutines.CoroutineContext

/**
 * Builds the view model that reads the member's "about me" text, from the store or the server.
 */
class GetAnnounceComponent(
    store: MemberAnnounceStore,
    ioExecutor: CoroutineContext,
    service: MembersService
) {
    val viewModel = GetEssayViewModel(
        MutableLiveData<GetEssayState>(),
        MemberAnnounceRepository(store, service),
        ioExecutor
    )
}
