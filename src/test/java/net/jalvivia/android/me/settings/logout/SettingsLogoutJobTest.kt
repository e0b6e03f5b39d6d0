/*
 * Runs SettingsLogoutViewModel against an ApiStandIn server with in-memory token holders, checking
 * what a logout clears locally and at the server. The fields are built per test instance, so every
 * test signs in again on its own server; logout waits on the main looper for the view model's
 * first state.
 */
package net.jalvivia.android.me.settings.logout

import net.jalvivia.android.api.xl.CredentialStore
import net.jalvivia.android.api.xl.TokenStore
import net.jalvivia.android.api.xl.interfaces.AccessTokens
import net.jalvivia.android.api.xl.models.Credential
import net.jalvivia.android.api.xl.models.apixl.connection.JsonAccessTokens
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.me.SignedIn
import net.jalvivia.android.me.meExecutors
import net.jalvivia.stubs.api.ApiStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class SettingsLogoutJobTest {

    private val standIn = ApiStandIn.start(0)
    private val user = SignedIn(standIn, "alice@example.test", "alice-secret")
    /**
     * Backed by shared preferences, so the saved login can be read back after logout.
     */
    private val credentials = CredentialStore { RuntimeEnvironment.getApplication().getSharedPreferences("credentials", 0) }
    /**
     * Starts with the login's tokens and records whatever the logout sets.
     */
    private val accessTokens = object : AccessTokens {
        var tokens: JsonAccessTokens? = user.tokens
        override fun getAccessTokens() = tokens
        override fun setAccessTokens(accessTokens: JsonAccessTokens?) { tokens = accessTokens }
    }
    /**
     * Records the token set and whether flush was called, so the test can check both.
     */
    private val tokenStore = object : TokenStore {
        var stored: String? = "push-token"
        var flushed = false
        override fun getToken() = stored
        override fun setToken(token: String?) { stored = token }
        override fun flush() { flushed = true }
    }

    @After
    fun tearDown() = standIn.close()

    private fun logout(forgetCredentials: Boolean): SettingsLogoutState {
        val factory = SettingsLogoutViewModelFactory(meExecutors, user.authService, credentials, accessTokens, tokenStore)
        val viewModel = factory.create(SettingsLogoutViewModel::class.java)
        viewModel.logout(clearStoredCredentials = forgetCredentials)
        // Up to 1000 polls 20 ms apart, idling the main looper each time; the first non-null state
        // is returned.
        repeat(1000) { ShadowLooper.idleMainLooper(); viewModel.state.value?.let { return it }; Thread.sleep(20) }
        error("logout did not finish")
    }

    @Test
    fun `logout revokes the tokens at the server, drops them and forgets the login when asked`() {
        credentials.saveCredential(Credential("alice@example.test", "alice-secret"))
        assertEquals(SettingsLogoutState.LoggedOut, logout(forgetCredentials = true))
        assertNull(accessTokens.tokens)
        assertTrue(tokenStore.flushed)
        assertNull(credentials.loadCredential())
        // The old bearer token now gets 401 from the server, which shows the logout revoked it
        // there and not only locally.
        assertEquals(401, user.get<MembersService>().getMembers().code)
    }

    @Test
    fun `logout keeps the stored login unless asked to forget it`() {
        credentials.saveCredential(Credential("alice@example.test", "alice-secret"))
        logout(forgetCredentials = false)
        assertNotNull(credentials.loadCredential())
    }
}
