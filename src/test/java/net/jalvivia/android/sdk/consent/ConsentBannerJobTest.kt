package net.jalvivia.android.sdk.consent

import android.app.AlertDialog
import android.content.Intent
import com.google.firebase.analytics.FirebaseAnalytics
import net.jalvivia.android.awaitOnMain
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.unlogged.splash.SplashActivity
import net.jalvivia.remoteconfig.MutableRemoteConfig
import net.jalvivia.remoteconfig.RemoteConfig
import net.jalvivia.stubs.api.ApiStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The consent banner as the launcher shows it on a fresh install, against the API stand-in. */
@RunWith(RobolectricTestRunner::class)
class ConsentBannerJobTest {

    private val standIn = ApiStandIn.start(0)
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        standIn.close()
        FirebaseAnalytics.getInstance(app).setAnalyticsCollectionEnabled(true)
    }

    @Test
    fun theSplashWaitsForTheBannerWhoseAnswerIsReadByTheAppThenOpensTheLanding() {
        DependencyRegistry::class.java.getDeclaredField("instances").apply { isAccessible = true }
            .let { (it.get(DependencyRegistry) as MutableMap<*, *>).clear() }
        val config = DependencyRegistry.get<RemoteConfig>()
        (config as MutableRemoteConfig).save("__internal__", config.forNamespace("__internal__").all + standIn.internalConfig())
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)

        val splash = Robolectric.buildActivity(SplashActivity::class.java, launcher).setup().get()
        val banner = awaitOnMain { (ShadowDialog.getLatestDialog() as AlertDialog?)?.takeIf { it.isShowing } }
        assertNull(shadowOf(splash).nextStartedActivity)

        banner.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertEquals("/unlogged/home", awaitOnMain { shadowOf(splash).nextStartedActivity }.data!!.path)
        assertEquals(true, DependencyRegistry.get<ConsentManager>().readGroupConsent("C0002"))
    }
}
