/*
 * Builds one AccessViewModel from the video call service and the coroutine context its requests
 * run in.
 */
package net.jalvivia.android.call.access

import kotlin.coroutines.CoroutineContext
import net.jalvivia.android.api.xl.services.VideoCallService

class AccessCallModule(
    videoCallService: VideoCallService,
    coroutineContext: CoroutineContext
) {
    val viewModel = AccessViewModel(videoCallService, coroutineContext)
}
