/*
 * Covers the Solraren session-replay SDK in two tests. The first resets Solraren's started and
 * optedIn flags and signs in with the content_square feature flag on. It launches SplashActivity
 * from a launcher intent and accepts any showing alert until the splash starts its next activity.
 * It then expects the SDK to be started and, eventually, opted in. The second drives a
 * TouchEventDispatcher directly with an executor that only queues tasks. It checks that a touch
 * handled later still carries its own action and coordinates after the original MotionEvent was
 * recycled.
 */
package net.jalvivia.android.tracker

import android.app.AlertDialog
import android.content.Intent
import android.view.MotionEvent
import com.solraren.android.Solraren
import com.solraren.android.sdk.TouchEventDispatcher
import com.solraren.android.sdk.TouchEventListener
import com.solraren.android.sdk.TouchEventSource
import net.jalvivia.android.awaitOnMain
import net.jalvivia.android.signInFromStart
import net.jalvivia.android.unlogged.splash.SplashActivity
import net.jalvivia.stubs.api.ApiStandIn
import org.junit.After
import org.junit.Assert.assertEquals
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
        // These flags live on the Solraren object and outlive a single test, so they are reset
        // before anything can set them.
        Solraren.started = false
        Solraren.optedIn = false
        signInFromStart(standIn, "alice@example.test", "alice-secret", mapOf("feature-flip" to mapOf("content_square" to true)))
        val app = RuntimeEnvironment.getApplication()
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)

        val splash = Robolectric.buildActivity(SplashActivity::class.java, launcher).setup().get()
        // Each pass clicks the positive button of a showing alert, if any, and yields the splash's
        // next started activity; the wait ends once the splash has moved on.
        awaitOnMain {
            (ShadowDialog.getLatestDialog() as AlertDialog?)?.takeIf { it.isShowing }?.getButton(AlertDialog.BUTTON_POSITIVE)?.performClick()
            shadowOf(splash).nextStartedActivity
        }

        assertTrue(Solraren.started)
        // Opting in may come after the start, so it is awaited rather than asserted at once.
        assertTrue(awaitOnMain { Solraren.optedIn.takeIf { it } })
    }

    /** A touch the session replay hands on later keeps its own data after the window recycles the event. */
    @Test
    fun aDeferredTouchReachesTheReplayAsItWas() {
        // The executor given to the dispatcher only collects tasks, so dispatching is deferred
        // until they are run by hand below.
        val tasks = mutableListOf<Runnable>()
        val touches = mutableListOf<String>()
        val dispatcher = TouchEventDispatcher({ tasks += it }, object : TouchEventSource {
            override fun addListener(listener: TouchEventListener) = Unit
            override fun removeListener(listener: TouchEventListener) = Unit
        })
        dispatcher.setListener { touches += "${it.actionMasked} ${it.x},${it.y}" }

        val down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 20f, 0)
        dispatcher.onTouchEvent(down)
        down.recycle()
        // A second event with another action and other coordinates is obtained after the recycle;
        // had the dispatcher kept the recycled object, the pool could hand it back with these
        // values and the task would report ACTION_MOVE 99,98.
        MotionEvent.obtain(0, 5, MotionEvent.ACTION_MOVE, 99f, 98f, 0)
        tasks.forEach { it.run() }

        // Only the down touch must arrive, with its original 10,20.
        assertEquals(listOf("${MotionEvent.ACTION_DOWN} 10.0,20.0"), touches)
    }
}
