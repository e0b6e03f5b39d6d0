/*
 * Signs a seed member in, creates calls through the app's VideoCallService and changes their
 * state. It then binds the call plugin's message binder to the room id and reads the text of the
 * resulting call cell. The member signed in at each step decides who places the call and whose
 * side the row reflects. The decline test therefore signs in twice: the caller creates the call,
 * then the callee declines it and reads the row.
 */
package net.jalvivia.android.inboxplugin.call

import android.os.Looper
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import net.jalvivia.android.api.xl.ServiceFactory
import net.jalvivia.android.api.xl.models.videocall.JsonCallReceiverBody
import net.jalvivia.android.api.xl.models.videocall.JsonMetaOrigin
import net.jalvivia.android.api.xl.services.VideoCallService
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.inboxplugin.call.view.CallMessageCell
import net.jalvivia.stubs.api.ApiStandIn
import net.jalvivia.android.signInFromStart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A conversation's call rows, rendered by the call plugin from the call infos of the API stand-in. */
@RunWith(RobolectricTestRunner::class)
class CallRowJobTest {

    private val standIn = ApiStandIn.start(0)
    private lateinit var activity: AppCompatActivity

    @Before
    fun pointAtStandIn() {
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    @After
    fun tearDown() = standIn.close()

    /**
     * A getter, so each use asks the registry again instead of keeping a service from before a
     * later sign-in.
     */
    private val calls get() = DependencyRegistry.get<ServiceFactory>().get(VideoCallService::class.java)

    private fun signIn(email: String, password: String) = signInFromStart(standIn, email, password)

    private fun call(receiver: String) = calls.createCall(JsonCallReceiverBody(receiver, false, JsonMetaOrigin("MESSAGE"))).body!!.room_id

    /** Binds a call message as the conversation's message list does, and waits for its row. */
    private fun row(roomId: String): CharSequence {
        val binder = CallPluginFactory().getBinder()
        val container = FrameLayout(activity)
        // Inflated with attachToRoot false and added by hand, so the binder finds the cell among
        // the container's children.
        container.addView(LayoutInflater.from(activity).inflate(binder.getLayoutId(), container, false))
        activity.setContentView(container)
        binder.bindMessage(container, roomId)
        val cell = container.findViewById<CallMessageCell>(CallViewIds.messageCell)
        // Polls up to 1000 times at 20 ms until the cell has text, and on timeout returns whatever
        // it holds, possibly empty.
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (!cell.text.isNullOrEmpty()) return cell.text
            Thread.sleep(20)
        }
        return cell.text
    }

    @Test
    fun aCallEndedWhileRingingReadsAsMissedByTheOtherMember() {
        signIn("bruno@example.test", "bruno-secret")
        val roomId = call("1001")
        calls.endCall(roomId)
        assertEquals("Alice missed your call", row(roomId).toString())
    }

    @Test
    fun aDeclinedCallReadsAsDeclinedOnTheCalleeSide() {
        signIn("alice@example.test", "alice-secret")
        val roomId = call("1002")
        signIn("bruno@example.test", "bruno-secret")
        calls.declineCall(roomId)
        assertEquals("You declined this call", row(roomId).toString())
    }
}
