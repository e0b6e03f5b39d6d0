package net.jalvivia.android.lara

import android.widget.TextView
import android.widget.ViewFlipper
import net.jalvivia.android.awaitOnMain
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.main.MainActivity
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.signInFromStart
import net.jalvivia.stubs.api.ApiStandIn
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The /lara link (a conversation card's, with its parameters) opens the Lara screen on the configuration built from the token, brand and account. */
@RunWith(RobolectricTestRunner::class)
class LaraJobTest {

    private val standIn = ApiStandIn.start(0)

    @After
    fun tearDown() = standIn.close()

    @Test
    fun theLaraLinkShowsTheChatWithTheMembersConfiguration() {
        val token = signInFromStart(standIn, "alice@example.test", "alice-secret",
            mapOf("feature-flip" to mapOf("lara_search" to true), "defaults" to mapOf("brand" to "jalvivia")))
        val link = DependencyRegistry.get<AppRouter>().onboardingRoutes().laraWithParams(mapOf("origin" to "inbox"))
        val main = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()
        val flipper = awaitOnMain {
            main.supportFragmentManager.findFragmentByTag("lara")?.view?.let { it as ViewFlipper }?.takeIf { it.displayedChild == 1 }
        }
        val chat = flipper.findViewById<android.widget.FrameLayout>(R.id.contentContainer).getChildAt(0) as TextView
        val configuration = JSONObject(chat.text.toString())
        assertEquals("1001", configuration.getString("aboid"))
        assertEquals(token, configuration.getString("xlEnc"))
        assertEquals("jalvivia", configuration.getString("brand"))
        assertEquals("fr", configuration.getString("matchCountryCode"))
        assertEquals("inbox", configuration.getString("origin"))
    }
}
