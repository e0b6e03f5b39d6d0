/*
 * Checks MyMessagingService's token handling and its forwarding of pushes to Airship's Firebase
 * integration. A new token must reach both the integration and ApplicationState. Pushes pass
 * through the service's session check: with no token in the registered TokenStore, the connected
 * push is held back and the other one is forwarded; once a token is set, connected pushes go
 * through too.
 */
package net.jalvivia.android.app.push

import com.google.firebase.messaging.RemoteMessage
import com.urbanairship.push.fcm.AirshipFirebaseIntegration
import net.jalvivia.android.api.xl.TokenStore
import net.jalvivia.android.app.cache.RemoteConfigCache
import net.jalvivia.android.app.state.ApplicationState
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.remoteconfig.InMemoryRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MyMessagingServiceTest {

    private val service = Robolectric.buildService(MyMessagingService::class.java).create().get()

    @Test
    fun newTokenIsKeptForTheAuthRequests() {
        // One call stores the token in both places the test reads.
        service.onNewToken("fcm-1")
        assertEquals("fcm-1", AirshipFirebaseIntegration.token)
        assertEquals("fcm-1", ApplicationState(service).getPushToken())
    }

    @Test
    fun connectedPushesReachAirshipOnlyWithASession() {
        val config = InMemoryRemoteConfig()
        val tokens = RemoteConfigCache(config, config)
        // A RemoteConfigCache over a fresh in-memory config serves as the TokenStore, so the test
        // starts with no session token.
        DependencyRegistry.registerInstance(TokenStore::class.java, tokens)
        // processedMessages is shared static state that outlives each test, so it is emptied first
        // to make the counts exact.
        AirshipFirebaseIntegration.processedMessages.clear()

        service.onMessageReceived(RemoteMessage("sender", mapOf("connected" to "1")))
        service.onMessageReceived(RemoteMessage("sender", mapOf("promo" to "1")))
        // Of the two messages only one was forwarded; with no session the connected push is the
        // one dropped.
        assertEquals(1, AirshipFirebaseIntegration.processedMessages.size)

        tokens.setToken("session")
        service.onMessageReceived(RemoteMessage("sender", mapOf("connected" to "1")))
        // The same connected push, now with a session token, is forwarded, bringing the count to
        // 2.
        assertEquals(2, AirshipFirebaseIntegration.processedMessages.size)
    }
}
