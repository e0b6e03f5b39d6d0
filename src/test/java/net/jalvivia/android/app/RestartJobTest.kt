package net.jalvivia.android.app

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Looper
import androidx.lifecycle.ProcessLifecycleOwnerInitializer
import java.time.Duration
import net.jalvivia.android.api.xl.CredentialStorage
import net.jalvivia.android.api.xl.TokenStore
import net.jalvivia.android.api.xl.models.Credential
import net.jalvivia.android.awaitOnMain
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.signInFromStart
import net.jalvivia.android.unlogged.splash.SplashActivity
import net.jalvivia.stubs.api.ApiStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Alice signed in, then the app restarted: the foreground renewal keeps her signed in and the launcher opens home. */
@RunWith(RobolectricTestRunner::class)
class RestartJobTest {

    private val standIn = ApiStandIn.start(0)
    private var splash: ActivityController<out Activity>? = null

    @After
    fun tearDown() {
        // The process lifecycle is the JVM's: back to stopped, so later tests' applications don't start theirs.
        splash?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        standIn.close()
        // The registry is the JVM's too: the next test's application must not get this one's web socket manager.
        clearRegistry()
    }

    private fun clearRegistry() = DependencyRegistry::class.java.getDeclaredField("instances").apply { isAccessible = true }
        .let { (it.get(DependencyRegistry) as MutableMap<*, *>).clear() }

    @Test
    fun afterARestartTheForegroundRenewalKeepsTheMemberSignedIn() {
        val app = RuntimeEnvironment.getApplication()
        val token = signInFromStart(standIn, "alice@example.test", "alice-secret")
        // The login screen remembers the credential it signed in with (LoginInteractor).
        DependencyRegistry.get<CredentialStorage>().saveCredential(Credential("alice@example.test", "alice-secret"))
        app.getSharedPreferences("onetrust_consent", 0).edit().putBoolean("banner_shown", true).commit()

        // The restart: a new application builds every component again from what is stored.
        clearRegistry()
        ExternalApplication().apply {
            ContextWrapper::class.java.getDeclaredMethod("attachBaseContext", Context::class.java)
                .apply { isAccessible = true }.invoke(this, app.baseContext)
            onCreate()
        }
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer::class.java)
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        splash = Robolectric.buildActivity(SplashActivity::class.java, launcher).setup()

        val store = DependencyRegistry.get<TokenStore>()
        awaitOnMain { (store.getToken() != token).takeIf { it } }
        assertNotNull("signed out by the renewal", store.getToken())
        assertEquals("/discover", awaitOnMain { shadowOf(splash!!.get()).nextStartedActivity }.data!!.path)
    }
}
