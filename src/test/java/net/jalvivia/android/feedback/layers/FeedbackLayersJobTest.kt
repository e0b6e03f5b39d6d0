/*
 * Starts the full MainActivity on a discover deep link, wired through DependencyRegistry against
 * ApiStandIn and signed in, then sends the feedback broadcast and drives the dialog that opens.
 * Setup runs in order: empty the registry, merge in the server's internal config, log in and store
 * the token, set the flag, then launch. Background work runs on the registry's real thread pool,
 * so the test polls with await and awaitIdle rather than idling the looper once. FeedbackState
 * reads the same preferences file that the app writes.
 */
package net.jalvivia.android.feedback.layers

import android.content.Intent
import android.net.Uri
import android.os.Looper
import java.util.concurrent.ThreadPoolExecutor
import net.jalvivia.android.ObservableFlag
import net.jalvivia.android.api.xl.ServiceFactory
import net.jalvivia.android.api.xl.TokenStore
import net.jalvivia.android.api.xl.services.AuthService
import net.jalvivia.android.app.sharedpreferences.SharedPreferencesFactory
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.main.MainActivity
import net.jalvivia.remoteconfig.MutableRemoteConfig
import net.jalvivia.remoteconfig.RemoteConfig
import net.jalvivia.stubs.api.ApiStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * MainActivity's feedback receiver: the broadcast "net.jalvivia.android.action.VIEW_FEEDBACK_POPUP" (nothing in the
 * app sends it; here the test sends it as the system would deliver it) opens the feedback layers once.
 */
@RunWith(RobolectricTestRunner::class)
class FeedbackLayersJobTest {

    private val standIn = ApiStandIn.start(0)
    /**
     * Tag under which the app adds FeedbackLayersDialog; dialog() looks the dialog up by it.
     */
    private val tag = "FEEDBACK_MUTUAL_MATCH_POPUP_TAG"
    private lateinit var main: MainActivity

    @Before
    fun openHomeAsAlice() {
        // Reflection clears the registry's private instances map, so every get below builds new
        // instances instead of reusing ones already held.
        DependencyRegistry::class.java.getDeclaredField("instances").apply { isAccessible = true }
            .let { (it.get(DependencyRegistry) as MutableMap<*, *>).clear() }
        val config = DependencyRegistry.get<RemoteConfig>()
        (config as MutableRemoteConfig).save("__internal__", config.forNamespace("__internal__").all + standIn.internalConfig())
        // Logs in through AuthService and stores the access token for later calls. The !! fails
        // setup if the login returns no body.
        val tokens = DependencyRegistry.get<ServiceFactory>().get(AuthService::class.java).login("alice@example.test", "alice-secret", null).body!!
        DependencyRegistry.get<TokenStore>().setToken(tokens.accessToken)
        DependencyRegistry.get<ObservableFlag>().value = true
        // Launches the home screen through a discover deep link, then waits until the startup work
        // has finished.
        main = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("jalvivia://jalvivia.net/discover"))).setup().get()
        awaitIdle()
    }

    @After
    fun tearDown() = standIn.close()

    /**
     * Polls up to 800 times, 25 ms apart (about 20 seconds), idling the main looper each round. It
     * returns the first non-null result and throws AssertionError if none arrives.
     */
    private fun <T> await(what: () -> T?): T {
        repeat(800) {
            shadowOf(Looper.getMainLooper()).idle()
            what()?.let { return it }
            Thread.sleep(25)
        }
        throw AssertionError("timed out")
    }

    /** Idles until the background pool has nothing left and the main looper is drained. */
    private fun awaitIdle() {
        val pool = DependencyRegistry.get<ExecutorFactory>().executorService as ThreadPoolExecutor
        // The pool counts as idle when it has no active thread and an empty queue.
        await { Unit.takeIf { pool.activeCount == 0 && pool.queue.isEmpty() } }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Built on each call, over the preferences file the app writes, so every check reads the
     * current stored values.
     */
    private fun state() = FeedbackState { DependencyRegistry.get<SharedPreferencesFactory>().getSharedPreferences("feedback_layers_state") }

    private fun dialog() = main.supportFragmentManager.findFragmentByTag(tag) as FeedbackLayersDialog?

    @Test
    fun theBroadcastOpensTheLayersOnceAndTheAnswerIsKept() {
        main.sendBroadcast(Intent("net.jalvivia.android.action.VIEW_FEEDBACK_POPUP"))
        // Waits until the dialog is added and its view exists, because getBinding is only read
        // after that.
        val binding = await { dialog()?.takeIf { it.view != null }?.getBinding() }
        assertTrue(binding.headerBinding.messageText.text.toString().isNotEmpty())
        // Opening the layers records that they were shown and clears the must-display flag.
        assertTrue(state().getHasBeenDisplayed())
        assertFalse(state().getMustBeDisplayed())

        // "Yes, I like it" leads to the rating layer; "not now" closes and asks for a later return.
        binding.headerBinding.secondaryButton.performClick()
        // Child 1 of the flipper is the rating layer.
        assertEquals(1, binding.flipper.displayedChild)
        binding.bodyBinding.primaryButton.performClick()
        await { Unit.takeIf { dialog() == null } }
        assertTrue(state().getMustBeDisplayed())

        // Within 90 days the same broadcast opens nothing.
        main.sendBroadcast(Intent("net.jalvivia.android.action.VIEW_FEEDBACK_POPUP"))
        // Idled twice, so that work scheduled while the first wait drains also finishes before the
        // check that no dialog opened.
        awaitIdle()
        awaitIdle()
        assertNull(dialog())
    }
}
