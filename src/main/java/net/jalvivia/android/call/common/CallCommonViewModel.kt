package net.jalvivia.android.call.common

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The call state, held for the activity and read by the call fragments.
 */
class CallCommonViewModel : ViewModel() {

    private val state = MutableLiveData<CallState>()
    val callState: LiveData<CallState> = state

    fun setState(callState: CallState) {
        state.value = callState
    }

    fun isTerminated() = state.value == CallState.TERMINATED

    /**
     * The call is active once the other side's stream has arrived; before that, leaving cancels it.
     */
    fun isCallActive() = state.value.let { it != null && it != CallState.INIT && it != CallState.WAIT_FOR_STREAM }
}
