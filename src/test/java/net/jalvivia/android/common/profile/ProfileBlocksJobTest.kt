/*
 * Runs the signed-in member's full profile screen against the server ApiStandIn starts, and waits
 * until its blocks show the expected texts. The test signs in and installs a FragmentFactory that
 * builds ProfileFullUserFragment from DependencyRegistry. It then commits the fragment into the
 * activity's content view and polls with awaitOnMain. shownTexts walks the view tree and collects
 * the text of each visible TextView, which the wait compares with the expected list.
 */
package net.jalvivia.android.common.profile

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentFactory
import net.jalvivia.android.R
import net.jalvivia.android.app.home.ProfileFullUserFactory
import net.jalvivia.android.awaitOnMain
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.signInFromStart
import net.jalvivia.android.user.profile.view.ProfileFullUserFragment
import net.jalvivia.stubs.api.ApiStandIn
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Texts of the shown TextViews under this view. */
fun View.shownTexts(): List<String> = when {
    // isShown is false when this view or any ancestor is not visible, or when the view is not
    // attached, so a hidden branch is skipped whole.
    !isShown -> emptyList()
    this is TextView -> listOf(text.toString())
    // Children are visited in index order, so the texts follow the tree's order.
    this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).shownTexts() }
    else -> emptyList()
}

/** Bruno (seed: an audio-call badge, a free-time announce, vaccinated) opens his own profile as HomeRegistration.kt registers it. */
@RunWith(RobolectricTestRunner::class)
class ProfileBlocksJobTest {

    /**
     * Started for each test instance and closed in tearDown, so tests do not share a running
     * server.
     */
    private val standIn = ApiStandIn.start(0)

    @After
    fun tearDown() = standIn.close()

    @Test
    fun callBadgesThematicAnnouncesAndVaccineShowFromTheMember() {
        signInFromStart(standIn, "bruno@example.test", "bruno-secret")
        val app = RuntimeEnvironment.getApplication()
        val injection = DependencyRegistry
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        // The theme is applied to the activity before controller.setup() creates its views.
        val host = controller.get().apply { setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar) }
        // The factory must be installed before the transaction below so the fragment manager uses
        // it. Any other class name falls back to the default instantiation.
        host.supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
                if (className == ProfileFullUserFragment::class.java.name) ProfileFullUserFragment(
                    tracker = injection.get(), router = injection.get(), abTastyRepository = injection.get(),
                    executorFactory = injection.get(), viewModelFactory = ProfileFullUserFactory(injection, app.resources, app)
                ) else super.instantiate(classLoader, className)
        }
        controller.setup()
        host.supportFragmentManager.beginTransaction().replace(android.R.id.content, ProfileFullUserFragment::class.java, null).commitNow()

        // Only the thematic announce comes from a string resource; the other three texts are
        // literal values from the member's data.
        val expected = listOf("Call Bruno", app.getString(R.string.thematic_announce_free_time), "Vinyl fairs", "Vaccinated")
        // takeIf yields null while any expected text is still missing. containsAll ignores order
        // and extra texts.
        awaitOnMain { host.window.decorView.shownTexts().takeIf { it.containsAll(expected) } }
    }
}
