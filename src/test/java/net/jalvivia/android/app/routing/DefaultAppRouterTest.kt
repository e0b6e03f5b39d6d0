/*
 * Checks the intents that the router from RoutingFeatureFactory builds: link routes give
 * ACTION_VIEW intents with an app-scheme URI and the app's package, and action routes carry a
 * nested redirect intent.
 */
package net.jalvivia.android.app.routing

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import net.jalvivia.android.app.feature.RoutingFeatureFactory
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DefaultAppRouterTest {

    /**
     * The routing is built directly from the application, without the registry.
     */
    private val router = RoutingFeatureFactory().createRouting(RuntimeEnvironment.getApplication())

    @Test
    fun linkRouteBuildsViewIntentWithQuery() {
        val intent = router.photoRoutes().contactFilterIntent(true)
        assertEquals(Intent.ACTION_VIEW, intent.action)
        // The boolean argument becomes the withOnBoarding query parameter as the text "true".
        assertEquals("jalvivia://jalvivia.net/contact-filter?withOnBoarding=true", intent.dataString)
        // The package is set, so the view intent resolves only inside the app.
        assertEquals("net.jalvivia.android", intent.`package`)
    }

    @Test
    fun actionRouteNestsRedirect() {
        val redirect = Intent("x")
        // The redirect is nested as a parcelable extra rather than started.
        val intent = router.mainRoutes().splash(redirect)
        assertEquals("net.jalvivia.android.action.INIT_APP", intent.action)
        // The nested intent keeps its own action, "x".
        assertEquals("x", intent.getParcelableExtra<Intent>("net.jalvivia.android.intent.extra.redirect")?.action)
    }
}
