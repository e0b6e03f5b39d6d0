/*
 * Checks the account block of the settings for an account whose email is not confirmed, against
 * ApiStandIn. logIn clears DependencyRegistry, merges the ApiStandIn's internal config and stores
 * a fresh access token. The test builds SettingsFragmentFactory from registry lookups and installs
 * it on a bare FragmentActivity before setup, so SettingsAccountFragment can be built with its
 * constructor arguments. It waits for the content, clicks deleteButton and expects the status
 * flipper to show the sent-mail text.
 */
package net.jalvivia.android.settings.restricted

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import net.jalvivia.android.api.xl.CredentialStorage
import net.jalvivia.android.api.xl.ServiceFactory
import net.jalvivia.android.api.xl.TokenStore
import net.jalvivia.android.api.xl.interfaces.AccessTokenHolder
import net.jalvivia.android.api.xl.services.AccountService
import net.jalvivia.android.api.xl.services.AuthService
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.settings.account.view.SettingsAccountFragment
import net.jalvivia.android.tracker.AppTracker
import net.jalvivia.remoteconfig.MutableRemoteConfig
import net.jalvivia.remoteconfig.RemoteConfig
import net.jalvivia.stubs.api.ApiStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Chloe's email is not confirmed: the account block of the settings resends the validation mail. */
@RunWith(RobolectricTestRunner::class)
class RestrictedSettingsTest {

    private val standIn = ApiStandIn.start(0)

    @Before
    fun logIn() {
        // Reflection clears the registry's private instances map, so the lookups below build new
        // objects for this test's ApiStandIn.
        DependencyRegistry::class.java.getDeclaredField("instances").apply { isAccessible = true }
            .let { (it.get(DependencyRegistry) as MutableMap<*, *>).clear() }
        val config = DependencyRegistry.get<RemoteConfig>()
        (config as MutableRemoteConfig).save("__internal__", config.forNamespace("__internal__").all + standIn.internalConfig())
        // Logs in through the registry's AuthService; body!! fails the setup if the login is
        // refused.
        val tokens = DependencyRegistry.get<ServiceFactory>().get(AuthService::class.java)
            .login("chloe@example.test", "chloe-secret", null).body!!
        DependencyRegistry.get<TokenStore>().setToken(tokens.accessToken)
    }

    @After
    fun tearDown() = standIn.close()

    @Test
    fun theAccountBlockResendsTheValidationMail() {
        val services = DependencyRegistry.get<ServiceFactory>()
        // Every constructor argument is looked up in the registry after logIn has filled it.
        val factory = SettingsFragmentFactory(
            DependencyRegistry.get<AppRouter>(), DependencyRegistry.get<ExecutorFactory>(),
            services.get(MembersService::class.java), services.get(AccountService::class.java),
            services.get(AuthService::class.java), DependencyRegistry.get<CredentialStorage>(),
            DependencyRegistry.get<AccessTokenHolder>(), DependencyRegistry.get<TokenStore>(), DependencyRegistry.get<AppTracker>()
        )
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        // The theme is applied before setup, because setup runs onCreate and inflates the views; a
        // theme set later would not reach views already inflated.
        val host = controller.get().apply { setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar) }
        // The factory must be set before fragments are instantiated, because the fragment manager
        // builds them through it.
        host.supportFragmentManager.fragmentFactory = factory
        controller.setup()
        // commitNow adds the fragment synchronously, so fragments.single() below finds it.
        host.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, SettingsAccountFragment::class.java, null).commitNow()
        val account = host.supportFragmentManager.fragments.single() as SettingsAccountFragment
        val info = account.getBinding().userInfoBinding

        // Waits for the outer flipper to show child 0, then expects the status flipper still on
        // its first child before any click.
        awaitUntil { account.getBinding().flipper.displayedChild == 0 }
        assertEquals(0, info.statusFlipper.displayedChild)

        // Clicking deleteButton sends the resend request; the wait ends when statusFlipper moves
        // to child 1.
        info.deleteButton.performClick()
        awaitUntil { info.statusFlipper.displayedChild == 1 }
        // The message holds the email that logIn used.
        assertEquals("A validation mail was sent to chloe@example.test", info.emailStatusText.text.toString())
    }

    /**
     * Up to 600 rounds of 50 ms, about 30 seconds.
     */
    private fun awaitUntil(condition: () -> Boolean) {
        repeat(600) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(50)
        }
        throw AssertionError("the settings did not answer")
    }
}
