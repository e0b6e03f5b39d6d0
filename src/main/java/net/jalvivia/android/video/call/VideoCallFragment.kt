/*
 * Runs a video call screen driven by one shared CallState held in CallCommonViewModel, which every
 * part of the screen reads and writes. The fragment asks for camera and then microphone
 * permission, creates and attaches the local publisher view, and requests room access. Each state
 * change arrives in onCallStateChanged, which swaps layouts and may set the next state, for
 * example STREAM_RECEIVED to WAIT_CALL_TRANSITION to CALL. Two PublisherViewModel instances hold
 * the local and remote mute flags that observers render. Leave, report and missed-call states go
 * through endCall to CallEndViewModel, and a report request opens a care dialog whose dismissal
 * sets TERMINATED.
 */
package net.jalvivia.android.video.call

import android.Manifest
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.graphics.Outline
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.CompoundButton
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isEmpty
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import net.jalvivia.android.call.access.AccessViewModel
import net.jalvivia.android.call.common.CallCommonViewModel
import net.jalvivia.android.call.common.CallState
import net.jalvivia.android.call.end.CallEndViewModel
import net.jalvivia.android.call.end.presentation.EndCallState
import net.jalvivia.android.call.session.CallSession
import net.jalvivia.android.common.fragment.ViewBindingFragment
import net.jalvivia.android.context.isDebuggable
import net.jalvivia.android.flow.care.CareDialogFragment
import net.jalvivia.android.flow.care.DismissListener
import net.jalvivia.android.flow.care.FlowCareOrigin
import net.jalvivia.android.flow.care.ReportMemberListener
import net.jalvivia.android.tracker.AppTracker
import net.jalvivia.android.video.call.databinding.FragmentVideoCallBinding
import net.jalvivia.android.video.call.presentation.VideoCallViewState

/**
 * Takes constructor arguments, so the host must create it through a FragmentFactory that supplies
 * them, including when the fragment is recreated.
 */
@Suppress("TooManyFunctions")
class VideoCallFragment(
    private val appTracker: AppTracker,
    private val callSession: CallSession,
    private val viewModelFactory: ViewModelProvider.Factory
) : ViewBindingFragment<FragmentVideoCallBinding>(FragmentVideoCallBinding::inflate) {

    /**
     * One Animation instance is shared by every state, and onCallStateChanged replaces its
     * listener on each change, so the listener that runs when a fade ends is the one from the
     * latest state.
     */
    private val fadeAnimation by lazy {
        AnimationUtils.loadAnimation(context, R.anim.fade_out)
    }

    /**
     * The no-argument Handler posts to the looper of the thread that constructs the fragment; only
     * hideCTARunnable is posted on it.
     */
    private val handler = Handler()
    /**
     * Fades out the controls container; the end of that fade moves the state to CALL through the
     * listener set in onCallStateChanged, unless the captured state was LEAVE.
     */
    private val hideCTARunnable by lazy {
        Runnable {
            binding.controls.container.startAnimation(fadeAnimation)
        }
    }

    /**
     * Scoped to this fragment rather than the activity, so the two mute-state holders below live
     * only as long as this fragment.
     */
    private val callStateStore by lazy {
        ViewModelProvider(this)
    }

    /**
     * Both holders use the same class, and only the distinct keys "publisher" and "subscriber"
     * keep them as two separate instances.
     */
    private val publisherState by lazy {
        callStateStore.get("publisher", PublisherViewModel::class.java)
    }
    private val subscriberState by lazy {
        callStateStore.get("subscriber", PublisherViewModel::class.java)
    }

    private val callCommonViewModel by activityViewModels<CallCommonViewModel>()
    private val callAccessViewModel by activityViewModels<AccessViewModel>()
    /**
     * Fragment-scoped and built by the injected factory; the other view models are activity-scoped
     * and shared with other fragments of the same activity.
     */
    private val callViewModel by viewModels<VideoCallViewModel> {
        viewModelFactory
    }
    private val callEndViewModel by activityViewModels<CallEndViewModel>()

    private val binding get() = getBinding()

    private lateinit var eventOrigin: String
    /**
     * Optional and passed on to requestAccess unchanged, so it may still be null there.
     */
    private var roomId: String? = null
    private lateinit var memberId: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSystemUi()
        // A missing member id fails fast with IllegalArgumentException, so callers must build the
        // arguments with createArguments.
        memberId = arguments?.getString(ARG_MEMBER_ID)
            ?: throw IllegalArgumentException("member id cannot be null")
        roomId = arguments?.getString(ARG_ROOM_ID)
        // A null or missing origin becomes "UNDEF" before it is passed to requestAccess.
        eventOrigin = arguments?.getString(ARG_EVENT_ORIGIN) ?: "UNDEF"
    }

    override fun onDestroy() {
        // Cancels any pending controls fade so it cannot run after the fragment is destroyed, then
        // drops the screen-on flag and the last fade listener.
        handler.removeCallbacks(hideCTARunnable)
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        fadeAnimation.setAnimationListener(null)
        super.onDestroy()
    }

    override fun onResume() {
        // Screenshot blocking is applied only in non-debuggable builds, both here and in
        // setupScreen.
        if (!requireContext().isDebuggable()) {
            activity?.window?.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        }
        // Keeps the screen awake while the fragment is resumed; the flag is cleared only in
        // onDestroy.
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onResume()
    }

    override fun onStop() {
        // Leaving the screen before the call is active is treated as a hang-up, handled at once
        // because the view observer is already stopped here.
        if (!callCommonViewModel.isCallActive()) onCallStateChanged(CallState.LEAVE)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before the permission checks, so the state observers exist and the INIT layout is
        // shown even if permission is later refused.
        setupScreen()

        // Camera is checked first and audio second, each asked for separately; startCall runs only
        // once both are granted, either here or in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.CAMERA
            ) !=
            PackageManager.PERMISSION_GRANTED
        ) {
            requestPermissions(arrayOf(Manifest.permission.CAMERA), MY_PERMISSIONS_REQUEST_CAMERA)
        } else if (ContextCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.RECORD_AUDIO
            ) !=
            PackageManager.PERMISSION_GRANTED
        ) {
            requestPermissions(
                arrayOf(Manifest.permission.RECORD_AUDIO),
                MY_PERMISSIONS_REQUEST_AUDIO
            )
        } else {
            startCall()
        }
        callViewModel.messages.observe(viewLifecycleOwner, ::onCenterMessageChanged)
        callEndViewModel.state.observe(viewLifecycleOwner, ::onEndStateChanged)

        // Runs whatever the permission outcome, so center messages can load even while a
        // permission prompt is open.
        callViewModel.start(memberId)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Camera granted leads to the audio check, and audio granted starts the call. A denial, an
        // empty result array or an unknown request code falls to closeWithError; for example,
        // camera denied gives grantResults[0] = DENIED and the screen closes with result 401.
        when {
            requestCode == MY_PERMISSIONS_REQUEST_CAMERA &&
                grantResults.isNotEmpty() &&
                grantResults[0] == PackageManager.PERMISSION_GRANTED -> {
                if (ContextCompat.checkSelfPermission(
                        requireActivity(),
                        Manifest.permission.RECORD_AUDIO
                    ) !=
                    PackageManager.PERMISSION_GRANTED
                ) {
                    requestPermissions(
                        arrayOf(Manifest.permission.RECORD_AUDIO),
                        MY_PERMISSIONS_REQUEST_AUDIO
                    )
                } else {
                    // Restores the fullscreen flags before starting the call.
                    setSystemUi()
                    startCall()
                }
            }

            requestCode == MY_PERMISSIONS_REQUEST_AUDIO &&
                grantResults.isNotEmpty() &&
                grantResults[0] == PackageManager.PERMISSION_GRANTED -> {
                setSystemUi()
                startCall()
            }

            else -> closeWithError()
        }
    }

    private fun setupScreen() {
        if (!requireContext().isDebuggable()) {
            activity?.window?.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        }
        setSystemUi()
        observeViewModels()
        bindClickListeners()
        // The callState observer registered just above receives INIT and shows the init layout.
        callCommonViewModel.setState(CallState.INIT)
    }

    private fun observeViewModels() {
        observeCallState()
        observePublisher()
        observeSubscriber()
    }

    private fun loadBackground() {
        // Fills the avatar with the banner, center-cropped, with corners rounded by the radius
        // dimension in pixels.
        Glide.with(this)
            .load(R.drawable.call_banner)
            .transform(CenterCrop(), RoundedCorners(resources.getDimensionPixelSize(R.dimen.radius)))
            .into(binding.overlay.avatar)
    }

    private fun attachPublisherView() {
        // The publisher view must be the first child of topContainer, because getPublisherView
        // reads child 0 of that container.
        binding.overlay.topContainer.addView(callSession.getPublisherView())
        callCommonViewModel.setState(CallState.WAIT_FOR_STREAM)
    }

    /**
     * Does nothing while topContainer is empty; otherwise clips the publisher view to a rounded
     * rectangle whose radius is read each time the outline is computed.
     */
    private fun clipToRoundOutline() {
        getPublisherView()?.apply {
            outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    val radius = this@VideoCallFragment.resources.getDimension(R.dimen.radius)
                    outline.setRoundRect(0, 0, view.width, view.height, radius)
                }
            }
            clipToOutline = true
        }
    }

    /**
     * The publisher is created before attachPublisherView asks the session for its view, and
     * access is requested only after the local preview is in place.
     */
    private fun startCall() {
        callSession.createPublisher(true)
        callSession.setAudioOutputMode(CallSession.AudioOutputMode.SPEAKER)
        attachPublisherView()
        callAccessViewModel.requestAccess(memberId, roomId, false, eventOrigin)
    }

    /**
     * Stops the session's audio callbacks and removes both mute-state observers, so later mute
     * changes no longer update the views or the publish settings.
     */
    private fun resetAudioState() {
        callSession.resetAudioLevelListener()
        callSession.resetSubscriberAudioLevel()
        publisherState.state.removeObservers(viewLifecycleOwner)
        subscriberState.state.removeObservers(viewLifecycleOwner)
    }

    /**
     * The layout is switched first, then the fade listener is rebound to this state, then side
     * effects run. For CTA, the controls show and a hide is scheduled; 2000 ms later the fade
     * runs, its end sets CALL, and showCallingLayout hides the controls again.
     */
    private fun onCallStateChanged(state: CallState) {
        showStateLayout(state)
        fadeAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation?) {
                if (state != CallState.LEAVE) {
                    callCommonViewModel.setState(CallState.CALL)
                }
            }

            override fun onAnimationRepeat(animation: Animation?) = Unit

            override fun onAnimationStart(animation: Animation?) = Unit
        })
        when (state) {
            CallState.CTA -> scheduleCtaHide()
            CallState.MISSED_CALL -> {
                appTracker.trackEvent("Video_Call", "Missed_call", "Missed_Call")
                // A missed call ends without a report request.
                endCall(false, memberId, callSession.getSessionId())
            }

            CallState.REPORT -> {
                appTracker.trackEvent("Video_Call", "Hang_Up_Tap", null)
                // Only this end path asks CallEndViewModel for a report, which leads to
                // showReportDialog through onEndStateChanged.
                endCall(true, memberId, callSession.getSessionId())
            }

            CallState.LEAVE -> {
                val sessionId = callSession.getSessionId()
                // With no session id yet the tap is tracked as a cancel, otherwise as a hang-up.
                appTracker.trackEvent("Video_Call", if (sessionId == null) "Cancel_Tap" else "Hang_Up_Tap", null)
                endCall(false, memberId, sessionId)
            }

            else -> Unit
        }
    }

    private fun onCtaClicked(view: View) {
        callCommonViewModel.setState(CallState.CTA)
    }

    private fun onLeaveClicked(view: View) {
        callCommonViewModel.setState(CallState.LEAVE)
    }

    private fun onReportClicked(view: View) {
        appTracker.trackEvent("Video_Call_Report", "Report_Tap", null)

        // Does not end anything directly; the REPORT state ends the call, and the dialog opens
        // only once CallEndViewModel reports ReportRequested.
        callCommonViewModel.setState(CallState.REPORT)
    }

    private fun onMicCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        publisherState.setMuted(isChecked)
    }

    private fun onCameraCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        publisherState.setVideoMuted(isChecked)
    }

    /**
     * Clears all system UI flags so the system bars show around the dialog; its dismissal restores
     * fullscreen and sets TERMINATED, which shows the end layout.
     */
    private fun showReportDialog(state: EndCallState.ReportRequested) {
        appTracker.trackEvent("Video_Call_Report", "Report_Display", null)

        activity?.window?.decorView?.systemUiVisibility = 0

        CareDialogFragment.newInstance(
            state.memberId,
            FlowCareOrigin.VIDEO_CALL
        ).show(parentFragmentManager, REPORT_VIDEO_CALL_DIALOG_FRAGMENT_TAG)

        // Runs the show transaction at once so that findFragmentByTag below already finds the new
        // dialog; without it the cast yields null and no listeners are attached.
        parentFragmentManager
            .executePendingTransactions()

        (
            parentFragmentManager.findFragmentByTag(REPORT_VIDEO_CALL_DIALOG_FRAGMENT_TAG) as?
                CareDialogFragment
            )?.apply {
            setDialogEventListener(
                object : DismissListener {
                    override fun onDismiss(dialog: DialogInterface) {
                        setSystemUi()
                        callCommonViewModel.setState(CallState.TERMINATED)
                    }
                }
            )

            setReportMemberListener(
                object : ReportMemberListener {
                    override fun onDone() {
                        appTracker.trackEvent("Video_Call_Report", "Send_Tap", null)
                    }
                }
            )
        }
    }

    /**
     * The callbacks feeding subscriberState are set before the subscriber view is added to
     * bottomContainer, then the state moves on to WAIT_CALL_TRANSITION.
     */
    private fun startStream() {
        callSession.setAudioLevelCallback { isMuted ->
            subscriberState.setMuted(!isMuted)
        }
        callSession.setVideoCallback { isMuted ->
            subscriberState.setVideoMuted(isMuted)
        }
        binding.overlay.bottomContainer.addView(callSession.getSubscriberView())
        callCommonViewModel.setState(CallState.WAIT_CALL_TRANSITION)
    }

    /**
     * Stops any running controls fade and cancels a pending one, so no fade can later push the
     * state back to CALL, then disconnects the session.
     */
    private fun endCall(requestReport: Boolean, memberId: String, sessionId: String?) {
        binding.controls.container.clearAnimation()
        callEndViewModel.end(requestReport, memberId, sessionId)
        handler.removeCallbacks(hideCTARunnable)
        callSession.disconnect()
    }

    /**
     * ABORT resets the audio state; the activity then finishes with result code 401 for its
     * caller.
     */
    private fun closeWithError() {
        callCommonViewModel.setState(CallState.ABORT)
        activity?.setResult(RESULT_UNKNOWN_ERROR)
        activity?.finish()
    }

    /**
     * Most states map to a layout, but STREAM_RECEIVED starts the remote stream and ABORT only
     * resets the audio state. LEAVE, REPORT, TERMINATED and MISSED_CALL share one end layout.
     */
    private fun showStateLayout(callState: CallState) {
        when (callState) {
            CallState.CTA -> showCtaLayout()
            CallState.LEAVE, CallState.REPORT, CallState.TERMINATED, CallState.MISSED_CALL -> showEndLayout()

            CallState.INIT -> showInitLayout()
            CallState.WAIT_FOR_STREAM -> showWaitingLayout()
            CallState.WAIT_CALL_TRANSITION -> showTransitionLayout()
            CallState.STREAM_RECEIVED -> startStream()
            CallState.CALL -> showCallingLayout()
            CallState.ABORT -> resetAudioState()
            else -> Unit
        }
    }

    /**
     * Hides the controls and status text and rounds the local preview once the call is live.
     */
    private fun showCallingLayout() {
        clipToRoundOutline()
        binding.controls.container.visibility = GONE
        binding.controls.label.visibility = GONE
        binding.controls.statusText.visibility = GONE
    }

    private fun showCtaLayout() {
        binding.controls.apply {
            container.visibility = VISIBLE
            videoCheckBox.visibility = VISIBLE
            audioCheckBox.visibility = VISIBLE
            fab.visibility = VISIBLE
            button.visibility = VISIBLE
            label.visibility = GONE
            statusText.visibility = GONE
        }
    }

    /**
     * Shows primary flipper child 1 and secondary child 0, then applies the constraints from the
     * call_overlay layout to contentLayout.
     */
    private fun showInitLayout() {
        binding.controls.container.visibility = GONE
        binding.overlay.apply {
            primaryFlipper.displayedChild = 1
            secondaryFlipper.displayedChild = 0
        }
        loadBackground()
        ConstraintSet().apply {
            clone(requireContext(), R.layout.call_overlay)
            applyTo(binding.overlay.contentLayout)
        }
        binding.apply {
            image.visibility = GONE
            text.visibility = GONE
        }
    }

    /**
     * Clears the audio listeners first so that no late mute update can overwrite the end thumbnail
     * and text set below.
     */
    private fun showEndLayout() {
        resetAudioState()
        binding.overlay.apply {
            primaryFlipper.displayedChild = 1
            cameraIcon.visibility = GONE
            muteIcon.visibility = GONE
            secondaryFlipper.visibility = GONE
        }
        binding.controls.container.visibility = GONE
        binding.apply {
            image.setImageResource(R.drawable.call_thumbnail)
            image.visibility = VISIBLE
            text.setText(getString(R.string.call_action))
            text.visibility = VISIBLE
        }
    }

    /**
     * Applies the call_controls constraints, then sets CALL, which comes back through the
     * callState observer into showCallingLayout.
     */
    private fun showTransitionLayout() {
        binding.overlay.primaryFlipper.displayedChild = 0
        ConstraintSet().apply {
            clone(requireContext(), R.layout.call_controls)
            applyTo(binding.overlay.contentLayout)
        }
        callCommonViewModel.setState(CallState.CALL)
    }

    /**
     * Shows only the leave button, label and status text while waiting for the remote stream.
     */
    private fun showWaitingLayout() {
        binding.overlay.secondaryFlipper.displayedChild = 0
        binding.controls.apply {
            container.visibility = VISIBLE
            videoCheckBox.visibility = GONE
            audioCheckBox.visibility = GONE
            fab.visibility = VISIBLE
            button.visibility = GONE
            label.visibility = VISIBLE
            statusText.visibility = VISIBLE
        }
    }

    private fun scheduleCtaHide() {
        // Removing the pending hide before posting restarts the 2000 ms timer on each tap instead
        // of stacking several fades.
        handler.removeCallbacks(hideCTARunnable)
        handler.postDelayed(hideCTARunnable, 2000)
    }

    private fun observePublisher() {
        publisherState.state.observe(viewLifecycleOwner, ::onPublisherChanged)
    }

    private fun observeSubscriber() {
        subscriberState.state.observe(viewLifecycleOwner, ::onSubscriberChanged)
    }

    private fun observeCallState() {
        callCommonViewModel.callState.observe(viewLifecycleOwner, ::onCallStateChanged)
    }

    /**
     * Pushes the local audio and video flags to the session, then mirrors them in icons. For
     * example, videoEnabled false shows the camera icon and secondary flipper child 1.
     */
    private fun onPublisherChanged(state: PublisherUiState) {
        callSession.setPublishEnabled(state.audioEnabled, state.videoEnabled)
        binding.overlay.apply {
            cameraIcon.visibility = if (state.videoEnabled) GONE else VISIBLE
            secondaryFlipper.displayedChild = if (state.videoEnabled) 0 else 1
            muteIcon.visibility = if (state.audioEnabled) GONE else VISIBLE
        }
    }

    /**
     * The image is hidden only when both audio and video are on, and the text shows only when both
     * are off. For example, audio off with video on shows the image with call_panel, hides the
     * text and selects primary child 0.
     */
    private fun onSubscriberChanged(state: PublisherUiState) {
        binding.apply {
            image.visibility = if (state.audioEnabled && state.videoEnabled) GONE else VISIBLE
            text.visibility = if (state.audioEnabled || state.videoEnabled) GONE else VISIBLE
        }
        binding.overlay.primaryFlipper.displayedChild = if (state.videoEnabled) 0 else 1
        binding.image.setImageResource(if (!state.audioEnabled && state.videoEnabled) R.drawable.call_panel else R.drawable.call_overlay)
    }

    /**
     * Only Success states carry a message; other states leave the current text as it is.
     */
    private fun onCenterMessageChanged(state: VideoCallViewState) {
        if (state is VideoCallViewState.Success) {
            binding.text.text = state.message
        }
    }

    private fun onEndStateChanged(endState: EndCallState) {
        if (endState is EndCallState.ReportRequested) showReportDialog(endState)
    }

    private fun bindClickListeners() {
        // A tap anywhere on the container sets CTA, which shows the controls and restarts the hide
        // timer.
        binding.container.setOnClickListener { onCtaClicked(it) }
        binding.controls.fab.setOnClickListener { onLeaveClicked(it) }
        binding.controls.button.setOnClickListener { onReportClicked(it) }
        binding.controls.audioCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
            onMicCheckedChanged(buttonView, isChecked)
        }
        binding.controls.videoCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
            onCameraCheckedChanged(buttonView, isChecked)
        }
    }

    /**
     * Assigning replaces every system UI flag with just these two, undoing the 0 set by
     * showReportDialog.
     */
    private fun setSystemUi() {
        activity?.window?.decorView?.systemUiVisibility = (
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_FULLSCREEN
            )
    }

    /**
     * Returns the first child of topContainer, which attachPublisherView fills with the publisher
     * view, or null while the container is empty.
     */
    private fun getPublisherView(): View? {
        val publisherParentContainer: ViewGroup? = binding.overlay.topContainer
        return if (publisherParentContainer?.isEmpty() == false) {
            publisherParentContainer.getChildAt(0)
        } else {
            null
        }
    }

    companion object {
        /**
         * Result code passed to the host activity when the screen closes through closeWithError.
         */
        private const val RESULT_UNKNOWN_ERROR = 401

        /**
         * Request codes that let onRequestPermissionsResult tell the camera answer from the audio
         * answer.
         */
        private const val MY_PERMISSIONS_REQUEST_CAMERA = 23
        private const val MY_PERMISSIONS_REQUEST_AUDIO = 22

        const val ARG_MEMBER_ID = "ARG_MEMBER_ID"
        const val ARG_ROOM_ID = "ARG_ROOM_ID"
        const val ARG_EVENT_ORIGIN = "ARG_EVENT_ORIGIN"

        /**
         * Null values are stored as nulls; onCreate then keeps a null room id and turns a null
         * origin into "UNDEF".
         */
        fun createArguments(
            memberId: String,
            roomId: String?,
            eventOrigin: String?
        ) = bundleOf(
            ARG_MEMBER_ID to memberId,
            ARG_ROOM_ID to roomId,
            ARG_EVENT_ORIGIN to eventOrigin
        )

        private const val REPORT_VIDEO_CALL_DIALOG_FRAGMENT_TAG = "REPORT_VIDEO_CALL_DIALOG_FRAGMENT_TAG"
    }
}
