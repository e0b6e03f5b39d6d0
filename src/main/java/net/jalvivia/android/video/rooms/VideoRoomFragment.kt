/*
 * Hosts a live video room: it reads the user token, room ids and title from its arguments, then
 * either shows an onboarding dialog or initializes VideoRoomsViewModel straight away. Two LiveData
 * streams from the view model drive the screen: RoomState values open a ban, error or full-room
 * dialog, and participant states fill the RecyclerView and a count footer. Camera and microphone
 * buttons pass through a runtime permission check before toggling on the view model, and a refused
 * check resumes in onRequestPermissionsResult. Child dialogs get this fragment as their listener
 * through an attach listener, so their callbacks come back here. Pause and resume save and replay
 * the camera and microphone state.
 */
package net.jalvivia.android.video.rooms

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.core.content.PermissionChecker
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import java.time.Clock
import java.time.Instant
import net.jalvivia.android.common.fragment.ViewBindingFragment
import net.jalvivia.android.flow.care.CareDialogFragment
import net.jalvivia.android.flow.care.FlowCareOrigin
import net.jalvivia.android.flow.care.FlowCareViewData
import net.jalvivia.android.live.video.rooms.databinding.FragmentVideoRoomsBinding
import net.jalvivia.android.tracker.AppTracker
import net.jalvivia.android.video.room.moderation.ModerationListener
import net.jalvivia.android.video.room.moderation.ModerationMenuDialog
import net.jalvivia.android.video.room.onboarding.OnboardingDialog
import net.jalvivia.android.video.room.onboarding.OnboardingListener
import net.jalvivia.android.video.room.onboarding.state.OnboardingDisplayStore
import net.jalvivia.android.video.room.participants.presentation.ParticipantsViewState
import net.jalvivia.android.video.rooms.dialog.DialogActionListener
import net.jalvivia.android.video.rooms.dialog.ban.BanRoomDialog
import net.jalvivia.android.video.rooms.dialog.error.ErrorRoomDialog
import net.jalvivia.android.video.rooms.dialog.full.FullRoomDialog
import net.jalvivia.android.video.rooms.presentation.RoomState
import net.jalvivia.android.video.rooms.ui.ParticipantListener
import net.jalvivia.android.video.rooms.ui.ParticipantAdapter as VideoRoomsParticipantsAdapter

/**
 * There is no no-arg constructor, so the system can only recreate this fragment through a
 * FragmentFactory that supplies these dependencies. viewModelFactory is a producer that viewModels
 * calls only when the view model is first accessed.
 */
@Suppress("TooManyFunctions")
class VideoRoomFragment(
    private val appTracker: AppTracker,
    private val videoRoomOnboardingState: OnboardingDisplayStore,
    private val clock: Clock,
    viewModelFactory: () -> ViewModelProvider.Factory,
) : ViewBindingFragment<FragmentVideoRoomsBinding>(
    FragmentVideoRoomsBinding::inflate
),
    ParticipantListener,
    ModerationListener,
    DialogActionListener,
    OnboardingListener {

    //region arguments
    private val userTokenArg: String by lazy {
        // Read lazily on first access, which happens in onViewCreated at the earliest. It throws
        // if the arguments bundle or the key is missing, so arguments must come from
        // createArguments before the view is created.
        arguments?.getString(USER_TOKEN_ARG_KEY)
            ?: throw IllegalAccessException("userToken must not be null")
    }
    private val privateRoomIdArg: String by lazy {
        arguments?.getString(PRIVATE_ROOM_ID_ARG_KEY)
            ?: throw IllegalAccessException("privateRoomId must not be null")
    }
    private val publicRoomIdArg: String by lazy {
        arguments?.getString(PUBLIC_ROOM_ID_ARG_KEY)
            ?: throw IllegalAccessException("publicRoomId must not be null")
    }
    private val roomTitleArg: String by lazy {
        arguments?.getString(ROOM_TITLE_ARG_KEY)
            ?: throw IllegalAccessException("roomTitle must not be null")
    }
    //endregion

    private val viewModel: VideoRoomsViewModel by viewModels(factoryProducer = viewModelFactory)

    /**
     * Holds the microphone state captured in onPause, so that onResume can replay it.
     */
    private var micOn = false
    /**
     * Holds the camera state captured in onPause, so that onResume can replay it.
     */
    private var cameraOn = false
    /**
     * Set by onVideoStateChanged. It stays null until the first callback, so camera clicks before
     * then send no tracking event.
     */
    private var cameraClickTrackingAction: String? = null
    /**
     * Set by onAudioStateChanged. It stays null until the first callback, so microphone clicks
     * before then send no tracking event.
     */
    private var micClickTrackingAction: String? = null

    //region android lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        // Registered before super.onCreate because super restores child fragments from saved
        // state. Dialogs re-attached during that restore would otherwise never get their listener
        // set.
        childFragmentManager.addFragmentOnAttachListener { _, childFragment ->
            onFragmentAttached(childFragmentManager, childFragment)
        }
        super<ViewBindingFragment>.onCreate(savedInstanceState)
        activity?.let {
            // The callback is bound to this fragment's lifecycle, so back presses run leaveRoom
            // only while the fragment is started, and the callback is removed when the fragment is
            // destroyed.
            it.onBackPressedDispatcher?.addCallback(this) {
                leaveRoom()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super<ViewBindingFragment>.onViewCreated(view, savedInstanceState)
        appTracker.trackEvent("AudioRoom", "AudioRoom_LiveRoom_Display", roomTitleArg)

        getBinding().emptyView.text = roomTitleArg
        // The menu button leaves the room the same way a back press does.
        getBinding().menuButton.setOnClickListener(this::onCloseClick)

        setupParticipantsList()
        setupButtons()

        // Connect view model to fragment
        viewModel.session.observe(this@VideoRoomFragment.viewLifecycleOwner) {
            // Observers use viewLifecycleOwner, so they are dropped when the view is destroyed and
            // re-added with the next view.
            onNavigationEvent(it)
        }
        viewModel.participantsLiveData.observe(this@VideoRoomFragment.viewLifecycleOwner) {
            onParticipantsStateChanged(it)
        }

        // The display date is stored before the dialog is shown, so the next check does not count
        // it as due. In that branch, initialize is deferred until onCtaConfirmed, so a cancelled
        // onboarding never connects to the room.
        if (videoRoomOnboardingState.isOnboardingDue(clock)) {
            videoRoomOnboardingState.setOnboardingDisplayDate(Instant.now(clock))
            OnboardingDialog
                .newInstance(roomTitleArg)
                .show(childFragmentManager, ONBOARDING_DIALOG_FRAGMENT_TAG)
        } else {
            viewModel.initialize(requireContext(),
                userTokenArg,
                privateRoomIdArg,
                publicRoomIdArg)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            CAMERA_AND_MICRO_PERMISSIONS_REQUEST_CODE -> {
                // grantResults is indexed in step with permissions. A cancelled request delivers
                // empty arrays, and then the loop does nothing. Each granted permission fires its
                // own toggle, so a result holding both permissions can toggle both.
                for ((index, permission) in permissions.withIndex()) {
                    // Compares against PermissionChecker.PERMISSION_GRANTED, while
                    // requestPermissionOrRun checks against PackageManager.PERMISSION_GRANTED.
                    val isPermissionGranted = grantResults[index] == PermissionChecker.PERMISSION_GRANTED
                    if (permission == Manifest.permission.CAMERA) {
                        if (isPermissionGranted) {
                            appTracker.trackEvent("AudioRoom", "AudioRoom_PopinCamAccessCtaOk_tap", roomTitleArg)
                            viewModel.toggleCamera()
                        } else {
                            appTracker.trackEvent("AudioRoom", "AudioRoom_PopinCamAccessCtaNok_tap", roomTitleArg)
                        }
                    }
                    if (permission == Manifest.permission.RECORD_AUDIO) {
                        if (isPermissionGranted) {
                            appTracker.trackEvent("AudioRoom", "AudioRoom_PopinMicroAccessCtaOk_tap", roomTitleArg)
                            viewModel.toggleMicrophone()
                        } else {
                            appTracker.trackEvent("AudioRoom", "AudioRoom_PopinMicroAccessCtaNok_tap", roomTitleArg)
                        }
                    }
                }
            }
            else -> { }
        }
    }

    override fun onResume() {
        super.onResume()
        // For each of camera and microphone that was enabled when onPause last ran, the toggle is
        // called once, and only then resume().
        if (cameraOn) viewModel.toggleCamera()
        if (micOn) viewModel.toggleMicrophone()
        viewModel.resume()
    }

    override fun onPause() {
        // The states are read before viewModel.pause() so that they reflect what the user had on,
        // not what pausing leaves behind.
        cameraOn = viewModel.isCameraEnabled()
        micOn = viewModel.isMicrophoneEnabled()
        viewModel.pause()

        // The safe cast yields null when the fragment has no context. In that case the disconnect
        // check is skipped.
        val audioManager = context?.getSystemService(Context.AUDIO_SERVICE) as? AudioManager?
        audioManager?.mode?.also { audioMode ->
            if (audioMode == AudioManager.MODE_IN_CALL || audioMode == AudioManager.MODE_IN_COMMUNICATION) {
                viewModel.disconnect()
            }
        }
        super.onPause()
    }

    override fun onDestroy() {
        // Fires on every onDestroy, including destruction for recreation, not only when the user
        // leaves.
        appTracker.trackEvent("AudioRoom", "AudioRoom_LiveRoomLeave_Tap", roomTitleArg)
        super<ViewBindingFragment>.onDestroy()
    }
    //endregion android lifecycle

    //region navigation
    /**
     * Close the room page.
     */
    private fun finishActivity() {
        activity?.finish()
    }
    //endregion navigation

    private fun onFragmentAttached(fragmentManager: FragmentManager, fragment: Fragment) {
        // The when has no else branch, so any other child, such as the CareDialogFragment from
        // reportMember, gets no listener here.
        when (fragment) {
            is FullRoomDialog -> fragment.listener = this
            is BanRoomDialog -> fragment.listener = this
            is ErrorRoomDialog -> fragment.listener = this
            is ModerationMenuDialog -> fragment.listener = this
            is OnboardingDialog -> fragment.listener = this
        }

    }

    //region participants list
    private fun setupParticipantsList() {
        // The adapter receives this fragment as its ParticipantListener, plus the view model's
        // router.
        getBinding().recyclerView.adapter = VideoRoomsParticipantsAdapter(this, viewModel.router)
    }
    //endregion participants list

    //region buttons
    private fun setupButtons() {
        // backButton drives the camera and shareButton drives the microphone. Their selected state
        // and content description are set in onVideoStateChanged and onAudioStateChanged.
        getBinding().backButton.setOnClickListener {
            onCameraButtonClick(it)
        }
        getBinding().shareButton.setOnClickListener {
            onMicButtonClick(it)
        }
    }

    private fun onCameraButtonClick(view: View) {
        // Tracks whatever action the latest onVideoStateChanged supplied.
        cameraClickTrackingAction?.let {
            appTracker.trackEvent("AudioRoom", it, roomTitleArg)
        }
        // The toggle runs at once only if the permission is already held or not needed.
        requestPermissionOrRun(Manifest.permission.CAMERA) {
            viewModel.toggleCamera()
        }
    }

    private fun onMicButtonClick(view: View) {
        // Tracks whatever action the latest onAudioStateChanged supplied.
        micClickTrackingAction?.let {
            appTracker.trackEvent("AudioRoom", it, roomTitleArg)
        }
        requestPermissionOrRun(Manifest.permission.RECORD_AUDIO) {
            viewModel.toggleMicrophone()
        }
    }
    //endregion buttons

    private fun requestPermissionOrRun(permission: String, action: () -> Unit) {
        // Below M the action runs without a check. From M on it runs only if the permission is
        // already granted; otherwise the toggle waits for onRequestPermissionsResult.
        if (
            Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
            ContextCompat.checkSelfPermission(requireContext(), permission) == PackageManager.PERMISSION_GRANTED
        ) {
            action()
        } else {
            // Camera and microphone requests share one request code, and
            // onRequestPermissionsResult tells them apart by permission name.
            requestPermissions(arrayOf(permission), CAMERA_AND_MICRO_PERMISSIONS_REQUEST_CODE)
        }
    }

    //region onboarding listener
    override fun onCtaConfirmed() {
        // Performs the initialize call that onViewCreated skipped because onboarding was due.
        viewModel.initialize(requireContext(),
            userTokenArg,
            privateRoomIdArg,
            publicRoomIdArg)
    }
    //endregion onboarding listener

    //region dialog listener
    override fun onCtaCancelled() {
        // Any dialog's cancel ends the whole activity.
        finishActivity()
    }
    //endregion dialog listener

    //region participant listener
    override fun unmuteMember(sessionUserId: String) {
        viewModel.unmuteMember(sessionUserId)
    }

    override fun muteMember(sessionUserId: String) {
        viewModel.muteMember(sessionUserId)
    }

    override fun reportMember(flowCareViewData: FlowCareViewData) {
        // The report dialog is attached to childFragmentManager but is not one of the types wired
        // in onFragmentAttached.
        CareDialogFragment
            .newInstance(
                flowCareViewData = flowCareViewData,
                origin = FlowCareOrigin.LIVE_ROOM,
            )
            .show(childFragmentManager, REPORT_LIVE_ROOM_DIALOG_FRAGMENT_TAG)
    }

    override fun onLeave() {
        finishActivity()
    }
    //endregion participant listener

    //region feature listener
    override fun onAudioStateChanged(
        micOn: Boolean,
        contentDescription: String,
        clickTrackingAction: String) {
        getBinding().shareButton.run {
            // Visibility is only written when the button is not yet visible.
            if (visibility != View.VISIBLE) visibility = View.VISIBLE
            isSelected = micOn
            this.contentDescription = contentDescription
        }
        // The next microphone click tracks this action.
        micClickTrackingAction = clickTrackingAction
    }

    override fun onVideoStateChanged(
        cameraOn: Boolean,
        contentDescription: String,
        clickTrackingAction: String) {
        getBinding().backButton.run {
            if (visibility != View.VISIBLE) visibility = View.VISIBLE
            isSelected = cameraOn
            this.contentDescription = contentDescription
        }
        // The next camera click tracks this action.
        cameraClickTrackingAction = clickTrackingAction
    }

    override fun onModerationMenuClick(sessionUserId: String, flowCareViewData: FlowCareViewData) {
        appTracker.trackEvent("AudioRoom", "AudioRoom_LiveRoomCamAccessMenu_tap", roomTitleArg)
        // The dialog is added through a transaction rather than show(). The last argument is the
        // negation of isRemoteAudioEnabled for that user, sent along with the title and report
        // data.
        childFragmentManager.beginTransaction().run {
            add(
                ModerationMenuDialog.newInstance(
                    sessionUserId,
                    flowCareViewData,
                    roomTitleArg,
                    !viewModel.isRemoteAudioEnabled(sessionUserId),
                ),
                MODERATION_MENU_DIALOG_FRAGMENT_TAG,
            )
            commit()
        }
    }
    //endregion feature listener

    //region navigation
    private fun onCloseClick(view: View) {
        leaveRoom()
    }

    private fun leaveRoom() {
        // The participant observer is removed first so that updates arriving during teardown do
        // not touch the list. Then the room is left, the view model disposed and the activity
        // finished, in that order.
        viewModel.participantsLiveData.removeObservers(this@VideoRoomFragment.viewLifecycleOwner)
        viewModel.leaveRoom(publicRoomIdArg, userTokenArg)
        viewModel.dispose()
        finishActivity()
    }

    private fun onNavigationEvent(navigationEvent: RoomState) {
        // Each RoomState value opens exactly one dialog, and every dialog path hides the progress
        // bar.
        when(navigationEvent) {
            RoomState.Active -> showBanDialog()
            RoomState.Closed -> showErrorDialog()
            RoomState.Idle -> showFullRoomDialog()
        }
    }

    private fun showBanDialog() {
        // Participant updates stop before the ban dialog appears, so the list no longer changes
        // behind it. The error and full-room dialogs keep observing.
        viewModel.participantsLiveData.removeObservers(this@VideoRoomFragment.viewLifecycleOwner)
        BanRoomDialog
            .newInstance(roomTitleArg)
            .show(childFragmentManager, BAN_DIALOG_FRAGMENT_TAG)
        hideLoader()
    }

    private fun showErrorDialog() {
        ErrorRoomDialog
            .newInstance(roomTitleArg)
            .show(childFragmentManager, ERROR_DIALOG_FRAGMENT_TAG)
        hideLoader()
    }

    private fun showFullRoomDialog() {
        FullRoomDialog.newInstance(roomTitleArg).show(childFragmentManager, FULL_DIALOG_FRAGMENT_TAG)
        hideLoader()
    }

    private fun hideLoader() {
        getBinding().progressBar.visibility = View.GONE
    }
    //endregion navigation

    private fun onParticipantsStateChanged(viewState: ParticipantsViewState) {
        // An Error state reuses the room error dialog rather than showing anything in the list.
        when (viewState) {
            is ParticipantsViewState.Success -> updateParticipants(viewState)
            is ParticipantsViewState.Error -> showErrorDialog()
        }
    }

    private fun updateParticipants(viewState: ParticipantsViewState.Success) {
        val participantsList = viewState.participants
        (getBinding().recyclerView.adapter as VideoRoomsParticipantsAdapter).submitList(participantsList)
        // The footer shows the participant count as text, for example "3" for three participants,
        // and is hidden for an empty list.
        getBinding().footerView.visibility = if (participantsList.isEmpty()) View.GONE else View.VISIBLE
        getBinding().footerView.text = participantsList.size.toString()
        hideLoader()
    }

    companion object {
        /**
         * A single request code serves both camera and microphone requests.
         */
        private const val CAMERA_AND_MICRO_PERMISSIONS_REQUEST_CODE: Int = 4628

        // tags
        private const val ONBOARDING_DIALOG_FRAGMENT_TAG = "video_rooms_onboarding_layer_dialog"
        private const val FULL_DIALOG_FRAGMENT_TAG = "video_rooms_full_room_layer_dialog"
        private const val BAN_DIALOG_FRAGMENT_TAG = "video_rooms_ban_layer_dialog"
        private const val ERROR_DIALOG_FRAGMENT_TAG = "video_rooms_error_layer_dialog"
        private const val MODERATION_MENU_DIALOG_FRAGMENT_TAG = "VideoRoomModerationMenuDialogFragment"
        private const val REPORT_LIVE_ROOM_DIALOG_FRAGMENT_TAG = "REPORT_LIVE_ROOM_DIALOG_FRAGMENT_TAG"

        private const val USER_TOKEN_ARG_KEY: String = "USER_TOKEN_ARG_KEY"
        private const val PRIVATE_ROOM_ID_ARG_KEY: String = "PRIVATE_ROOM_ID_ARG_KEY"
        private const val PUBLIC_ROOM_ID_ARG_KEY: String = "PUBLIC_ROOM_ID_ARG_KEY"
        private const val ROOM_TITLE_ARG_KEY: String = "ROOM_TITLE_ARG_KEY"

        /**
         * Parameter order is publicRoomId before privateRoomId, so callers passing positional
         * arguments must match that order. Each value goes under the key its lazy property reads.
         */
        fun createArguments(userToken: String,
                            publicRoomId: String,
                            privateRoomId: String,
                            roomTitle: String,
        ): Bundle {
            return bundleOf(
                USER_TOKEN_ARG_KEY to userToken,
                PRIVATE_ROOM_ID_ARG_KEY to privateRoomId,
                PUBLIC_ROOM_ID_ARG_KEY to publicRoomId,
                PRIVATE_ROOM_ID_ARG_KEY to privateRoomId,
                ROOM_TITLE_ARG_KEY to roomTitle
            )
        }
    }
}
