/*
 * requestAccess launches a request and posts its outcome to accessState, which observers read as
 * AccessGranted with credentials or AccessDenied.
 */
package net.jalvivia.android.call.access

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.launch
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.videocall.JsonCallReceiverBody
import net.jalvivia.android.api.xl.models.videocall.JsonMetaOrigin
import net.jalvivia.android.api.xl.services.VideoCallService
import net.jalvivia.android.call.access.presentation.AccessState
import timber.log.Timber

/**
 * Gets the session credentials of a call: a new call to the member, or the call of the given room.
 */
class AccessViewModel(
    private val videoCallService: VideoCallService,
    private val coroutineContext: CoroutineContext
) : ViewModel() {

    private val state = MutableLiveData<AccessState>()
    val accessState: LiveData<AccessState> = state

    fun requestAccess(memberId: String, roomId: String?, audioOnly: Boolean, origin: String) {
        // Runs in viewModelScope with the given context added, so the request is cancelled when
        // the view model is cleared.
        viewModelScope.launch(coroutineContext) {
            val call = try {
                // Without a room a new call is created; with one, memberId, audioOnly and origin
                // are not sent.
                val response = if (roomId == null) {
                    videoCallService.createCall(JsonCallReceiverBody(memberId, audioOnly, JsonMetaOrigin(origin)))
                } else {
                    videoCallService.joinCall(roomId)
                }
                // An unsuccessful response, or a null body, ends as AccessDenied.
                response.body.takeIf { response.isSuccessful }
            } catch (e: XlException) {
                Timber.e(e)
                null
            }
            // postValue lets the result be set from a background thread; room_id becomes
            // sessionId.
            state.postValue(call?.let { AccessState.AccessGranted(it.api_key, it.room_id, it.token) } ?: AccessState.AccessDenied)
        }
    }
}
