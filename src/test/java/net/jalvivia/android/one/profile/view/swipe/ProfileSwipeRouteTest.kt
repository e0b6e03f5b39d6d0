package net.jalvivia.android.one.profile.view.swipe

import android.os.Looper
import android.view.View
import androidx.appcompat.widget.Toolbar
import android.widget.TextView
import android.widget.ViewFlipper
import net.jalvivia.android.ObservableFlag
import net.jalvivia.android.R
import net.jalvivia.android.api.xl.ServiceFactory
import net.jalvivia.android.api.xl.TokenStore
import net.jalvivia.android.api.xl.models.enums.Direction
import net.jalvivia.android.api.xl.models.enums.InteractionList
import net.jalvivia.android.api.xl.services.InteractionExclusionsService
import net.jalvivia.android.api.xl.services.AuthService
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.api.xl.services.MessagesService
import net.jalvivia.android.api.xl.services.ThreadActionService
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.main.MainActivity
import net.jalvivia.android.flow.care.CareDialogFragment
import net.jalvivia.android.one.profile.view.member.view.OneProfileViewMemberFragment
import net.jalvivia.android.one.profile.view.nudge.to.init.NudgeToInitFragment
import net.jalvivia.android.one.profile.view.call.badges.layer.CallBadgesLayerDialog
import net.jalvivia.android.one.profile.view.pass.promo.PassPromoFragment
import net.jalvivia.android.one.profile.view.previous.profile.payment.PreviousProfilePaymentFragment
import net.jalvivia.android.one.profile.view.swipe.view.EndOfStackFragment
import net.jalvivia.android.one.profile.view.swipe.view.ProfileSwipeFragment
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.tap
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A member's card opened as the Discover strips open it: the `/profile-swipe/…` link, routed by MainActivity. */
@RunWith(RobolectricTestRunner::class)
class ProfileSwipeRouteTest {

    private val standIn = ApiStandIn.start(0)

    @Before
    fun signInAsAlice() {
        DependencyRegistry::class.java.getDeclaredField("instances").apply { isAccessible = true }
            .let { (it.get(DependencyRegistry) as MutableMap<*, *>).clear() }
        val config = DependencyRegistry.get<RemoteConfig>()
        (config as MutableRemoteConfig).save("__internal__", config.forNamespace("__internal__").all + standIn.internalConfig())
        // Logs in through the app's own AuthService, so the token ends up where the app's clients
        // read it. body!! fails setup outright if the login is refused.
        val tokens = DependencyRegistry.get<ServiceFactory>().get(AuthService::class.java).login("alice@example.test", "alice-secret", null).body!!
        DependencyRegistry.get<TokenStore>().setToken(tokens.accessToken)
        // The splash has loaded the configuration.
        DependencyRegistry.get<ObservableFlag>().value = true
    }

    @After
    fun tearDown() = standIn.close()

    /**
     * Polls up to 800 times, idling the main looper before each try and sleeping 25 ms after a
     * miss, which gives a condition about 20 seconds of sleep plus looper work. The first non-null
     * result leaves await through a non-local return from the inline repeat and let. A condition
     * that never yields a value ends in AssertionError.
     */
    private fun <T> await(what: () -> T?): T {
        repeat(800) {
            shadowOf(Looper.getMainLooper()).idle()
            what()?.let { return it }
            Thread.sleep(25)
        }
        throw AssertionError("timed out")
    }

    /** The members the signed-in member has in a list on the server (visits, likes, blocks sent). */
    private fun sent(list: InteractionList) = DependencyRegistry.get<ServiceFactory>().get(InteractionExclusionsService::class.java)
        .getInteractions(list, Direction.SENT).body!!.interactions.mapNotNull { it.links?.aboId }

    /** Opens the `/profile-swipe/<category>/<aboId>` link in MainActivity; returns it with the member's loaded card. */
    private fun openCard(category: String, aboId: String): Pair<MainActivity, View> {
        // Builds the deep-link intent from the router. The next check confirms that the package
        // manager resolves it to MainActivity before the activity is launched with it.
        val link = DependencyRegistry.get<AppRouter>().profileSwipeRoutes().displayProfileSwipe(category, aboId)
        val app = RuntimeEnvironment.getApplication()
        assertEquals(MainActivity::class.java.name, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        // setup() takes the activity through create, start and resume, so routing of the link has
        // begun before loadedCard starts polling.
        val main = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()
        return main to loadedCard(main, category, aboId)
    }

    /**
     * Finds the swipe host by its tag profile-swipe/<category>, then the child page for aboId
     * whose member_flipper shows child 1, the loaded page. The await keeps polling while the page
     * is absent or still on another child.
     */
    private fun loadedCard(main: MainActivity, category: String, aboId: String) = await {
        main.supportFragmentManager.findFragmentByTag("profile-swipe/$category")?.childFragmentManager?.fragments
            ?.filterIsInstance<OneProfileViewMemberFragment>()
            ?.firstOrNull { it.aboId == aboId && it.view?.findViewById<ViewFlipper>(R.id.member_flipper)?.displayedChild == 1 }
    }.requireView()

    @Test
    fun theSwipeLinkOfACategoryOpensTheMembersCardWithItsProfile() {
        // The card of Bruno (1002) shows its loaded page with his header and his announce.
        val card = openCard("behaviour", "1002").second
        assertEquals("Bruno", card.findViewById<TextView>(R.id.header_nickname).text.toString())
        assertEquals("35, Paris", card.findViewById<TextView>(R.id.header_age_city).text.toString())
        assertEquals("Concerts and long walks.", card.findViewById<TextView>(R.id.member_full_description).text.toString())
    }

    @Test
    fun aCardLeftOutOfNewItemsIsReportedGoneToThePager() {
        val (main, card) = openCard("behaviour", "1002")
        // Takes the pager adapter from the swipe host and the page fragment that owns the card
        // view, then gives the adapter an empty item list.
        val adapter = (main.supportFragmentManager.findFragmentByTag("profile-swipe/behaviour") as ProfileSwipeFragment).fragmentPagerAdapter
        val page = androidx.fragment.app.FragmentManager.findFragment<OneProfileViewMemberFragment>(card)
        adapter.setItems(emptyList())
        shadowOf(Looper.getMainLooper()).idle()
        // A ViewPager drops a page only when getItemPosition returns POSITION_NONE. A page still
        // reported at an index would stay in the pager.
        assertEquals(androidx.viewpager.widget.PagerAdapter.POSITION_NONE, adapter.getItemPosition(page))
    }

    @Test
    fun theChatButtonOfTheCardOpensTheConversationAndRecordsTheVisit() {
        val (main, card) = openCard("behaviour", "1002")
        // member_third_fab is the chat button here. Its click must start another activity whose
        // data string holds the member's aboId.
        card.findViewById<View>(R.id.member_third_fab).performClick()
        val chat = shadowOf(main).nextStartedActivity
        assertEquals(true, chat.dataString?.contains("1002"))
        // The visit reaches the server after the click, so the server's VISITS list is polled
        // until it is non-empty and must then hold exactly 1002.
        assertEquals(listOf("1002"), await { sent(InteractionList.VISITS).takeIf { it.isNotEmpty() } })
    }

    @Test
    fun theBlockItemOfTheCardBlocksTheMemberOnTheServer() {
        val (main, card) = openCard("behaviour", "1002")
        // Fires the block menu item directly on the toolbar menu, without opening the overflow.
        card.findViewById<Toolbar>(R.id.member_toolbar).menu.performIdentifierAction(R.id.member_block_menu_item, 0)
        assertEquals(listOf("1002"), await { sent(InteractionList.BLOCKED_PROFILES).takeIf { it.isNotEmpty() } })
        // The confirming snackbar is found by the material library's text id. It is polled because
        // it appears only after the server call.
        val shown = await { main.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString() }
        assertEquals(true, shown.startsWith("Bruno is blocked."))
    }

    @Test
    fun theReportItemOfTheCardSendsTheReportAndItsBlockOfferBlocksHim() {
        val card = openCard("behaviour", "1002").second
        // The report dialog is a CareDialogFragment hosted by the card's own page fragment under
        // REPORT_PROFILE_DIALOG_FRAGMENT_TAG, not by the activity.
        card.findViewById<Toolbar>(R.id.member_toolbar).menu.performIdentifierAction(R.id.member_report_menu_item, 0)

        val dialog = androidx.fragment.app.FragmentManager.findFragment<OneProfileViewMemberFragment>(card)
            .childFragmentManager.findFragmentByTag("REPORT_PROFILE_DIALOG_FRAGMENT_TAG") as CareDialogFragment
        val screen = dialog.requireView()
        // The steps pick Minor, go Next, fill the form's input field and Send, in that order.
        tap(screen, "Minor")
        tap(screen, "Next")
        dialog.getBinding().formBinding.inputField.setText("hi")
        tap(screen, "Send")
        // The server took the report: the dialog offers to block him, and its Block blocks him there.
        await { dialog.getBinding().flipper.takeIf { it.displayedChild == 2 } }
        tap(screen, "Block")
        assertEquals(listOf("1002"), await { sent(InteractionList.BLOCKED_PROFILES).takeIf { it.isNotEmpty() } })
    }

    @Test
    fun theLikeButtonOfTheStackRecordsTheLike() {
        // Bruno has not liked Chloe (1003) in the seed.
        val tokens = DependencyRegistry.get<ServiceFactory>().get(AuthService::class.java).login("bruno@example.test", "bruno-secret", null).body!!
        // Replaces Alice's token with Bruno's, so the card and the later server check both act as
        // Bruno.
        DependencyRegistry.get<TokenStore>().setToken(tokens.accessToken)
        val card = openCard("behaviour", "1003").second
        // member_second_fab is the like button. The poll only needs 1003 to be among Bruno's sent
        // favorites, so favorites he already held do not matter.
        card.findViewById<View>(R.id.member_second_fab).performClick()
        await { sent(InteractionList.FAVORITES).takeIf { "1003" in it } }
    }

    @Test
    fun aPassOnTheLastCardOfTheShuffleStackUsesTheDaysQuotaAndShowsTheEndCard() {
        // The stand-in's daily quota is one member: Bruno (1002) is Alice's whole shuffle stack.
        val (main, card) = openCard("shuffle", "1002")
        // The quota is read straight from the server's shuffle response, so this is the count
        // before the pass is sent.
        assertEquals(1, shuffleQuotaLeft())
        // member_first_fab is the pass button.
        card.findViewById<View>(R.id.member_first_fab).performClick()

        // The end card must be shown, not only attached. The quota drop is polled separately,
        // since the server call may land later than the screen change.
        await {
            main.supportFragmentManager.findFragmentByTag("profile-swipe/shuffle")!!.childFragmentManager.fragments
                .filterIsInstance<EndOfStackFragment>().firstOrNull()?.view?.takeIf { it.isShown }
        }
        await { shuffleQuotaLeft().takeIf { it == 0 } }
    }

    /**
     * Requests the shuffle category with no extra query parameters and reads meta.quota.remaining.
     * Each !! fails the test if the server omits part of that path.
     */
    private fun shuffleQuotaLeft() = DependencyRegistry.get<ServiceFactory>().get(MembersService::class.java)
        .getMemberByCategory("shuffle", mutableMapOf()).body!!.meta!!.quota!!.remaining

    @Test
    fun withTheOnboardingFlagTheStackOpensOnTheOnboardingPagerAndTheFirstLikeShowsTheBanner() {
        (DependencyRegistry.get<RemoteConfig>() as MutableRemoteConfig).save("feature-flip", mapOf("onboarding_from_pc" to true))
        val (main, card) = openCard("behaviour", "1002")
        val swipe = (main.supportFragmentManager.findFragmentByTag("profile-swipe/behaviour") as ProfileSwipeFragment).getBinding()
        assertEquals(true, swipe.onboardingViewPager.isShown)
        // The onboarding pager must hold three pages.
        assertEquals(3, swipe.onboardingViewPager.adapter?.itemCount)

        card.findViewById<View>(R.id.member_second_fab).performClick()
        // After the like, the test polls until the notification container's banner is visible.
        await { swipe.notificationContainer.notificationContainer.takeIf { it.isShown } }
    }

    @Test
    fun withTheNewRightsFlagTheStackOpensOnThePassPromoWhoseCloseButtonLeadsToTheCards() {
        (DependencyRegistry.get<RemoteConfig>() as MutableRemoteConfig).save("feature-flip", mapOf("me_promo_new_rights" to true))
        // Launches without openCard so the promo can be found before any wait for the card.
        val link = DependencyRegistry.get<AppRouter>().profileSwipeRoutes().displayProfileSwipe("behaviour", "1002")
        val main = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()
        val promo = await {
            main.supportFragmentManager.findFragmentByTag("profile-swipe/behaviour")?.childFragmentManager?.fragments
                ?.filterIsInstance<PassPromoFragment>()?.firstOrNull()?.takeIf { it.view?.isShown == true }
        }
        // The expected title is the promo string exactly as the resources hold it.
        assertEquals("Nouveau : le Pass", promo.getBinding().titleText.text.toString())

        // primaryButton is the button the test name calls close. After the click, loadedCard polls
        // for the 1002 card and times out if that card never loads.
        promo.getBinding().primaryButton.performClick()
        loadedCard(main, "behaviour", "1002")
    }

    @Test
    fun theTenthSwipeOpensTheCallBadgesLayer() {
        // Alice has swiped nine times before.
        RuntimeEnvironment.getApplication().getSharedPreferences("call_badges_layer_state_name", 0).edit().putInt("call_badges_swipe_count", 9).commit()
        val (main, card) = openCard("behaviour", "1002")
        card.findViewById<View>(R.id.member_second_fab).performClick()

        // The layer sits in the swipe host's child fragments under the tag CallBadgesLayerDialog.
        // as? yields null, so polling continues while no fragment, or one of another type, holds
        // that tag.
        await { main.supportFragmentManager.findFragmentByTag("profile-swipe/behaviour")!!.childFragmentManager.findFragmentByTag("CallBadgesLayerDialog") as? CallBadgesLayerDialog }
    }

    @Test
    fun afterAPassTheUndoIconPutsThePassedMemberBackAsThePayCard() {
        // Bruno holds the right to change his last rating.
        val tokens = DependencyRegistry.get<ServiceFactory>().get(AuthService::class.java).login("bruno@example.test", "bruno-secret", null).body!!
        // Acts as Bruno, who holds the right to change his last rating.
        DependencyRegistry.get<TokenStore>().setToken(tokens.accessToken)
        val (main, card) = openCard("behaviour", "1003")
        // Passes on 1003 with the first fab.
        card.findViewById<View>(R.id.member_first_fab).performClick()

        val swipe = main.supportFragmentManager.findFragmentByTag("profile-swipe/behaviour")!!
        // The undo icon is clicked only once it is shown. The click must bring up a
        // PreviousProfilePaymentFragment for 1003, and the next poll waits until that fragment is
        // on screen.
        await { swipe.view?.findViewById<View>(R.id.previousProfileIcon)?.takeIf { it.isShown } }.performClick()
        await {
            swipe.childFragmentManager.fragments.filterIsInstance<PreviousProfilePaymentFragment>()
                .firstOrNull { it.aboId == "1003" && it.view?.isShown == true }
        }
    }

    @Test
    fun withTheNudgeFlagALikeOnAMemberWithoutConversationOpensTheNudgeWhoseMessageReachesTheServer() {
        // Bruno deleted his conversation with Chloe (1003): the server marks her for the nudge.
        val services = DependencyRegistry.get<ServiceFactory>()
        // Bruno's token is set before the thread is deleted, so the delete applies to his
        // conversation with 1003.
        DependencyRegistry.get<TokenStore>().setToken(services.get(AuthService::class.java).login("bruno@example.test", "bruno-secret", null).body!!.accessToken)
        services.get(ThreadActionService::class.java).deleteThreads(listOf("1003"))
        (DependencyRegistry.get<RemoteConfig>() as MutableRemoteConfig).save("feature-flip", mapOf("nudge_to_init" to true))
        // The flag is saved after the server change and before the activity exists.
        val (main, card) = openCard("behaviour", "1003")
        card.findViewById<View>(R.id.member_second_fab).performClick()

        val swipe = main.supportFragmentManager.findFragmentByTag("profile-swipe/behaviour")!!
        // Two polls are needed: one for the layer fragment under its tag, then one for its view,
        // since the fragment can be attached before its view is created.
        val layer = await { swipe.childFragmentManager.findFragmentByTag("nudge_to_init_layer_tag") as? NudgeToInitFragment }
        await { layer.view }
        // Bruno may write to her: the layer offers the message form.
        val form = layer.getBinding().includedForm
        // Checking the flipper before typing keeps the test from writing into a form that is not
        // shown.
        assertEquals(1, layer.getBinding().flipper.displayedChild)
        form.editText.setText("Hello Chloe")
        // The message is sent through the text field's end icon, found by the material library's
        // id.
        form.textInputLayout.findViewById<View>(com.google.android.material.R.id.text_input_end_icon).performClick()
        // Polls Bruno's messages with 1003 until the last one carries the typed text, proving the
        // message reached the server.
        await {
            DependencyRegistry.get<ServiceFactory>().get(MessagesService::class.java)
                .getMessages(mapOf("aboid" to "1003")).body?.messages?.lastOrNull()?.content?.takeIf { it == "Hello Chloe" }
        }
    }
}
