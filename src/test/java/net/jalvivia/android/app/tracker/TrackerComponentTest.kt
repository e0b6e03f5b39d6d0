/*
 * Builds TrackerComponent in Robolectric from a hand-made AppComponent and a
 * RemoteConfigComponentImpl, then checks where screen views are sent and where campaign state is
 * kept. The AppComponent supplies the real application, a UTC clock, the French locale, shared
 * preferences and an event bus. executorFactory and brandResources throw, so any path under test
 * that needs them fails. The first test switches a remote flag and the opt-in to route screens to
 * Solraren; the second shows that a new component reads what an earlier one wrote.
 */
package net.jalvivia.android.app.tracker

import android.app.Application
import com.google.firebase.analytics.FirebaseAnalytics
import com.solraren.android.Solraren
import net.jalvivia.android.app.ApiConfiguration
import net.jalvivia.android.app.AppConfiguration
import java.time.Clock
import java.util.Locale
import net.jalvivia.android.app.AppComponent
import net.jalvivia.android.event.bus.EventBusImpl
import net.jalvivia.android.preferences.SharedPreferencesFactoryImpl
import net.jalvivia.android.app.feature.RemoteConfigComponentImpl
import net.jalvivia.android.app.feature.RemoteConfigModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TrackerComponentTest {

    private val application: Application = RuntimeEnvironment.getApplication()
    private val appComponent = object : AppComponent {
        override fun context() = application
        override fun clock(): Clock = Clock.systemUTC()
        override fun locale(): Locale = Locale.FRANCE
        override fun executorFactory() = throw UnsupportedOperationException()
        override fun sharedPreferencesFactory() = SharedPreferencesFactoryImpl(application)
        override fun eventBus() = EventBusImpl()
        override fun brandResources() = throw UnsupportedOperationException()
    }
    private val remoteConfig = RemoteConfigComponentImpl(RemoteConfigModule(), appComponent, object : AppConfiguration {
        override fun apiConfiguration() = ApiConfiguration("http", "localhost", "localhost", "ws", "localhost")
    })
    private val trackers = TrackerComponent(TrackerModule(), appComponent, remoteConfig)

    @Test
    fun screensGoToAnalyticsAndToSolrarenOnlyWhileItsFlagIsOn() {
        // currentScreen is static, so it is reset to stop a value left by another test from
        // satisfying the null check.
        Solraren.currentScreen = null
        FirebaseAnalytics.getInstance(application).setAnalyticsCollectionEnabled(true) // consent given
        trackers.analyticsSink.trackScreen("home")
        assertEquals("openScreen", FirebaseAnalytics.getInstance(application).events.last().first)
        assertNull(Solraren.currentScreen)

        // After the flag is saved, the screen logger is started and then opted in. Only screens
        // tracked after these steps are expected to reach Solraren.
        remoteConfig.getConfigReader().save("feature-flip", mapOf("content_square" to true))
        trackers.screenLogger.start()
        trackers.screenLogger.setOptIn(true)
        trackers.analyticsSink.trackScreen("search")
        assertEquals("search", Solraren.currentScreen)
    }

    @Test
    fun campaignStateIsKeptAcrossStores() {
        trackers.trackingFacade.adjustMarketingCode = "CMK1"
        // A second component, built from the same modules, reads the code written through the
        // first, so the value is kept outside the component instance.
        assertEquals("CMK1", TrackerComponent(TrackerModule(), appComponent, remoteConfig).trackingFacade.adjustMarketingCode)
    }
}
