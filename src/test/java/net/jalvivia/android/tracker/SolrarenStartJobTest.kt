package net.jalvivia.android.tracker

import android.app.AlertDialog
import android.content.Intent
import com.solraren.android.Solraren
import net.jalvivia.android.awaitOnMain
import net.jalvivia.android.signInFromStart
import net.jalvivia.android.unlogged.splash.SplashActivity
import net.jalvivia.stubs.api.ApiStandIn
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** With the `content_square` flag on, the launcher starts the session-replay SDK through SolrarenTrackerImpl and passes it the consent. */
@RunWith(RobolectricTestRunner::class)
class SolrarenStartJobTest {

    private val standIn = ApiStandIn.start(0)

    @After
    fun tearDown() = standIn.close()

    @Test
    fun theLauncherStartsTheSdkAndOptsItInOnConsentWhileTheFlagIsOn() {
        Solraren.started = false
        Solraren.optedIn = false
        signInFromStart(standIn, "alice@example.test", "alice-secret", mapOf("feature-flip" to mapOf("content_square" to true)))
        val app = RuntimeEnvironment.getApplication()
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)

        val splash = Robolectric.buildActivity(SplashActivity::class.java, launcher).setup().get()
        awaitOnMain {
            (ShadowDialog.getLatestDialog() as AlertDialog?)?.takeIf { it.isShowing }?.getButton(AlertDialog.BUTTON_POSITIVE)?.performClick()
            shadowOf(splash).nextStartedActivity
        }

        assertTrue(Solraren.started)
        assertTrue(awaitOnMain { Solraren.optedIn.takeIf { it } })
    }
}
