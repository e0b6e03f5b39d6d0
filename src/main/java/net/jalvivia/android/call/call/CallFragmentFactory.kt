/*
 * Builds the two call fragments through constructors that take dependencies; any other fragment
 * class falls back to the default FragmentFactory construction. Both fragments share one tracker
 * and one CallSession, and each gets a view model factory around a module built from the members
 * service, resources and the I/O context.
 */
package net.jalvivia.android.call.call

import android.content.res.Resources
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.call.audio.AudioCallFragment
import net.jalvivia.android.call.audio.AudioCallModule
import net.jalvivia.android.call.audio.AudioCallViewModelFactory
import net.jalvivia.android.call.session.CallSession
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.tracker.AppTracker
import net.jalvivia.android.video.call.VideoCallFragment
import net.jalvivia.android.video.call.VideoCallModule
import net.jalvivia.android.video.call.VideoCallViewModelFactory

class CallFragmentFactory(
    private val appTracker: AppTracker,
    private val callSession: CallSession,
    private val membersService: MembersService,
    private val resources: Resources,
    private val executorFactory: ExecutorFactory
) : FragmentFactory() {

    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        // The class name is resolved and compared as a KClass, so only these exact classes take
        // the custom paths.
        return when (loadFragmentClass(classLoader, className).kotlin) {
            VideoCallFragment::class -> createVideoFragment()
            AudioCallFragment::class -> createAudioFragment()
            else -> super.instantiate(classLoader, className)
        }
    }

    /**
     * The audio fragment gets a lambda, so its factory and module are created only when the
     * fragment invokes it.
     */
    private fun createAudioFragment(): Fragment =
        AudioCallFragment(
            appTracker = appTracker,
            callSession = callSession,
            factory = {
                AudioCallViewModelFactory(
                    AudioCallModule(
                        membersService = membersService,
                        resources = resources,
                        coroutineContext = executorFactory.ioContext
                    )
                )
            }
        )

    /**
     * Unlike the audio path, the factory and module are built immediately, once per fragment
     * instantiation.
     */
    private fun createVideoFragment(): Fragment =
        VideoCallFragment(
            appTracker = appTracker,
            callSession = callSession,
            viewModelFactory = VideoCallViewModelFactory(
                VideoCallModule(
                    membersService = membersService,
                    resources = resources,
                    coroutineContext = executorFactory.ioContext
                )
            )
        )
}
