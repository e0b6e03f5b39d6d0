package net.jalvivia.android.app.routing

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DefaultAppRouterTest {

    private val router = DefaultAppRouter("jalvivia", "app", "net.jalvivia.android", "1.0")

    @Test
    fun linkRouteBuildsViewIntentWithQuery() {
        val intent = router.photoRoutes().contactFilterIntent(true)
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("jalvivia://app/contact-filter?withOnBoarding=true", intent.dataString)
        assertEquals("net.jalvivia.android", intent.`package`)
    }

    @Test
    fun actionRouteNestsRedirect() {
        val redirect = Intent("x")
        val intent = router.mainRoutes().splash(redirect)
        assertEquals("net.jalvivia.android.action.INIT_APP", intent.action)
        assertEquals("x", intent.getParcelableExtra<Intent>("net.jalvivia.android.intent.extra.redirect")?.action)
    }
}
