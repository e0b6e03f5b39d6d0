/*
 * Swaps the registry's PerformanceMonitor for one that records every trace start and stop as a
 * string with the trace name. It then opens MainActivity on the discovery feed route. The first
 * trace to stop must be the same one that was started first. The recording monitor is registered
 * before the activity is built, so the activity's traces reach it.
 */
package net.jalvivia.android.tracker

import net.jalvivia.android.awaitOnMain
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.main.MainActivity
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.signInFromStart
import net.jalvivia.stubs.api.ApiStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** MainActivity's screen traces through the registry's performance monitor, against the API stand-in. */
@RunWith(RobolectricTestRunner::class)
class ScreenTraceJobTest {

    private val standIn = ApiStandIn.start(0)

    @After
    fun tearDown() = standIn.close()

    @Test
    fun aLinkIsTimedFromItsRouteUntilItsScreenResumes() {
        signInFromStart(standIn, "bruno@example.test", "bruno-secret")
        val events = mutableListOf<String>()
        DependencyRegistry.registerInstance(PerformanceMonitor::class.java, object : PerformanceMonitor {
            override fun setEnabled(enabled: Boolean?) = Unit
            override fun newTrace(name: String) = object : PerformanceTrace {
                override fun start() { events += "start $name" }
                override fun stop() { events += "stop $name" }
            }
        })

        val main = Robolectric.buildActivity(MainActivity::class.java, DependencyRegistry.get<AppRouter>().discoveryRoutes().discoveryFeed()).setup()
        // Waits for the first stop; e.g. "stop X" must match a first event of "start X", with no
        // other trace started before it.
        val stopped = awaitOnMain { events.firstOrNull { it.startsWith("stop ") } }
        // The assertion compares with events.first(), so a trace started earlier under another
        // name would fail it.
        assertEquals(events.first(), stopped.replace("stop ", "start "))
        // The feed's answers may still be on their way: stopped, the screen lays out nothing after this test.
        main.pause().stop()
    }
}
