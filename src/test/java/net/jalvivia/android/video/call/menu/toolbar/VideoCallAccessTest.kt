/*
 * Checks how call access for a conversation partner reaches the toolbar. A
 * VideoCallAccessController reads rights through a VideoCallAccessStoreImpl backed by the
 * ApiStandIn's VideoCallService, and the toolbar extension functions hide or show the camera
 * button. JUnit builds a new test instance for each method, so each test gets its own server and
 * store.
 */
package net.jalvivia.android.video.call.menu.toolbar

import android.os.Looper
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.Toolbar
import org.robolectric.RuntimeEnvironment
import net.jalvivia.android.api.xl.models.videocall.VideoCallStatus
import net.jalvivia.android.api.xl.services.VideoCallService
import net.jalvivia.android.members.standInServices
import net.jalvivia.android.video.call.menu.toolbar.presenter.VideoCallAccessViewState
import net.jalvivia.android.video.call.menu.toolbar.store.VideoCallAccessStoreImpl
import net.jalvivia.stubs.api.ApiStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The conversation toolbar's call button: rights from GET /videochat/rights, signed in as Alice (1001). */
@RunWith(RobolectricTestRunner::class)
class VideoCallAccessTest {

    private val standIn = ApiStandIn.start(0)
    private val store = VideoCallAccessStoreImpl(standInServices(standIn).get(VideoCallService::class.java))

    @After
    fun tearDown() = standIn.close()

    /**
     * Each call builds a new controller, but all of them share the one store. loadAccess posts
     * work to the main looper, and idling the looper runs that work. state then holds the settled
     * value, or null if nothing was set.
     */
    private fun accessOf(aboId: String): VideoCallAccessViewState? {
        val controller = VideoCallAccessController(store)
        controller.interactor.loadAccess(aboId)
        shadowOf(Looper.getMainLooper()).idle()
        return controller.state.value
    }

    @Test
    fun onlineMemberCanBeCalledAndOfflineMemberIsShownOffline() {
        assertEquals(VideoCallAccessViewState.Enabled, accessOf("1003"))
        assertEquals(VideoCallAccessViewState.Offline, accessOf("1002"))
        // An id the rights don't cover maps to Unknown, not to Offline.
        assertEquals(VideoCallAccessViewState.Unknown, accessOf("9999"))
    }

    @Test
    fun anObserverReadsTheRightsThatNotifiedIt() {
        var seen: VideoCallStatus? = null
        // The observer calls get again while it is being notified. The assertion holds only if the
        // store already returns the rights of 1003 from inside that callback.
        store.addObserver { seen = store.get("1003").video_call_status }
        store.get("1003")
        assertEquals(VideoCallStatus.ENABLED, seen)
    }

    @Test
    fun toolbarShowsTheCameraButtonOnlyOnceAccessIsKnown() {
        // Toolbar is the AppCompat widget, so its context needs an AppCompat theme.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat)
        val toolbar = Toolbar(context).apply { resetMenu() }
        var clicks = 0

        toolbar.setDefaultAccess()
        val camera = toolbar.getVideoCallLayout().findViewById<View>(R.id.cameraButton)
        assertEquals(View.GONE, camera.visibility)

        // Passing the click action makes the button visible and wires it to the action. One
        // performClick must call the action exactly once.
        toolbar.setAccessState({ clicks++ })
        assertEquals(View.VISIBLE, camera.visibility)
        camera.performClick()
        assertEquals(1, clicks)
    }
}
