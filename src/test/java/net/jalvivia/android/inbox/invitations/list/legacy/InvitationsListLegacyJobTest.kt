package net.jalvivia.android.inbox.invitations.list.legacy

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import net.jalvivia.android.api.xl.ServiceFactory
import net.jalvivia.android.api.xl.services.InteractionExclusionsService
import net.jalvivia.android.api.xl.models.enums.Direction
import net.jalvivia.android.api.xl.models.enums.InteractionList
import net.jalvivia.android.flow.care.CareDialogFragment
import android.widget.ListView
import net.jalvivia.android.R
import net.jalvivia.android.app.home.HomeRouter
import net.jalvivia.android.app.sharedpreferences.SharedPreferencesFactory
import net.jalvivia.android.app.home.registerInboxModules
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.inbox.invitations.InvitationsIds
import net.jalvivia.android.inbox.tokenFor
import net.jalvivia.android.inbox.invitations.cards.conversation.ui.ConversationCardFragment
import net.jalvivia.android.inbox.invitations.decline.ui.DeclineFragment
import net.jalvivia.android.inbox.invitations.list.legacy.ui.InvitationsListLegacyFragment
import net.jalvivia.android.popup.PopupModel
import net.jalvivia.android.popup.PopupRule
import net.jalvivia.stubs.api.ApiStandIn
import net.jalvivia.android.signInFromStart
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The legacy received-invitations list as the inbox registration builds it, against the API stand-in. */
@RunWith(RobolectricTestRunner::class)
class InvitationsListLegacyJobTest {

    private val standIn = ApiStandIn.start(0)
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        signInFromStart(standIn, "bruno@example.test", "bruno-secret")
        DependencyRegistry.registerInstance(PopupModel::class.java, object : PopupModel {
            override val rules = emptyList<PopupRule>()
        })
    }

    @After
    fun tearDown() = standIn.close()

    /** The list goes in the screen's fragment container, built by the inbox registration. */
    private fun openList(): Pair<AppCompatActivity, InvitationsListLegacyFragment> {
        // The content is a bare FrameLayout carrying the container id, so the list can attach
        // without any app layout.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setContentView(FrameLayout(activity).apply { id = InvitationsIds.FRAGMENT_CONTAINER })
        // The factory is set before instantiate is called, so the list is built by the inbox
        // registration rather than by the default fragment factory.
        activity.supportFragmentManager.fragmentFactory = HomeRouter().apply { registerInboxModules(DependencyRegistry, app.resources) }
        val list = activity.supportFragmentManager.fragmentFactory
            .instantiate(app.classLoader, InvitationsListLegacyFragment::class.java.name) as InvitationsListLegacyFragment
        // commitNow attaches the list synchronously on the resumed activity, so its view exists
        // when this method returns.
        activity.supportFragmentManager.beginTransaction().add(InvitationsIds.FRAGMENT_CONTAINER, list).commitNow()
        return activity to list
    }

    /**
     * Polls up to 1000 times, idling the main looper and then sleeping 20 ms, so it gives up after
     * about 20 seconds. It returns silently on timeout and leaves the following assertions to
     * fail.
     */
    private fun waitUntil(condition: () -> Boolean) {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
    }

    /**
     * Collects texts depth-first in child order. Any TextView subclass, such as a Button, counts
     * as text, and other views that are not groups add nothing.
     */
    private fun textsIn(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { textsIn(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Null while no conversation card fragment is attached, which is how the tests see a card
     * leave.
     */
    private fun card(list: InvitationsListLegacyFragment) =
        list.childFragmentManager.fragments.filterIsInstance<ConversationCardFragment>().firstOrNull()

    /**
     * Reads server state outside the app, fetching a new token for the receiving member on every
     * call.
     */
    private fun serverGet(path: String): String {
        val token = standIn.tokenFor("bruno@example.test", "bruno-secret")
        return OkHttpClient().newCall(
            Request.Builder().url(standIn.baseUrl() + path).header("Authorization", "Bearer $token").build()
        ).execute().use { it.body!!.string() }
    }

    private fun invitationsLeft() = serverGet("/inbox/invitations")

    @Test
    fun theReceivedInvitationShowsItsCardAndADeclineThroughTheGuideRemovesItOnTheServer() {
        val (activity, list) = openList()
        // Waits until the card's view holds the invitation's question, which means the load has
        // finished and the card has rendered.
        waitUntil { card(list)?.view?.let { textsIn(it).contains("Which film did you see last?") } == true }
        assertEquals("1 invitation", list.getBinding().toolbar.title)
        assertTrue(textsIn(card(list)!!.requireView()).contains("Chloe"))

        // The first decline opens the guide over the list; its button declines on the server.
        card(list)!!.getBinding().cancelButton.performClick()
        // A lambda, so every call looks the guide up again after transactions change the fragment
        // list.
        val guide = { activity.supportFragmentManager.fragments.filterIsInstance<DeclineFragment>().firstOrNull() }
        waitUntil { guide()?.view != null }
        guide()!!.requireView().findViewById<View>(net.jalvivia.android.inbox.invitations.R.id.invitations_decline_confirm).performClick()

        // Back on the list, the refreshed invitations are empty.
        waitUntil { guide() == null && list.view != null && list.getBinding().listFlipper.displayedChild == 2 }
        assertNull(guide())
        assertEquals(2, list.getBinding().listFlipper.displayedChild)
        assertTrue(invitationsLeft().contains("\"count\":0"))
    }

    @Test
    fun onceTheGuideWasSeenADeclineGoesStraightToTheServerAndTheCardLeaves() {
        // Marking the guide as shown before the list opens makes the decline skip the guide.
        // commit, unlike apply, has written the value by the time the list reads it.
        DependencyRegistry.get<SharedPreferencesFactory>().getSharedPreferences("inbox_invitation_decline")
            .edit().putBoolean("decline_guide_shown", true).commit()
        val (activity, list) = openList()
        waitUntil { card(list)?.view != null }

        card(list)!!.getBinding().cancelButton.performClick()
        waitUntil { card(list) == null && list.getBinding().listFlipper.displayedChild == 2 }
        assertNull(card(list))
        assertTrue(activity.supportFragmentManager.fragments.none { it is DeclineFragment })
        assertEquals(2, list.getBinding().listFlipper.displayedChild)
        assertTrue(invitationsLeft().contains("\"count\":0"))
    }

    @Test
    fun whenTheInvitationsCannotBeLoadedTheListShowsItsErrorChildWithTheMessageAndNoCard() {
        standIn.close()
        val (_, list) = openList()

        waitUntil { list.getBinding().listFlipper.displayedChild == 1 }
        assertEquals(1, list.getBinding().listFlipper.displayedChild)
        assertEquals(app.getString(R.string.generic_error), list.getBinding().headerLayout.headerTitle.text.toString())
        assertNull(card(list))
    }

    /** Picks [title] in the card's overflow menu, through the list the appcompat popup shows. */
    private fun ConversationCardFragment.pickMenuItem(title: String) {
        getBinding().moreButton.performClick()
        // Returns the first ListView found depth-first inside the popup's content, because the
        // list may sit below other views.
        fun listIn(view: View): ListView? = view as? ListView ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { listIn(g.getChildAt(it)) } }
        val items = listIn(shadowOf(app).latestPopupWindow.contentView)!!
        // Throws NoSuchElementException if no item carries that title.
        val position = (0 until items.adapter.count).first { (items.adapter.getItem(it) as android.view.MenuItem).title == title }
        items.performItemClick(null, position, position.toLong())
    }

    @Test
    fun theCardMenuReportsThroughTheCareDialogAndBlocksOnTheServer() {
        val (_, list) = openList()
        waitUntil { card(list)?.view?.let { textsIn(it).contains("Chloe") } == true }

        card(list)!!.pickMenuItem("Report")
        // The care dialog is only dismissed, so the test goes on to Block without submitting a
        // report.
        waitUntil { list.childFragmentManager.findFragmentByTag("REPORT_INVITATION_DIALOG_FRAGMENT_TAG") is CareDialogFragment }
        (list.childFragmentManager.findFragmentByTag("REPORT_INVITATION_DIALOG_FRAGMENT_TAG") as CareDialogFragment).dismiss()

        card(list)!!.pickMenuItem("Block")
        // Waits both for the card to leave and for the server to report no invitations, so the
        // assertions below see a settled state.
        waitUntil { card(list) == null && invitationsLeft().contains("\"count\":0") }
        assertNull(card(list))
        assertTrue(invitationsLeft().contains("\"count\":0"))
        // Confirms the block through the app's own service factory, asking for blocked profiles in
        // the sent direction, and expects exactly one.
        val blocked = DependencyRegistry.get<ServiceFactory>().get(InteractionExclusionsService::class.java)
            .getInteractions(InteractionList.BLOCKED_PROFILES, Direction.SENT).body!!.interactions
        assertEquals(1, blocked.size)
    }
}
