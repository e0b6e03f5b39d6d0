package net.jalvivia.android.inboxplugin.call

import android.os.Looper
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import net.jalvivia.android.api.xl.ServiceFactory
import net.jalvivia.android.api.xl.TokenStore
import net.jalvivia.android.api.xl.services.AuthService
import net.jalvivia.android.api.xl.services.VideoCallService
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.inboxplugin.call.view.CallMessageCell
import net.jalvivia.remoteconfig.MutableRemoteConfig
import net.jalvivia.remoteconfig.RemoteConfig
import net.jalvivia.stubs.api.ApiStandIn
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
    fun signInBruno() {
        DependencyRegistry::class.java.getDeclaredField("instances").apply { isAccessible = true }
            .let { (it.get(DependencyRegistry) as MutableMap<*, *>).clear() }
        val config = DependencyRegistry.get<RemoteConfig>()
        (config as MutableRemoteConfig).save("__internal__", config.forNamespace("__internal__").all + standIn.internalConfig())
        val tokens = DependencyRegistry.get<ServiceFactory>().get(AuthService::class.java)
            .login("bruno@example.test", "bruno-secret", null).body!!
        DependencyRegistry.get<TokenStore>().setToken(tokens.accessToken)
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    @After
    fun tearDown() = standIn.close()

    /** Binds a call message as the conversation's message list does, and waits for its row. */
    private fun row(roomId: String): CharSequence {
        val binder = CallPluginFactory().getBinder()
        val container = FrameLayout(activity)
        container.addView(LayoutInflater.from(activity).inflate(binder.getLayoutId(), container, false))
        activity.setContentView(container)
        binder.bindMessage(container, roomId)
        val cell = container.findViewById<CallMessageCell>(CallViewIds.messageCell)
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (!cell.text.isNullOrEmpty()) return cell.text
            Thread.sleep(20)
        }
        return cell.text
    }

    @Test
    fun callRowsTellWhatHappenedToTheCallFromTheReadersSide() {
        // Bruno called Alice, who missed it; Alice then called Bruno for nine minutes.
        assertEquals("Alice missed your call", row("5001").toString())
        assertEquals("Call - 9 min", row("5002").toString())
    }

    @Test
    fun aCallDeclinedByTheCalleeReadsAsDeclined() {
        DependencyRegistry.get<ServiceFactory>().get(VideoCallService::class.java).declineCall("5002")
        assertEquals("You declined this call", row("5002").toString())
    }
}
