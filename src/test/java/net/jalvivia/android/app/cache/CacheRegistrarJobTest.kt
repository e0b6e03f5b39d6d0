package net.jalvivia.android.app.cache

import android.view.View
import net.jalvivia.android.awaitOnMain
import net.jalvivia.android.bottomnavigationview.BottomNavigationFragment
import net.jalvivia.android.bottomnavigationview.TextBottomNavigationBar
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.inbox.InboxFragment
import net.jalvivia.android.inbox.conversation.ConversationFragment
import net.jalvivia.android.main.MainActivity
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.signInFromStart
import net.jalvivia.stubs.api.ApiStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The cache listeners that registerCaches joins to the app's cache provider, seen from the main screen: a thread
 * read on the server marks the messages counter stale, so the tab bar fetches the counters again.
 */
@RunWith(RobolectricTestRunner::class)
class CacheRegistrarJobTest {

    private val standIn = ApiStandIn.start(0)

    @After
    fun tearDown() = standIn.close()

    @Test
    fun aThreadReadInTheMainScreenClearsTheInboxBadgeThroughANewCountersRequest() {
        // Bruno's last message to Alice is unread: her inbox tab (3) shows 1.
        signInFromStart(standIn, "alice@example.test", "alice-secret")
        val controller = Robolectric.buildActivity(MainActivity::class.java,
            DependencyRegistry.get<AppRouter>().conversationRoutes().conversationList()).setup()
        val main = controller.get()
        val bar = (main.supportFragmentManager.findFragmentByTag("bottom_navigation_bar") as BottomNavigationFragment)
        fun badge() = (bar.view as TextBottomNavigationBar?)?.tabs?.get(3)?.titleView
        assertEquals("1", awaitOnMain { badge()?.takeIf { it.visibility == View.VISIBLE } }.text.toString())
        fun countersRequests() = standIn.requests().count { it.method == "GET" && it.path!!.startsWith("/interactions/counters") }
        val before = countersRequests()

        val inbox = awaitOnMain { main.supportFragmentManager.fragments.filterIsInstance<InboxFragment>().singleOrNull() }
        val threads = inbox.getBinding().emptyBinding.threadsBinding.recycler
        awaitOnMain { threads.adapter?.itemCount?.takeIf { it == 1 } }
        threads.measure(0, 0)
        threads.layout(0, 0, 1000, 2000)
        threads.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        controller.newIntent(shadowOf(main).nextStartedActivity)
        awaitOnMain { main.supportFragmentManager.fragments.filterIsInstance<ConversationFragment>().singleOrNull() }

        // The conversation marks the thread read; the ReadThread listener invalidates the messages counter.
        awaitOnMain { badge()?.takeIf { it.visibility == View.GONE } }
        assertTrue(countersRequests() > before)
    }
}
