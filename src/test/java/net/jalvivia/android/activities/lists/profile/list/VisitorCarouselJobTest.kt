package net.jalvivia.android.activities.lists.profile.list

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import net.jalvivia.android.ObservableFlag
import net.jalvivia.android.activities.empty.feed.EmptyFeedFragment
import net.jalvivia.android.R
import net.jalvivia.android.api.xl.ServiceFactory
import net.jalvivia.android.api.xl.TokenStore
import net.jalvivia.android.api.xl.models.enums.Direction
import net.jalvivia.android.api.xl.models.enums.InteractionList
import net.jalvivia.android.api.xl.services.InteractionExclusionsService
import net.jalvivia.android.api.xl.services.AuthService
import net.jalvivia.android.api.xl.services.ContactFilterService
import net.jalvivia.android.api.xl.models.apixl.contactfilters.JsonContactFilter
import net.jalvivia.android.api.xl.models.apixl.contactfilters.JsonContactFilters
import net.jalvivia.android.activities.list.visits.VisitsViewIds
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.main.MainActivity
import net.jalvivia.android.flow.care.CareDialogFragment
import net.jalvivia.android.flow.care.FlowCareIds
import net.jalvivia.android.profile.full.card.ProfileCardFragment
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.remoteconfig.MutableRemoteConfig
import net.jalvivia.remoteconfig.RemoteConfig
import net.jalvivia.stubs.api.ApiStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The visits list's link opens in MainActivity; a tapped visitor opens the carousel with the visitor's full card. */
@RunWith(RobolectricTestRunner::class)
class VisitorCarouselJobTest {

    private val standIn = ApiStandIn.start(0)

    @Before
    fun signInAsAlice() {
        DependencyRegistry::class.java.getDeclaredField("instances").apply { isAccessible = true }
            .let { (it.get(DependencyRegistry) as MutableMap<*, *>).clear() }
        // The config is fetched only after the registry is cleared, so the saves below go to a
        // freshly created instance.
        val config = DependencyRegistry.get<RemoteConfig>() as MutableRemoteConfig
        config.save("__internal__", (config as RemoteConfig).forNamespace("__internal__").all + standIn.internalConfig())
        // The server's flag that sends a tapped visitor to the carousel instead of the full profile.
        config.save("feature-flip", mapOf("internal_opv_from_list" to true))
        val tokens = DependencyRegistry.get<ServiceFactory>().get(AuthService::class.java).login("alice@example.test", "alice-secret", null).body!!
        DependencyRegistry.get<TokenStore>().setToken(tokens.accessToken)
        DependencyRegistry.get<ObservableFlag>().value = true
    }

    @After
    fun tearDown() = standIn.close()

    /**
     * Throws after 800 polls of 25 ms (about 20 s of sleep), so a callers' wait either yields a
     * value or fails the test.
     */
    private fun <T> await(what: () -> T?): T {
        repeat(800) {
            shadowOf(Looper.getMainLooper()).idle()
            what()?.let { return it }
            Thread.sleep(25)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun aTappedVisitorOpensTheCarouselOnTheirCard() {
        val card = openChloesCard().requireView()
        assertEquals("Chloe", card.findViewById<TextView>(R.id.header_nickname).text.toString())
    }

    /** A gentleman's card shows his badge: Bruno, who holds it, visited Chloe in the seed. */
    @Test
    fun aGentlemanVisitorsCardShowsHisBadge() {
        val services = DependencyRegistry.get<ServiceFactory>()
        // Chloe's token replaces Alice's, and the carousel flag is saved again beside the badge
        // flag.
        DependencyRegistry.get<TokenStore>().setToken(services.get(AuthService::class.java).login("chloe@example.test", "chloe-secret", null).body!!.accessToken)
        (DependencyRegistry.get<RemoteConfig>() as MutableRemoteConfig).save("feature-flip", mapOf("internal_opv_from_list" to true, "gentleman_badge" to true))
        val card = openChloesCard("Bruno")
        // The only check is this wait: it fails by timing out if the badge never becomes visible.
        await { card.view?.findViewById<View>(R.id.header_gentleman_badge)?.takeIf { it.visibility == View.VISIBLE } }
    }

    /** Chloe's (or [visitor]'s) loaded card in the carousel, opened from her row of the visits list. */
    private fun openChloesCard(visitor: String = "Chloe"): ProfileCardFragment {
        val controller = Robolectric.buildActivity(MainActivity::class.java,
            DependencyRegistry.get<AppRouter>().searchRoutes().searchHome()).setup()
        val main = controller.get()

        // Chloe visited Alice in the seed: her row is tapped in the visits list.
        val row = await {
            // Only position 0 is examined, so the wanted visitor must be the first row. Its title
            // must begin with the nickname.
            main.findViewById<RecyclerView>(R.id.memberListRecycler)?.findViewHolderForAdapterPosition(0)?.itemView
                ?.takeIf { it.findViewById<TextView>(R.id.simpleMemberTitle)?.text?.startsWith(visitor) == true }
        }
        row.performClick()
        // The row click only queues an intent. It is checked to resolve to MainActivity and then
        // fed back to the same activity through newIntent.
        val link = shadowOf(main).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        controller.newIntent(link)

        // The carousel shows Chloe's loaded card.
        return await {
            // The card counts as loaded once its flipper shows child index 1, inside the fragment
            // tagged profile-display-from-visits.
            main.supportFragmentManager.findFragmentByTag("profile-display-from-visits")?.childFragmentManager?.fragments
                ?.filterIsInstance<ProfileCardFragment>()?.firstOrNull()
                ?.takeIf { it.view?.findViewById<ViewFlipper>(R.id.profile_card_flipper)?.displayedChild == 1 }
        }
    }

    /** A visitor's link that comes while Bruno's visits list shows no one opens the visitor's card. */
    @Test
    fun aVisitorsLinkOpenedOverAnEmptyVisitsListShowsTheirCard() {
        DependencyRegistry.get<TokenStore>().setToken(DependencyRegistry.get<ServiceFactory>().get(AuthService::class.java).login("bruno@example.test", "bruno-secret", null).body!!.accessToken)
        val controller = Robolectric.buildActivity(MainActivity::class.java, DependencyRegistry.get<AppRouter>().searchRoutes().searchHome()).setup()
        val main = controller.get()
        // Waiting for the shown empty feed first makes sure the link arrives over an empty visits
        // list, which is the case under test.
        await { main.supportFragmentManager.all().filterIsInstance<EmptyFeedFragment>().firstOrNull { it.view?.isShown == true } }
        // The link carries member id 1003, and the wait below expects that card to show the
        // nickname Chloe.
        controller.newIntent(DependencyRegistry.get<AppRouter>().searchRoutes().searchWithQuery("1003"))
        await {
            main.supportFragmentManager.findFragmentByTag("profile-display-from-visits")?.childFragmentManager?.fragments
                ?.filterIsInstance<ProfileCardFragment>()?.firstOrNull()?.view?.findViewById<TextView>(R.id.header_nickname)
                ?.takeIf { it.text.toString() == "Chloe" }
        }
        // A last idle drains any work still posted after the card appears.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theReportItemOfTheCardReportsTheMemberAndBlocksHerOnTheServer() {
        val card = openChloesCard()
        // The report is started from the card toolbar's menu item, as a user's tap would.
        card.getBinding().contentBinding.toolbar.menu.performIdentifierAction(R.id.menu_report, 0)

        val dialog = card.childFragmentManager.findFragmentByTag("REPORT_PROFILE_DIALOG_FRAGMENT_TAG") as CareDialogFragment
        with(dialog.getBinding()) {
            // The dialog is driven step by step: the radioButton3Id option is chosen and
            // confirmed, then a message is typed and the form is confirmed.
            inputBinding.radioGroup.check(FlowCareIds.radioButton3Id)
            inputBinding.confirmButton.performClick()
            formBinding.inputField.setText("hi")
            formBinding.confirmButton.performClick()
            // The server took the report: the dialog offers to block her.
            await { flipper.takeIf { it.displayedChild == 2 } }
            // The submit button of the status step is the one that offers to block.
            statusBinding.submitButton.performClick()
        }
        // Success is read on the server: Chloe's id 1003 must appear in the sent blocked-profiles
        // list.
        await { sent(InteractionList.BLOCKED_PROFILES).takeIf { "1003" in it } }
    }

    private fun exclusions() = DependencyRegistry.get<ServiceFactory>().get(InteractionExclusionsService::class.java)
    /**
     * mapNotNull drops interactions with no links or no aboId, so only ids are compared.
     */
    private fun sent(list: InteractionList) = exclusions().getInteractions(list, Direction.SENT).body!!.interactions.mapNotNull { it.links?.aboId }

    /** Chloe's row (she visited Alice in the seed) in the visits list, opened by its link in MainActivity. */
    private fun chloesRow(main: MainActivity, shows: (View) -> Boolean = { true }) = await {
        main.findViewById<RecyclerView>(R.id.memberListRecycler)?.findViewHolderForAdapterPosition(0)?.itemView
            ?.takeIf { it.findViewById<TextView>(R.id.simpleMemberTitle)?.text?.startsWith("Chloe") == true && shows(it) }
    }
    private fun openVisits() = Robolectric.buildActivity(MainActivity::class.java,
        DependencyRegistry.get<AppRouter>().searchRoutes().searchHome()).setup().get()
    /**
     * Looks only at the direct children of simpleMemberInteractions. null means no child carries
     * that content description.
     */
    private fun button(row: View, description: String) =
        row.findViewById<ViewGroup>(R.id.simpleMemberInteractions).children.firstOrNull { it.contentDescription == description }

    @Test
    fun theLikeButtonOfAVisitorsRowLikesTheVisitor() {
        val main = openVisits()
        button(chloesRow(main), "Like")!!.performClick()
        // The like is confirmed on the server before the row's look is checked.
        await { sent(InteractionList.FAVORITES).takeIf { "1003" in it } }
        // The row shows the like as done.
        chloesRow(main) { row -> button(row, "Like")?.let { it.isSelected && !it.isEnabled } == true }
    }

    @Test
    fun aBlockedVisitorsRowOffersUnblockAndUnblocks() {
        // Alice blocked Chloe in an earlier session.
        assertEquals(true, exclusions().putInteractionExclusions("1003").isSuccessful)
        val main = openVisits()
        // A blocked row shows the unblock button and has no Like button.
        val row = chloesRow(main) { it.findViewById<View>(R.id.simpleMemberUnblockButton).visibility == View.VISIBLE && button(it, "Like") == null }
        row.findViewById<View>(R.id.simpleMemberUnblockButton).performClick()
        // Waits until the server's sent blocked list is empty.
        await { exclusions().getInteractions(InteractionList.BLOCKED_PROFILES, Direction.SENT).body!!.interactions.takeIf { it.isEmpty() } }
        // The row reloads: Chloe can be liked again.
        chloesRow(main) { it.findViewById<View>(R.id.simpleMemberUnblockButton).visibility == View.GONE && button(it, "Like") != null }
    }

    @Test
    fun theMessageButtonOfAVisitorsRowOpensTheConversation() {
        val main = openVisits()
        button(chloesRow(main), "Message")!!.performClick()
        val chat = shadowOf(main).nextStartedActivity
        // Checks only that the started intent's data names 1003 and that some activity resolves
        // it.
        assertEquals(true, chat.dataString?.contains("1003"))
        assertEquals(true, main.packageManager.resolveActivity(chat, 0) != null)
    }

    @Test
    fun theContactFilterIconAndTheFilteredVisitsCardOpenTheFiltersAndTheVisitorsWhoFitThem() {
        // Bruno visited Chloe in the seed and fits her search; her contact filter is on.
        val services = DependencyRegistry.get<ServiceFactory>()
        DependencyRegistry.get<TokenStore>().setToken(services.get(AuthService::class.java).login("chloe@example.test", "chloe-secret", null).body!!.accessToken)
        services.get(ContactFilterService::class.java).updateContactFilters(JsonContactFilters(JsonContactFilter(true, mapOf("age" to true))))
        (DependencyRegistry.get<RemoteConfig>() as MutableRemoteConfig).save("new_deal", mapOf("contact_filter_eligibility_mode" to "all"))
        val controller = Robolectric.buildActivity(MainActivity::class.java, DependencyRegistry.get<AppRouter>().searchRoutes().searchHome()).setup()
        val main = controller.get()
        // The counter card inside the fragment tagged visits must become visible before it is
        // clicked.
        val card = await { main.supportFragmentManager.findFragmentByTag("visits")?.view?.findViewById<View>(VisitsViewIds.counter)?.takeIf { it.visibility == View.VISIBLE } }
        // The contact-filter icon beside it opens the contact filters.
        await { main.supportFragmentManager.findFragmentByTag("visits")!!.requireView().findViewById<View>(VisitsViewIds.imageView).takeIf { it.isShown } }.performClick()
        val filters = shadowOf(main).nextStartedActivity
        assertEquals("/contact-filter", filters.data?.path)
        assertEquals(true, main.packageManager.resolveActivity(filters, 0) != null)
        card.performClick()
        // The card's click queues an intent, which is fed back to MainActivity so it shows the
        // fragment tagged visits_filtered.
        controller.newIntent(shadowOf(main).nextStartedActivity)
        await {
            main.supportFragmentManager.findFragmentByTag("visits_filtered")?.view?.findViewById<RecyclerView>(R.id.memberListRecycler)
                ?.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.simpleMemberTitle)?.text?.takeIf { it.startsWith("Bruno") }
        }
    }

    @Test
    fun aFreeMembersVisitsOfferIncognitoWhoseTapOpensItsProduct() {
        val main = openVisits()
        // Waiting for Chloe's row first means the visits list has loaded before the promotion
        // container is looked up.
        chloesRow(main)
        val promotion = await {
            // The promotion sits in the visits fragment's second fragment container and must
            // actually be shown.
            main.supportFragmentManager.findFragmentByTag("visits")?.childFragmentManager
                ?.findFragmentById(VisitsViewIds.secondFragmentContainer)?.view?.takeIf { it.isShown }
        }
        promotion.performClick()
        // Drains started intents until one has the /payment path; first throws if none does.
        val product = generateSequence { shadowOf(main).nextStartedActivity }.first { it.data?.path == "/payment" }
        assertEquals("NRC_INCOGNITO", product.data!!.getQueryParameter("productType"))
    }

    /**
     * Depth-first: each fragment is followed by every fragment nested under it.
     */
    private fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

    @Test
    fun aMemberWithoutVisitorsSeesTheEmptyFeedWithTheMembersOnline() {
        // Nobody visited Bruno in the seed.
        val tokens = DependencyRegistry.get<ServiceFactory>().get(AuthService::class.java).login("bruno@example.test", "bruno-secret", null).body!!
        DependencyRegistry.get<TokenStore>().setToken(tokens.accessToken)
        // Checking the server first confirms the seed gives Bruno no received visits, so the empty
        // feed is the expected screen.
        assertEquals(0, exclusions().getInteractions(InteractionList.VISITS, Direction.RECEIVED).body!!.interactions.size)
        val main = openVisits()
        // The empty feed must be both visible itself and shown through all its parents.
        await { main.supportFragmentManager.all().filterIsInstance<EmptyFeedFragment>().firstOrNull { it.view?.visibility == View.VISIBLE && it.view?.isShown == true } }
    }
}
