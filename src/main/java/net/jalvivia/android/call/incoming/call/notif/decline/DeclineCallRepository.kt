package net.jalvivia.android.call.incoming.call.notif.decline

import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.services.VideoCallService
import timber.log.Timber

/**
 * Tells the server that the member declined an incoming call.
 */
class DeclineCallRepository(private val service: VideoCallService) {

    fun decline(roomId: String): Boolean = try {
        service.declineCall(roomId).isSuccessful
    } catch (e: XlException) {
        Timber.e(e)
        false
    }
}
