package net.jalvivia.android.app.network.webservices

import android.content.Intent
import com.google.firebase.analytics.FirebaseAnalytics
import net.jalvivia.android.awaitOnMain
import net.jalvivia.android.signInFromStart
import net.jalvivia.android.unlogged.splash.SplashActivity
import net.jalvivia.stubs.api.ApiStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The connect task that the splash runs on each start of a signed-in member, seen in the user properties it sends. */
@RunWith(RobolectricTestRunner::class)
class ConnectTaskJobTest {

    private val standIn = ApiStandIn.start(0)
    private val app = RuntimeEnvironment.getApplication()
    private val firebase = FirebaseAnalytics.getInstance(app)

    @After
    fun tearDown() = runCatching { standIn.close() }.let { }

    private fun startFromTheLauncher(): Map<String, String> {
        app.getSharedPreferences("onetrust_consent", 0).edit().putBoolean("banner_shown", true).commit()
        // Clearing both before the start means the checks read only what this start sent.
        firebase.userProperties.clear()
        firebase.userId = null
        Robolectric.buildActivity(SplashActivity::class.java,
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)).setup()
        // toMap takes a copy, so later changes to the recorded properties do not alter the result.
        return awaitOnMain { firebase.userProperties.takeIf { "user_type" in it }?.toMap() }
    }

    @Test
    fun aMemberWithARunningPassIsSentAsSubscriberWithHisHashedId() {
        signInFromStart(standIn, "bruno@example.test", "bruno-secret")
        val sent = startFromTheLauncher()
        assertEquals("SUB", sent["user_type"])
        // The user id is expected to be the md5 hash of the pass id text, not the id itself.
        assertEquals(ConnectTask.md5("aboId:1002"), firebase.userId)
        assertEquals("M", sent["user_gender"])
    }

    @Test
    fun whenTheMemberCannotBeLoadedOnlyTheUserTypeIsSent() {
        signInFromStart(standIn, "bruno@example.test", "bruno-secret")
        standIn.close()
        val sent = startFromTheLauncher()
        // Only keys with the user_ prefix are compared, so any other properties are ignored.
        assertEquals(mapOf("user_type" to "REG"), sent.filterKeys { it.startsWith("user_") })
        assertEquals(null, firebase.userId)
    }
}
