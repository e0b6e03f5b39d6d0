package net.jalvivia.android.call.incoming.call.notif

import android.Manifest
import android.app.NotificationManager
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.lifecycle.ProcessLifecycleOwnerInitializer
import java.time.Duration
import net.jalvivia.android.api.xl.TokenStore
import net.jalvivia.android.api.xl.models.videocall.CallEvent
import net.jalvivia.android.api.xl.models.videocall.JsonCallReceiverBody
import net.jalvivia.android.api.xl.models.videocall.JsonMetaOrigin
import net.jalvivia.android.api.xl.services.VideoCallService
import net.jalvivia.android.awaitOnMain
import net.jalvivia.android.call.call.CallActivity
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.main.MainActivity
import net.jalvivia.android.members.standInServices
import net.jalvivia.android.signInFromStart
import net.jalvivia.android.unlogged.splash.SplashActivity
import net.jalvivia.stubs.api.ApiStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Alice (1001) signed in from the launcher: with the process lifecycle started as the manifest's provider starts
 * it, the app renews her tokens and opens the websocket; Bruno (1002) calls her and the banner answers or declines.
 */
@RunWith(RobolectricTestRunner::class)
class IncomingCallJobTest {

    private val standIn = ApiStandIn.start(0)
    private val opened = mutableListOf<ActivityController<out Activity>>()

    @After
    fun tearDown() {
        // The process lifecycle is the JVM's: back to stopped, so later tests' applications don't start theirs.
        opened.reversed().forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        standIn.close()
    }

    private fun <T : Activity> open(type: Class<T>, intent: Intent) = Robolectric.buildActivity(type, intent).setup().also { opened += it }

    @Test
    fun aCallPushedOnTheWebsocketShowsTheBannerWhoseAnswersReachTheServer() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val token = signInFromStart(standIn, "alice@example.test", "alice-secret")
        // The consent banner was answered on an earlier start.
        app.getSharedPreferences("onetrust_consent", 0).edit().putBoolean("banner_shown", true).commit()
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer::class.java)
        val splash = open(SplashActivity::class.java, Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName))
        val home = awaitOnMain { shadowOf(splash.get()).nextStartedActivity }
        val mainScreen = open(MainActivity::class.java, home)
        val main = mainScreen.get()

        // The foreground renewal gave new tokens and the socket is logged in with them.
        awaitOnMain { DependencyRegistry.get<TokenStore>().getToken()?.takeIf { it != token } }
        awaitOnMain { standIn.socketLoggedIn("1001").takeIf { it } }

        val bruno = standInServices(standIn, "bruno@example.test", "bruno-secret").get(VideoCallService::class.java)
        fun call() = bruno.createCall(JsonCallReceiverBody("1001", false, JsonMetaOrigin("MESSAGE"))).body!!.id
        fun banner() = main.findViewById<TextView>(R.id.call_banner_title)

        val declined = call()
        assertEquals("Incoming call", awaitOnMain { banner() }.text.toString())
        main.findViewById<TextView>(R.id.call_banner_decline).performClick()
        awaitOnMain { bruno.getCallInfos(declined).body?.event?.takeIf { it == CallEvent.DECLINED_CALL_INITIATED } }

        val answered = call()
        awaitOnMain { banner() }
        main.findViewById<TextView>(R.id.call_banner_answer).performClick()
        val join = generateSequence { shadowOf(main).nextStartedActivity }.first { it.action == "net.jalvivia.android.JOIN_CALL" }
        assertEquals(answered, join.getStringExtra("net.jalvivia.android.intent.extra.room.id"))
        open(CallActivity::class.java, join)
        // Joined: the caller's record of the call is no longer a missed one.
        awaitOnMain { bruno.getCallInfos(answered).body?.event?.takeIf { it == CallEvent.ENDED_CALL_INITIATED } }

        // With the main screen no longer in front, a call is notified; hung up while ringing, it is notified as missed.
        mainScreen.pause()
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        val missed = call()
        assertEquals("Incoming call", shadowOf(awaitOnMain { notifications.getNotification(missed, 1) }).contentTitle)
        bruno.endCall(missed)
        assertEquals("Missed video call", shadowOf(awaitOnMain { notifications.getNotification(missed, 2) }).contentTitle)
        assertNull(notifications.getNotification(missed, 1))
        mainScreen.resume()
    }
}
