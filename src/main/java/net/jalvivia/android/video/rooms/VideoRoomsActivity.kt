/*
 * Hosts a video room screen. It reads a public room id and a title from the launching intent and
 * asks VideoRoomsViewModel for join credentials. On success it swaps VideoRoomFragment into the
 * container; otherwise it shows a ban or error dialog, and confirming that dialog closes the
 * activity. One lazily built VideoRoomController is shared by the fragment factory, the
 * participants model and the view model factory. The fragment factory and the attach listener must
 * be set before super.onCreate restores fragments.
 */
package net.jalvivia.android.video.rooms

import android.os.Bundle
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import java.time.Clock
import net.jalvivia.android.api.xl.ServiceFactory
import net.jalvivia.android.api.xl.services.LiveRoomsService
import net.jalvivia.android.app.sharedpreferences.SharedPreferencesFactory
import net.jalvivia.android.context.isDebuggable
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.live.video.rooms.R
import net.jalvivia.android.members.interactions.InteractionsStore
import net.jalvivia.android.tracker.AppTracker
import net.jalvivia.android.video.room.onboarding.state.OnboardingDisplayStore
import net.jalvivia.android.video.room.participants.VideoRoomParticipantsViewModel
import net.jalvivia.android.video.rooms.dialog.DialogActionListener
import net.jalvivia.android.video.rooms.dialog.ban.BanRoomDialog
import net.jalvivia.android.video.rooms.dialog.error.ErrorRoomDialog
import net.jalvivia.android.video.rooms.presentation.JoinResult

internal class VideoRoomsActivity : AppCompatActivity(R.layout.video_rooms_activity), DialogActionListener {

	/**
	 * Read on first access, and onCreate reads it when loading credentials, so a missing extra
	 * makes onCreate throw.
	 */
	private val publicVideoRoomId: String by lazy {
		intent.extras?.getString("net.jalvivia.android.intent.extra.public.video.room.id")
			?: throw IllegalAccessException("Missing required argument public_video_room_id")
	}

	/**
	 * Read only once a join result arrives, so a missing title throws from the observer rather
	 * than at start.
	 */
	private val videoRoomTitle: String by lazy {
		intent.extras?.getString("net.jalvivia.android.intent.extra.video.room.title")
			?: throw IllegalAccessException("Missing required argument video_room_title")
	}

	/**
	 * Built once per activity instance through the registered provider, and every consumer below
	 * gets this same controller.
	 */
	private val roomsService: VideoRoomController
			by lazy { DependencyRegistry.get(VideoRoomControllerProvider::class.java).invoke() }

	private val participants: VideoRoomParticipantsViewModel by lazy {
		VideoRoomParticipantsViewModel(
			DependencyRegistry.get(ServiceFactory::class.java).get(LiveRoomsService::class.java),
			DependencyRegistry.get(InteractionsStore::class.java),
			resources,
			roomsService
		)
	}

	private val tracker: AppTracker
			by lazy { DependencyRegistry.get(AppTracker::class.java) }

	/**
	 * The lazy holds a lambda, not a factory. viewModels invokes it when viewModel is first read,
	 * but the factory builds a view model only if the store holds none yet, as it does after a
	 * configuration change.
	 */
	private val viewModelFactoryProvider: (() -> VideoRoomsViewModelFactory)? by lazy {
		{
			VideoRoomsViewModelFactory(
				videoRooms = roomsService,
				executorFactory = DependencyRegistry.get(ExecutorFactory::class.java),
				service = DependencyRegistry.get(ServiceFactory::class.java).get(LiveRoomsService::class.java),
				videoRoomParticipantsModule = participants
			)
		}
	}

	private val viewModel by viewModels<VideoRoomsViewModel>(factoryProducer = viewModelFactoryProvider)

	override fun onCreate(savedInstanceState: Bundle?) {
		// Set before super.onCreate so that fragments restored from saved state are instantiated
		// through RoomsFragmentFactory with these dependencies.
		supportFragmentManager.fragmentFactory = (
			RoomsFragmentFactory(
				videoRooms = roomsService,
				executorFactory = DependencyRegistry.get(ExecutorFactory::class.java),
				service = DependencyRegistry.get(ServiceFactory::class.java).get(LiveRoomsService::class.java),
				videoRoomParticipantsModule = participants,
				appTracker = DependencyRegistry.get(AppTracker::class.java),
				videoRoomOnboardingState = OnboardingDisplayStore {
					// Passed as a lambda, so the preferences are looked up whenever
					// OnboardingDisplayStore invokes it.
					DependencyRegistry.get(SharedPreferencesFactory::class.java).getSharedPreferences("video_room_onboarding_state_name")
				},
				clock = DependencyRegistry.get(Clock::class.java)
			)
		)
		// Both dialog types get this activity as listener, so confirming either one reaches
		// onCtaCancelled. Registered before super.onCreate, where saved dialogs are restored and
		// attached, so they get it again.
		supportFragmentManager.addFragmentOnAttachListener { manager, fragment ->
			when (fragment) {
				is ErrorRoomDialog -> {
					fragment.listener = this
				}
				is BanRoomDialog -> {
					fragment.listener = this
				}
				else -> Unit
			}

		}
		super.onCreate(savedInstanceState)

		// Non-debuggable builds mark the window secure, which keeps its content out of screenshots
		// and screen recordings.
		if (!isDebuggable()) {
			window?.setFlags(
				WindowManager.LayoutParams.FLAG_SECURE,
				WindowManager.LayoutParams.FLAG_SECURE
			)
		}
		// Keeps the display awake while this window is shown, in every build type.
		window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

		// The observer is bound to the lifecycle, so results arrive only while the activity is at
		// least started. Each Success replaces the container fragment again.
		viewModel.credentials.observe(this) { state ->
			when (state) {
				is JoinResult.Success -> showVideoRoom(state)
				// Failure maps to the ban dialog and Cancelled to the error dialog.
				JoinResult.Failure -> showBanDialog()
				JoinResult.Cancelled -> showErrorDialog()
			}
		}
		// Called on each onCreate, recreation included.
		viewModel.loadCredentials(roomId = publicVideoRoomId)
	}

	private fun showVideoRoom(success: JoinResult.Success) {
		// The tag lets the fragment be found later, and commit schedules the replace rather than
		// running it at once.
		supportFragmentManager.beginTransaction().apply {
			replace(
				R.id.video_rooms_container,
				VideoRoomFragment::class.java,
				VideoRoomFragment.createArguments(
					userToken = success.userToken,
					publicRoomId = publicVideoRoomId,
					privateRoomId = success.roomId,
					roomTitle = videoRoomTitle
				),
				"VideoRoomFragment"
			)
		}.commit()
	}

	private fun showErrorDialog() {
		ErrorRoomDialog.newInstance(videoRoomTitle).show(supportFragmentManager, "video_rooms_error_layer_dialog")
	}

	private fun showBanDialog() {
		BanRoomDialog.newInstance(videoRoomTitle).show(supportFragmentManager, "video_rooms_ban_layer_dialog")
	}

	/**
	 * Reached from either dialog through the attach listener above, and closing the screen is the
	 * only response.
	 */
	override fun onCtaCancelled() {
		finish()
	}
}
