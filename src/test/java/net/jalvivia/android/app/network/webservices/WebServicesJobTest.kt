package net.jalvivia.android.app.network.webservices

import net.jalvivia.android.api.xl.ServiceFactory
import net.jalvivia.android.api.xl.TokenStore
import net.jalvivia.android.api.xl.interfaces.AccessTokenHolder
import net.jalvivia.android.api.xl.models.apixl.connection.JsonAccessTokens
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.common.components.ComponentStrings
import net.jalvivia.android.context.getVersionName
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.signInFromStart
import net.jalvivia.stubs.api.ApiStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The app's own auth and API clients (WebServicesModule, reached through the registry's ServiceFactory), as the API stand-in receives their requests. */
@RunWith(RobolectricTestRunner::class)
class WebServicesJobTest {

    private val standIn = ApiStandIn.start(0)
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = standIn.close()

    @Test
    fun bothClientsSendTheAppsHeadersAndAStaleTokenIsRenewedOnceThroughTheAuthHost() {
        signInFromStart(standIn, "alice@example.test", "alice-secret")
        // The expected ending of the User-agent header is built from the app-name string and the
        // version name, so the check follows resource or version changes; endsWith allows anything
        // the client puts before it.
        val agent = "Retrofit/2.3.0 ${app.getString(ComponentStrings.appName)}/${app.getVersionName()}"
        // last() picks the most recent token request in case sign-in made more than one.
        val login = standIn.requests().last { it.path!!.endsWith("/token") }
        assertTrue(login.getHeader("User-agent")!!.endsWith(agent))
        assertEquals("application/vnd.meetic.v1+json", login.getHeader("Accept"))
        assertTrue(login.getHeader("Authorization")!!.startsWith("Basic "))
        // clone() reads the recorded body without consuming it; the form-encoded body is split on
        // & and each pair keeps only its name, so the check ignores values and order.
        val fields = login.body.clone().readUtf8().split("&").map { it.substringBefore("=") }
        assertTrue(fields.containsAll(listOf("grant_type", "username", "password", "installation_id", "device_fingerprint")))

        // The stored token went stale: the API answers 401, the client renews the tokens and sends the request once more.
        DependencyRegistry.get<AccessTokenHolder>().setAccessTokens(JsonAccessTokens(accessToken = "stale"))
        // The stale value goes into both AccessTokenHolder and TokenStore, so neither holder can
        // supply a valid token to the next request.
        DependencyRegistry.get<TokenStore>().setToken("stale")
        // Snapshot of the request count; drop(sent) below keeps only what the members call caused.
        val sent = standIn.requests().size
        val members = DependencyRegistry.get<ServiceFactory>().get(MembersService::class.java)
            .getMemberByCategory("shuffle", mutableMapOf("page" to "1"))
        assertTrue(members.isSuccessful)
        val exchange = standIn.requests().drop(sent).filter { it.path!!.startsWith("/members/") || it.path!!.endsWith("/token") }
        // Exactly three requests: a second renewal or retry, or a missing one, fails here before
        // the destructuring.
        assertEquals(3, exchange.size)
        val (refused, renewal, retried) = exchange
        assertEquals("Bearer stale", refused.getHeader("Authorization"))
        assertTrue(renewal.body.clone().readUtf8().startsWith("grant_type=refresh_token&refresh_token="))
        // The retry must carry whatever TokenStore holds after the renewal, which shows the
        // renewal wrote the new token back.
        assertEquals("Bearer " + DependencyRegistry.get<TokenStore>().getToken(), retried.getHeader("Authorization"))
        listOf(refused, retried).forEach {
            assertTrue(it.getHeader("User-agent")!!.endsWith(agent))
            assertEquals("application/vnd.meetic.v1+json", it.getHeader("Accept"))
            // The header must equal the JVM default locale's toString, for example "en_US".
            assertEquals(java.util.Locale.getDefault().toString(), it.getHeader("Accept-Language"))
        }
        // Pictures at the device's density, here capped to 1.
        assertTrue(retried.requestUrl!!.queryParameter("with_format_picture")!!.split(",").all { it.endsWith("_x1") })
    }
}
