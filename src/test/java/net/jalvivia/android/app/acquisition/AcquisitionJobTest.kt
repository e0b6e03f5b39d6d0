/*
 * Drives a full cold launch through SplashActivity against a local ApiStandIn server, then replays
 * an Adjust attribution callback. It checks that the app turns the callback into a marketing code
 * and sends the campaign to the server exactly once. Before the launch, the test empties the
 * DependencyRegistry's private instances map by reflection, so every dependency is built fresh. It
 * then merges the server's internal settings into the remote config and marks the consent banner
 * as shown. The listener is called only after the splash finishes, because it is read from the
 * Adjust config the app set up on start.
 */
package net.jalvivia.android.app.acquisition

import android.content.Intent
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAttribution
import net.jalvivia.android.awaitOnMain
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.tracker.TrackerPreferences
import net.jalvivia.android.unlogged.splash.SplashActivity
import net.jalvivia.remoteconfig.MutableRemoteConfig
import net.jalvivia.remoteconfig.RemoteConfig
import net.jalvivia.stubs.api.ApiStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The attribution set-up that the launcher's campaign tracker (AcquisitionModule) starts, against the API stand-in. */
@RunWith(RobolectricTestRunner::class)
class AcquisitionJobTest {

    private val standIn = ApiStandIn.start(0)
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = standIn.close()

    @Test
    fun anAttributionReportedAfterTheStartGetsItsMarketingCodeFromTheServer() {
        DependencyRegistry::class.java.getDeclaredField("instances").apply { isAccessible = true }
            .let { (it.get(DependencyRegistry) as MutableMap<*, *>).clear() }
        val config = DependencyRegistry.get<RemoteConfig>()
        (config as MutableRemoteConfig).save("__internal__", config.forNamespace("__internal__").all + standIn.internalConfig())
        app.getSharedPreferences("onetrust_consent", 0).edit().putBoolean("banner_shown", true).commit()
        val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_MAIN)
            .addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)).setup().get()
        awaitOnMain { splash.takeIf { it.isFinishing } }

        // Adjust answers the install's attribution to the listener the app gave it on the start.
        Adjust.getDefaultInstance().config.onAttributionChangedListener.onAttributionChanged(AdjustAttribution().also {
            it.trackerName = "ads"; it.campaign = "summer"; it.adgroup = "young"; it.creative = "banner"
        })
        val campaign = DependencyRegistry.get<TrackerPreferences>()
        // The expected code joins campaign, adgroup and creative with hyphens; the tracker name is
        // not part of it.
        assertEquals("summer-young-banner", awaitOnMain { campaign.adjustMarketingCode })
        assertEquals(1, standIn.requests().count { it.requestUrl!!.queryParameter("campaign") == "summer" })
    }
}
