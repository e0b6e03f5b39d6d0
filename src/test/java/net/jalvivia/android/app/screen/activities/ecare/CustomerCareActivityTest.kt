package net.jalvivia.android.app.screen.activities.ecare

import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import net.jalvivia.android.ObservableFlag
import net.jalvivia.android.api.xl.ServiceFactory
import net.jalvivia.android.api.xl.TokenStore
import net.jalvivia.android.api.xl.services.AuthService
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.remoteconfig.MutableRemoteConfig
import net.jalvivia.remoteconfig.RemoteConfig
import net.jalvivia.stubs.api.ApiStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The customer-care FAQ screen as the settings' help link opens it (MediaRoutes.faqIntent), against the API stand-in. */
@RunWith(RobolectricTestRunner::class)
class CustomerCareActivityTest {

    private val standIn = ApiStandIn.start(0)
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = standIn.close()

    /**
     * beforeOpening runs after all setup that needs the server and just before the activity is
     * built, so a test can change the server's state, for example by closing it, without breaking
     * sign-in.
     */
    private fun openFaq(beforeOpening: () -> Unit = {}): CustomerCareActivity {
        DependencyRegistry::class.java.getDeclaredField("instances").apply { isAccessible = true }
            .let { (it.get(DependencyRegistry) as MutableMap<*, *>).clear() }
        val config = DependencyRegistry.get<RemoteConfig>()
        (config as MutableRemoteConfig).save("__internal__", config.forNamespace("__internal__").all + standIn.internalConfig())
        val services = DependencyRegistry.get<ServiceFactory>()
        DependencyRegistry.get<TokenStore>().setToken(
            services.get(AuthService::class.java).login("alice@example.test", "alice-secret", null).body!!.accessToken)
        DependencyRegistry.get<ObservableFlag>().value = true
        // The FAQ intent from the router is the same one the help link uses.
        val intent = DependencyRegistry.get<AppRouter>().mediaRoutes().faqIntent()
        // Resolving through the package manager checks that the manifest maps the intent to this
        // activity.
        assertEquals(CustomerCareActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name)
        beforeOpening()
        return Robolectric.buildActivity(CustomerCareActivity::class.java, intent).setup().get()
    }

    /**
     * Polls up to 400 rounds with 50 ms sleeps, about 20 seconds, idling the main looper, then
     * fails.
     */
    private fun awaitUntil(condition: () -> Boolean) {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(50)
        }
        throw AssertionError("the FAQ screen did not answer")
    }

    /**
     * Texts of all TextViews under the view, depth first.
     */
    private fun texts(view: View): List<String> = textViews(view).map { it.text.toString() }

    /**
     * Recurses through every ViewGroup child; views that are neither TextView nor ViewGroup add
     * nothing.
     */
    private fun textViews(view: View): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { textViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theHelpLinkOpensTheFaqPageTheServerNames() {
        val activity = openFaq()
        val webView = activity.binding.contentBinding.webView
        // Waits until the web view has been asked to load a URL.
        awaitUntil { shadowOf(webView).lastLoadedUrl != null }
        assertTrue(shadowOf(webView).lastLoadedUrl, shadowOf(webView).lastLoadedUrl.startsWith("https://help.example.test/faq?appVersion="))
    }

    @Test
    fun anUnreachableServerShowsTheErrorSnackbar() {
        val activity = openFaq { standIn.close() }
        // The expected message is the app string resource that this test reads.
        val message = app.getString(net.jalvivia.android.ecare.EcareStyles.style)
        awaitUntil { message in texts(activity.window.decorView) }
        // When the request fails, the web view is never given a URL.
        assertEquals(null, shadowOf(activity.binding.contentBinding.webView).lastLoadedUrl)
        // The message reads on the snackbar's background.
        val text = textViews(activity.window.decorView).single { it.text.toString() == message }
        // Walks up from the text's parent to the first ancestor with a background, which is taken
        // as the snackbar's.
        val bar = generateSequence(text.parent as View) { it.parent as? View }.first { it.background != null }
        // A ratio of at least 4.5 is the WCAG AA minimum for normal-size text; the background must
        // be a GradientDrawable with a color for this to read it.
        assertTrue(ColorUtils.calculateContrast(text.currentTextColor, (bar.background as GradientDrawable).color!!.defaultColor) >= 4.5)
    }
}
