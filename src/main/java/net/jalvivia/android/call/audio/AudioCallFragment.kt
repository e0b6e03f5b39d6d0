/*
 * Drives an audio call from the activity's shared CallCommonViewModel state. On view creation it
 * sets INIT, then either starts the call or asks for the microphone permission; startCall creates
 * the publisher, moves to WAIT_FOR_STREAM and requests access. State changes come back to
 * onCallStateChanged, which subscribes on STREAM_RECEIVED, starts the timer on CALL and ends the
 * call on MISSED_CALL or LEAVE, reporting to CallEndViewModel before disconnecting.
 */
package net.jalvivia.android.call.audio

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import net.jalvivia.android.call.access.AccessViewModel
import net.jalvivia.android.call.audio.databinding.AudioBinding
import net.jalvivia.android.call.audio.presentation.AudioCallViewState
import net.jalvivia.android.call.common.CallCommonViewModel
import net.jalvivia.android.call.common.CallState
import net.jalvivia.android.call.end.CallEndViewModel
import net.jalvivia.android.call.session.CallSession
import net.jalvivia.android.common.fragment.ViewBindingFragment
import net.jalvivia.android.tracker.AppTracker

/**
 * The audio-only call screen: the other member's name, mute, speaker and hang-up, driven by the
 * activity's call state like the video call screen.
 */
class AudioCallFragment(
    private val appTracker: AppTracker,
    private val callSession: CallSession,
    private val factory: () -> AudioCallViewModelFactory
) : ViewBindingFragment<AudioBinding>(AudioBinding::inflate) {

    /**
     * These three are scoped to the activity, so they share state with the activity and its other
     * fragments.
     */
    private val callCommonViewModel by activityViewModels<CallCommonViewModel>()
    private val callAccessViewModel by activityViewModels<AccessViewModel>()
    private val callEndViewModel by activityViewModels<CallEndViewModel>()
    /**
     * Scoped to this fragment; factory is called only when the view model is first created.
     */
    private val audioCallViewModel by viewModels<AudioCallViewModel> { factory() }

    private lateinit var memberId: String
    private var roomId: String? = null
    private lateinit var eventOrigin: String
    private var micOffMessage: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing member id fails creation; a missing origin becomes UNDEF.
        memberId = arguments?.getString(ARG_MEMBER_ID) ?: throw IllegalArgumentException("member id cannot be null")
        roomId = arguments?.getString(ARG_ROOM_ID)
        eventOrigin = arguments?.getString(ARG_EVENT_ORIGIN) ?: "UNDEF"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(getBinding()) {
            answerButton.visibility = View.GONE
            hangupButton.setOnClickListener { callCommonViewModel.setState(CallState.LEAVE) }
            // The check box means muted, so publishing is its inverse.
            muteCheckBox.setOnCheckedChangeListener { _, muted -> callSession.setPublishEnabled(!muted) }
            speakerCheckBox.setOnCheckedChangeListener { _, speaker ->
                callSession.setAudioOutputMode(if (speaker) CallSession.AudioOutputMode.SPEAKER else CallSession.AudioOutputMode.HANDSET)
            }
        }
        callCommonViewModel.callState.observe(viewLifecycleOwner, ::onCallStateChanged)
        audioCallViewModel.liveData.observe(viewLifecycleOwner, ::onMember)
        callCommonViewModel.setState(CallState.INIT)
        // With RECORD_AUDIO granted the call starts at once; otherwise it waits for
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            startCall()
        } else {
            requestPermissions(arrayOf(Manifest.permission.RECORD_AUDIO), REQUEST_AUDIO)
        }
        // The member is loaded whatever the permission outcome.
        audioCallViewModel.loadAudioMember(memberId)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // A denied permission, an empty result or another request code aborts the call and
        // finishes the activity.
        if (requestCode == REQUEST_AUDIO && grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
            startCall()
        } else {
            callCommonViewModel.setState(CallState.ABORT)
            activity?.finish()
        }
    }

    override fun onStop() {
        // The view observer is already stopped here, so leaving is handled at once.
        if (!callCommonViewModel.isCallActive()) onCallStateChanged(CallState.LEAVE)
        super.onStop()
    }

    private fun startCall() {
        callSession.createPublisher(false)
        callSession.setAudioOutputMode(CallSession.AudioOutputMode.HANDSET)
        callCommonViewModel.setState(CallState.WAIT_FOR_STREAM)
        // true asks for an audio-only call.
        callAccessViewModel.requestAccess(memberId, roomId, true, eventOrigin)
    }

    private fun onMember(state: AudioCallViewState) {
        if (state is AudioCallViewState.Member) {
            getBinding().nameText.text = state.audioMemberViewData.nickname
            // Kept for the audio level callback; until the member loads it is null, and a muted
            // state then clears the status text.
            micOffMessage = state.micOffMessage
        }
    }

    private fun onCallStateChanged(state: CallState) {
        when (state) {
            CallState.STREAM_RECEIVED -> {
                // Only audio is subscribed before the state moves on to CALL.
                callSession.setSubscribeEnabled(subscribeAudio = true, subscribeVideo = false)
                callSession.setAudioLevelCallback { isMuted ->
                    getBinding().statusText.text = if (isMuted) micOffMessage else null
                }
                callCommonViewModel.setState(CallState.CALL)
            }
            CallState.CALL -> with(getBinding().timer) {
                // The chronometer counts from zero at the moment CALL arrives.
                base = SystemClock.elapsedRealtime()
                start()
            }
            CallState.MISSED_CALL -> {
                appTracker.trackEvent("Audio_Call", "Missed_call", "Missed_Call")
                endCall()
            }
            CallState.LEAVE -> {
                // No session id yet is tracked as a cancel, otherwise as a hang-up.
                appTracker.trackEvent("Audio_Call", if (callSession.getSessionId() == null) "Cancel_Tap" else "Hang_Up_Tap", null)
                endCall()
            }
            // These only stop the timer; no tracking or disconnect happens here.
            CallState.TERMINATED, CallState.ABORT -> getBinding().timer.stop()
            else -> Unit
        }
    }

    private fun endCall() {
        getBinding().timer.stop()
        callSession.resetAudioLevelListener()
        // The session id is read before disconnect is called.
        callEndViewModel.end(false, memberId, callSession.getSessionId())
        callSession.disconnect()
    }

    companion object {
        /**
         * Matched in onRequestPermissionsResult to recognise this fragment's request.
         */
        private const val REQUEST_AUDIO = 22
        const val ARG_MEMBER_ID = "ARG_MEMBER_ID"
        const val ARG_ROOM_ID = "ARG_ROOM_ID"
        const val ARG_EVENT_ORIGIN = "ARG_EVENT_ORIGIN"

        /**
         * roomId and eventOrigin may be null; onCreate then treats the call as new and the origin
         * as UNDEF.
         */
        fun createArguments(memberId: String, roomId: String?, eventOrigin: String?) = bundleOf(
            ARG_MEMBER_ID to memberId,
            ARG_ROOM_ID to roomId,
            ARG_EVENT_ORIGIN to eventOrigin
        )
    }
}
