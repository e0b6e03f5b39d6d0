/*
 * Follows a user journey through MainActivity. The member signs in, opens a profile-swipe link for
 * member 1002 and waits for the member card. From the card it opens the referential list dialog,
 * then taps the message button of the dialog's interaction bar. Each step waits with awaitOnMain
 * on a lambda that returns null until the expected fragment or view exists. The last steps check
 * that the dialog leaves the card and that a started activity carries the member id.
 */
package net.jalvivia.android.common.profile.reflist

import android.view.View
import android.view.ViewGroup
import android.widget.ViewFlipper
import net.jalvivia.android.R
import net.jalvivia.android.awaitOnMain
import net.jalvivia.android.common.profile.interactions.view.ProfileInteractionsFragment
import net.jalvivia.android.common.profile.reflist.view.ProfileReflistDetailFragment
import net.jalvivia.android.common.profile.reflist.view.ProfileReflistView
import net.jalvivia.android.common.profile.shownTexts
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.main.MainActivity
import net.jalvivia.android.one.profile.view.member.view.OneProfileViewMemberFragment
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.signInFromStart
import net.jalvivia.stubs.api.ApiStandIn
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Alice opens Bruno's card from its `/profile-swipe/…` link, then the card's full referential list with its interaction bar. */
@RunWith(RobolectricTestRunner::class)
class ProfileReflistDetailJobTest {

    /**
     * Started for each test instance and closed in tearDown.
     */
    private val standIn = ApiStandIn.start(0)

    @After
    fun tearDown() = standIn.close()

    /**
     * Yields this view first, then every descendant depth first. The sequence is lazy, so first()
     * stops walking at the first match.
     */
    private fun View.descendants(): Sequence<View> =
        sequenceOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { g.getChildAt(it).descendants() } } ?: emptySequence())

    @Test
    fun theCardsListOpensFullScreenWithTheBarWhoseMessageOpensTheConversation() {
        signInFromStart(standIn, "alice@example.test", "alice-secret")
        // The app's router builds the deep link, so the test follows whatever link format the app
        // uses.
        val link = DependencyRegistry.get<AppRouter>().profileSwipeRoutes().displayProfileSwipe("behaviour", "1002")
        // The link is the launch intent, so MainActivity routes it during setup.
        val main = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()
        val card = awaitOnMain {
            // A card is only taken once its member_flipper shows child 1, so the lookup also waits
            // past the card's other state.
            main.supportFragmentManager.findFragmentByTag("profile-swipe/behaviour")?.childFragmentManager?.fragments
                ?.filterIsInstance<OneProfileViewMemberFragment>()
                ?.firstOrNull { it.aboId == "1002" && it.view?.findViewById<ViewFlipper>(R.id.member_flipper)?.displayedChild == 1 }
        }
        // "View more" shows from eight items on (Bruno has fewer); its click opens the dialog.
        card.requireView().descendants().filterIsInstance<ProfileReflistView>().first().findViewById<View>(R.id.refListViewMore).performClick()

        // The dialog is a child fragment of the card, found by its tag.
        val dialog = awaitOnMain { card.childFragmentManager.findFragmentByTag("ProfileReflistDetailFragment") as? ProfileReflistDetailFragment }
        // The bar is the dialog's ProfileInteractionsFragment, and its view must exist before it
        // can be clicked.
        val bar = awaitOnMain { dialog.childFragmentManager.fragments.filterIsInstance<ProfileInteractionsFragment>().firstOrNull()?.view }
        // Both tab titles come from string resources, so the check follows the texts of the
        // current configuration.
        val titles = RuntimeEnvironment.getApplication().run { listOf(getString(R.string.profile_reflist_profile), getString(R.string.profile_reflist_search)) }
        awaitOnMain { dialog.requireView().shownTexts().takeIf { it.containsAll(titles) } }

        bar.findViewById<View>(R.id.interactions_first_button).performClick()
        // Waits until the dialog fragment is no longer in the card's fragment manager after the
        // message tap.
        awaitOnMain { Unit.takeIf { card.childFragmentManager.findFragmentByTag("ProfileReflistDetailFragment") == null } }
        // The started activity is read from MainActivity's shadow, and its data must contain the
        // member id.
        val started = shadowOf(main).nextStartedActivity
        assertTrue(started.dataString, started.dataString!!.contains("1002"))
    }
}
