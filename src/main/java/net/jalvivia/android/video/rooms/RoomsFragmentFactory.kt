/*
 * Builds VideoRoomFragment with its injected dependencies and passes every other class name to the
 * default FragmentFactory. The fragment receives a lambda that creates a
 * VideoRoomsViewModelFactory from videoRooms, executorFactory, service and the participants view
 * model. The view-model factory is therefore built only when the fragment invokes that lambda.
 */
package net.jalvivia.android.video.rooms

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import java.time.Clock
import net.jalvivia.android.api.xl.services.LiveRoomsService
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.tracker.AppTracker
import net.jalvivia.android.video.room.onboarding.state.OnboardingDisplayStore
import net.jalvivia.android.video.room.participants.VideoRoomParticipantsViewModel

class RoomsFragmentFactory(
    private val videoRooms: VideoRoomController,
    private val executorFactory: ExecutorFactory,
    private val service: LiveRoomsService,
    private val videoRoomParticipantsModule: VideoRoomParticipantsViewModel,
    private val appTracker: AppTracker,
    private val videoRoomOnboardingState: OnboardingDisplayStore,
    private val clock: Clock
) : FragmentFactory() {

    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        val klass = loadFragmentClass(classLoader, className)
        // Compares exact KClass, so subclasses of VideoRoomFragment fall through to
        // super.instantiate.
        return if (klass.kotlin == VideoRoomFragment::class) {
            createRoomFragment()
        } else {
            super.instantiate(classLoader, className)
        }
    }

    fun createRoomFragment(): Fragment = VideoRoomFragment(appTracker, videoRoomOnboardingState, clock) {
        VideoRoomsViewModelFactory(
            videoRooms = videoRooms,
            executorFactory = executorFactory,
            service = service,
            videoRoomParticipantsModule = videoRoomParticipantsModule
        )
    }
}
