/*
 * Runs one audio or video call screen. onCreate installs a fragment factory that hands the shared
 * CallSession to the call fragment, then adds either the audio or the video fragment on first
 * creation. A granted access state connects the session, while a denied one shows an error toast
 * and finishes. Session callbacks, back presses and end-call results become CallState values on a
 * shared view model, and TERMINATED finishes the activity one second later.
 */
package net.jalvivia.android.call.call

import android.os.Bundle
import android.os.Handler
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import net.jalvivia.android.api.xl.ServiceFactory
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.api.xl.services.VideoCallService
import net.jalvivia.android.call.access.AccessCallModule
import net.jalvivia.android.call.access.AccessViewModel
import net.jalvivia.android.call.access.presentation.AccessState
import net.jalvivia.android.call.audio.AudioCallFragment
import net.jalvivia.android.call.common.CallCommonViewModel
import net.jalvivia.android.call.common.CallState
import net.jalvivia.android.call.end.CallEndViewModel
import net.jalvivia.android.call.end.EndCallModule
import net.jalvivia.android.call.end.presentation.EndCallState
import net.jalvivia.android.call.session.CallSession
import net.jalvivia.android.call.session.CallSessionListener
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.tracker.AppTracker
import net.jalvivia.android.video.call.VideoCallFragment

class CallActivity : AppCompatActivity(R.layout.activity_call), CallSessionListener {

    /**
     * Built on first use with this activity as listener, so the session's callbacks arrive in
     * onRemoteStreamReady, onStreamLost and onTimeout; that first use is the addObserver call in
     * onCreate.
     */
    private val session: CallSession by lazy {
        CallSession(this).apply {
            setListener(this@CallActivity)
        }
    }
    private val callStateViewModel by viewModels<CallCommonViewModel>()

    // Producer of the factory shared by the access and end call view models
    private val factoryProvider by lazy { {
        // The lazy value is itself a lambda, so each invocation builds a new CallViewModelFactory
        // with fresh modules; only the module matching the requested view model class is read.
        DependencyRegistry.let { registry ->
            val videoCallService = registry.get(ServiceFactory::class.java).get(VideoCallService::class.java)
            val executorService = registry.get(ExecutorFactory::class.java).ioContext
            CallViewModelFactory(
                AccessCallModule(videoCallService, executorService),
                EndCallModule(
                    videoCallService,
                    registry.get(ServiceFactory::class.java).get(MembersService::class.java),
                    executorService
                )
            )
        }
    } }
    /**
     * Both delegates pass the same producer; CallViewModelFactory only answers AccessViewModel and
     * CallEndViewModel.
     */
    private val accessViewModel by viewModels<AccessViewModel>(factoryProducer = factoryProvider)
    private val endCallViewModel by viewModels<CallEndViewModel>(factoryProducer = factoryProvider)

    /**
     * Read lazily, so a missing extra throws only when first accessed, which in onCreate happens
     * only on first creation.
     */
    private val memberId by lazy {
        intent.getStringExtra(CallArgKey)
            ?: throw IllegalArgumentException("Missing required argument member_id")
    }
    private val roomId by lazy {
        intent.extras?.getString(RoomArgKey)
    }
    /**
     * Bundle.getBoolean returns false for an absent key, so this throws only when the intent
     * carries no extras at all.
     */
    private val isAudioOnly by lazy {
        intent.extras?.getBoolean(AudioArgKey)
            ?: throw IllegalArgumentException("Missing required argument is_audio_only")
    }
    private val eventOrigin by lazy {
        intent.extras?.getString(OriginArgKey)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The session is registered before super.onCreate, so it sees this activity's lifecycle
        // events from creation on.
        with(lifecycle) { addObserver(session) }
        // The factory must be set before super.onCreate, because fragments the manager restores
        // inside that call are instantiated through it and need their constructor arguments.
        supportFragmentManager.let { fragmentManager ->
            DependencyRegistry.let { registry ->
                fragmentManager.fragmentFactory = CallFragmentFactory(
                    registry.get(AppTracker::class.java),
                    session,
                    registry.get(ServiceFactory::class.java).get(MembersService::class.java),
                    resources,
                    registry.get(ExecutorFactory::class.java)
                )
            }
            super.onCreate(savedInstanceState)

            accessViewModel.accessState.observe(this, ::onAccessState)
            endCallViewModel.state.observe(this, ::onEndState)

            // The && short-circuits, so on recreation isAudioOnly, memberId and the other extras
            // are never read and the restored fragment is kept instead of a second one being
            // added.
            if (savedInstanceState == null && isAudioOnly) {
                fragmentManager.beginTransaction()
                    .add(
                        R.id.content,
                        AudioCallFragment::class.java,
                        AudioCallFragment.createArguments(memberId, roomId, eventOrigin),
                        "TAG_VIDEO_CALL_FRAGMENT"
                    ).commit()
            } else if (savedInstanceState == null) {
                fragmentManager.beginTransaction()
                    .add(
                        R.id.content,
                        VideoCallFragment::class.java,
                        VideoCallFragment.createArguments(memberId, roomId, eventOrigin),
                        "TAG_VIDEO_CALL_FRAGMENT"
                    ).commit()
            }
        }
        observeCallState()
    }

    private fun observeCallState() {
        callStateViewModel.callState.observe(this, ::onCallStateChanged)
    }

    private fun onCallStateChanged(state: CallState) {
        if (state == CallState.TERMINATED) {
            // The activity stays on screen for 1000 ms after termination before finishing.
            Handler().postDelayed({
                finishActivity()
            }, 1000)
        }
    }

    private fun finishActivity() {
        finish()
    }

    override fun onRemoteStreamReady() {
        callStateViewModel.setState(CallState.STREAM_RECEIVED)
    }

    /**
     * The guard keeps a stream lost after termination from moving the state back to LEAVE.
     */
    override fun onStreamLost() {
        if (!callStateViewModel.isTerminated()) callStateViewModel.setState(CallState.LEAVE)
    }

    override fun onTimeout() {
        callStateViewModel.setState(CallState.MISSED_CALL)
    }

    /**
     * super is not called, so back never finishes the activity directly; it only sets LEAVE unless
     * the call is already terminated.
     */
    override fun onBackPressed() {
        if (!callStateViewModel.isTerminated()) callStateViewModel.setState(CallState.LEAVE)
    }

    private fun onAccessState(state: AccessState) {
        when (state) {
            is AccessState.AccessGranted -> {
                showAccessGranted(state)
            }
            is AccessState.AccessDenied -> {
                showErrorAndFinish()
            }
        }
    }

    private fun onEndState(state: EndCallState) {
        when (state) {
            is EndCallState.CallEnded -> {
                callStateViewModel.setState(CallState.TERMINATED)
            }
            is EndCallState.CallEndError -> {
                // On an end error the toast and finish happen at once, and TERMINATED is still set
                // on the shared state for any other observers.
                showErrorAndFinish()
                callStateViewModel.setState(CallState.TERMINATED)
            }
        }
    }

    private fun showAccessGranted(accessState: AccessState.AccessGranted) {
        // The granted state's sessionId is what the session receives as its roomId.
        session.connect(
            context = this,
            apiKey = accessState.apiKey,
            roomId = accessState.sessionId,
            token = accessState.token
        )
    }

    override fun onStop() {
        // The observer is added only in onCreate, so after a stop and restart the session gets no
        // further lifecycle events from this activity.
        with(lifecycle) { removeObserver(session) }
        super.onStop()
    }

    private fun showErrorAndFinish() {
        Toast.makeText(this, R.string.call_error_text, Toast.LENGTH_SHORT).show()
        finish()
    }


    /**
     * Intent extra keys callers must use; member id and the audio flag are required on first
     * creation, room and origin may be absent.
     */
    companion object {
        const val CallArgKey = "net.jalvivia.android.intent.extra.member.id"
        const val RoomArgKey = "net.jalvivia.android.intent.extra.room.id"
        const val AudioArgKey = "net.jalvivia.android.intent.extra.is.audio"
        const val OriginArgKey = "net.jalvivia.android.intent.extra.event.origin"
    }
}
