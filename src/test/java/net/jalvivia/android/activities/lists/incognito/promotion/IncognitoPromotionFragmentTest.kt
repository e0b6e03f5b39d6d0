package net.jalvivia.android.activities.lists.incognito.promotion

import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import net.jalvivia.android.activities.lists.incognito.promotion.get.IncognitoPromotionModule
import net.jalvivia.android.app.feature.RoutingFeatureFactory
import net.jalvivia.android.members.InlineExecutors
import net.jalvivia.android.members.standInServices
import net.jalvivia.android.socialevents.RecordingTracker
import net.jalvivia.remoteconfig.InMemoryRemoteConfig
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

/** A list screen that holds the promotion. */
class PromotionHostFragment : Fragment() {
    /**
     * The container is built in code with a fixed id, so a child fragment can be added to it
     * without a layout file.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = CONTAINER }

    companion object {
        const val CONTAINER = 0x0f0f0f
    }
}

@RunWith(RobolectricTestRunner::class)
class IncognitoPromotionFragmentTest {

    private val standIn = ApiStandIn.start(0)
    private val router = RoutingFeatureFactory().createRouting(RuntimeEnvironment.getApplication())
    private val tracker = RecordingTracker()
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    /**
     * The display count lives in the activity's shared preferences, so it starts empty in each
     * fresh Robolectric test.
     */
    private val counter = SharedPreferencesDisplayCountStore { activity.getSharedPreferences("incognito_promotion", 0) }
    private val host = PromotionHostFragment()

    @After
    fun tearDown() = standIn.close()

    private fun show(email: String, password: String): IncognitoPromotionFragment {
        // The host must be attached and have its view before its container id can receive the
        // child. Both commits are synchronous.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        val services = standInServices(standIn, email, password)
        val fragment = IncognitoPromotionFragment(router, tracker, InMemoryRemoteConfig(), counter,
            IncognitoViewModelFactory(InlineExecutors, IncognitoPromotionModule(services)))
        host.childFragmentManager.beginTransaction().add(PromotionHostFragment.CONTAINER, fragment).commitNow()
        // Idles the main looper so work posted during the commit runs before the test inspects the
        // fragment.
        shadowOf(Looper.getMainLooper()).idle()
        return fragment
    }

    @Test
    fun anEligibleMemberSeesThePromotionAndATapOpensTheIncognitoProduct() {
        val fragment = show("alice@example.test", "alice-secret")

        assertEquals(View.VISIBLE, fragment.requireView().visibility)
        assertEquals(1, counter.getDisplayCount())
        fragment.requireView().performClick()
        // filterEquals compares action, data, type, class and categories, but not extras.
        assertTrue(router.productRoutes().productPage("NRC_INCOGNITO", "1068").filterEquals(shadowOf(activity).nextStartedActivity))
        // Events must be recorded in this order: the display, then the click.
        assertEquals(listOf("Layer/Display/Incognito", "Layer/Click/Incognito"), tracker.events)
    }

    @Test
    fun aPremiumMemberIsNotOfferedIncognito() {
        show("bruno@example.test", "bruno-secret")

        // No child fragment remains under the host, so the promotion removed itself.
        assertTrue(host.childFragmentManager.fragments.isEmpty())
    }
}
