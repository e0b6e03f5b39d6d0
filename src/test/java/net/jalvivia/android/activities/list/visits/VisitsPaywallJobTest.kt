package net.jalvivia.android.activities.list.visits

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import java.nio.file.Files
import java.nio.file.Paths
import net.jalvivia.android.activities.list.visits.received.VisitsReceivedListFragment
import net.jalvivia.android.awaitOnMain
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.main.MainActivity
import net.jalvivia.android.members.list.MemberListIds
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.signInFromStart
import net.jalvivia.android.tap
import net.jalvivia.stubs.api.ApiStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** While the server sells the pass (new-deal mode), a free member's visits are refused (402) and shown blurred behind it. */
@RunWith(RobolectricTestRunner::class)
class VisitsPaywallJobTest {

    /**
     * The new-deal object is spliced in after the first configuration brace by plain text
     * replacement, so the seed must contain that exact text; if it does not, replaceFirst leaves
     * the copy unchanged.
     */
    private val standIn = Files.createTempFile("seed", ".json").let { seed ->
        Files.writeString(seed, Files.readString(Paths.get("stubs/api/seed.json")).replaceFirst("\"configuration\": {",
            "\"configuration\": {\"newdeal_configuration\": {\"contact_filter_eligibility_mode\": \"PASS\"},"))
        System.setProperty("stubs.api.seed", seed.toString())
        // The finally clears the property whether or not start throws, so it is not left set for
        // later tests in the same JVM.
        try { ApiStandIn.start(0) } finally { System.clearProperty("stubs.api.seed") }
    }

    @After
    fun tearDown() = standIn.close()

    /**
     * Depth-first: each fragment is followed by every fragment nested under it, at any depth.
     */
    private fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

    @Test
    fun aFreeMembersVisitorsShowBlurredAndTheButtonOpensThePass() {
        signInFromStart(standIn, "alice@example.test", "alice-secret", mapOf("new_deal" to mapOf("contact_filter_eligibility_mode" to "PASS")))
        val main = Robolectric.buildActivity(MainActivity::class.java, DependencyRegistry.get<AppRouter>().searchRoutes().searchHome()).setup().get()
        val visits = awaitOnMain {
            main.supportFragmentManager.all().filterIsInstance<VisitsReceivedListFragment>().firstOrNull()
                ?.takeIf { it.view != null && it.getBinding().flipper.displayedChild == 3 }
        }
        // The title row and Chloe, who visited Alice in the seed.
        val blurred = visits.getBinding().paymentList.findViewById<RecyclerView>(MemberListIds.contentRecyclerId)
        assertEquals(2, blurred.adapter!!.itemCount)
        tap(visits.getBinding().paymentList, "Get the pass")
        // nextStartedActivity returns null once the queue is empty, which ends the sequence; first
        // then throws if no started intent had the /payment path.
        val pass = generateSequence { shadowOf(main).nextStartedActivity }.first { it.data?.path == "/payment" }
        assertEquals("PASS", pass.data!!.getQueryParameter("productType"))
    }
}
