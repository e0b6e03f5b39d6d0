package net.jalvivia.android.call.end

import kotlin.coroutines.CoroutineContext
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.api.xl.services.VideoCallService

class EndCallModule(
    videoCallService: VideoCallService,
    membersService: MembersService,
    coroutineContext: CoroutineContext
) {
    val viewModel = CallEndViewModel(videoCallService, membersService, coroutineContext)
}
