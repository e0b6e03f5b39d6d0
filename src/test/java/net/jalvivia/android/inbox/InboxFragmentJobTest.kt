package net.jalvivia.android.inbox

import android.app.Activity
import android.content.Intent
import android.os.Looper
import net.jalvivia.android.spotify.search.SpotifySearchActivity
import net.jalvivia.android.spotify.track.SongDetailsActivity
import net.jalvivia.android.spotify.track.pickSong
import net.jalvivia.android.inbox.thread.plugin.spotify.SpotifyViewIds
import net.jalvivia.android.inbox.thread.plugin.spotify.BlurredSpotifyTrackView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ProcessLifecycleOwnerInitializer
import net.jalvivia.android.R
import net.jalvivia.android.api.xl.ServiceFactory
import net.jalvivia.android.app.home.HomeRouter
import net.jalvivia.android.app.home.HostRouter
import net.jalvivia.android.app.home.registerInboxModules
import net.jalvivia.android.app.home.registerInboxRoutes
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.inbox.conversation.ConversationFragment
import net.jalvivia.android.inbox.conversation.messages.MessagesAdapter
import net.jalvivia.android.inbox.invitations.cards.profile.ui.ProfileInvitationCardFragment
import net.jalvivia.android.inbox.invitations.list.profile.ui.ProfileInvitationsListFragment
import net.jalvivia.android.inbox.invitations.sent.ui.InvitationsSentFragment
import net.jalvivia.android.inbox.messages.presentation.InvitationMessageViewData
import net.jalvivia.android.inbox.messages.presentation.TypingViewData
import net.jalvivia.android.inbox.typing.message.TypingMessageViewModel
import net.jalvivia.android.inbox.typing.message.store.TypingMessageStoreImpl
import net.jalvivia.android.event.bus.EventBusPublisher
import net.jalvivia.android.websocket.api.WebSocketEventPublisher
import net.jalvivia.android.websocket.impl.WebSocketClient
import net.jalvivia.android.websocket.impl.WebSocketLogger
import kotlinx.coroutines.Dispatchers
import java.time.Clock
import net.jalvivia.android.api.xl.services.RetrofitInteractionService
import net.jalvivia.android.api.xl.services.InteractionExclusionsService
import net.jalvivia.android.api.xl.models.enums.Direction
import net.jalvivia.android.api.xl.models.enums.InteractionList
import net.jalvivia.android.flow.care.CareDialogFragment
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Request
import net.jalvivia.android.popup.PopupModel
import net.jalvivia.android.popup.PopupRule
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.stubs.api.ApiStandIn
import net.jalvivia.android.signInFromStart
import net.jalvivia.android.tap
import net.jalvivia.android.assertApart
import net.jalvivia.android.atPhoneSize
import net.jalvivia.android.inbox.conversation.messages.databinding.MessageItemBinding
import net.jalvivia.android.awaitOnMain
import net.jalvivia.android.bottomnavigationview.BottomNavigationFragment
import net.jalvivia.android.bottomnavigationview.TextBottomNavigationBar
import net.jalvivia.android.main.MainActivity
import net.jalvivia.android.unlogged.splash.SplashActivity
import org.robolectric.android.controller.ActivityController
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The inbox tab opened by its link, as the app's router and registry build it, against the API stand-in. */
@RunWith(RobolectricTestRunner::class)
class InboxFragmentJobTest {

    private val standIn = ApiStandIn.start(0)
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Holds the controller of each activity the tests start, in start order, so `tearDown` can
     * take every one of them down.
     */
    private val started = mutableListOf<ActivityController<out Activity>>()

    @After
    fun tearDown() {
        // The process lifecycle is the JVM's: back to stopped, so later tests' applications don't start theirs.
        started.reversed().forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        standIn.close()
    }

    /** Signed in from the start; MainActivity's popup rules stand in the registry once the main screen is joined. */
    private fun signIn(email: String, password: String, config: Map<String, Map<String, Any>> = emptyMap()) {
        // Must run first: `links` and `open` read the router and the modules from the registry
        // that this call fills.
        signInFromStart(standIn, email, password, config)
        // Each `open` hosts its fragment in a bare AppCompatActivity, so no MainActivity registers
        // its popup rules; an empty list is registered here so that screens looking up a
        // PopupModel find one.
        DependencyRegistry.registerInstance(PopupModel::class.java, object : PopupModel {
            override val rules = emptyList<PopupRule>()
        })
    }

    /**
     * A getter, so the router is fetched from the registry on each use, which means after `signIn`
     * has filled it.
     */
    private val links get() = DependencyRegistry.get<AppRouter>().conversationRoutes()

    /** Opens a link as the main screen does: its route names the fragment, the registry builds it. */
    private fun open(link: android.content.Intent): Pair<AppCompatActivity, androidx.fragment.app.Fragment> {
        // The fallback throws, so a link that no inbox route matches fails the test instead of
        // being sent somewhere else.
        val routes = HostRouter(app.getString(R.string.deepLinking_host)).apply { registerInboxRoutes(DependencyRegistry.get()) }
            .createIntentRouter { throw AssertionError("no route for $it") }
        val route = routes.route(link)
        // A route with no fragment class fails here with a NullPointerException.
        val fragmentClass = route.fragmentClass!!
        // Each call hosts its fragment in a new activity; earlier activities stay alive until
        // teardown, which lets a test use one activity's recorded starts after opening another.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().also { started += it }.get()
        // The factory is installed before `instantiate` and before the commit, so the fragment and
        // any restored or child fragments are built by the inbox modules rather than through a
        // no-argument constructor.
        activity.supportFragmentManager.fragmentFactory = HomeRouter().apply { registerInboxModules(DependencyRegistry, app.resources) }
        val fragment = activity.supportFragmentManager.fragmentFactory.instantiate(app.classLoader, fragmentClass.java.name)
        // Arguments are set only when the route has a factory, and before the fragment is added,
        // because a fragment's arguments cannot be replaced once its state is saved.
        route.argumentsFactory?.let { fragment.arguments = it(link) }
        // `commitNow` runs the transaction at once, so the fragment's view and binding exist when
        // `open` returns.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return activity to fragment
    }

    /**
     * Unlike the awaiting helpers, this one returns silently after 1000 rounds (about 20 s) when
     * the condition never holds, so the assertion that follows reports the failure with its own
     * values.
     */
    private fun waitUntil(condition: () -> Boolean) {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun theInboxLinkShowsTheThreadsAndARowOpensItsConversation() {
        signIn("bruno@example.test", "bruno-secret")
        val (activity, opened) = open(links.conversationList())
        val fragment = opened as InboxFragment

        val threads = fragment.getBinding().emptyBinding.threadsBinding.recycler
        // Waits for exactly two threads; the assertion below repeats the count so that a timeout
        // shows the actual number.
        waitUntil { (threads.adapter?.itemCount ?: 0) == 2 }
        assertEquals(2, threads.adapter!!.itemCount)
        // The loaded list shows child 0 of the flipper; the unreachable-server test expects child
        // 2.
        assertEquals(0, fragment.getBinding().emptyBinding.flipper.displayedChild)
        // Bruno's one received invitation (Chloe's unanswered message) fills the breaker.
        waitUntil { fragment.getBinding().breakerBinding.requestsBinding.title.text.contains("1 invitation") }
        assertEquals(0, fragment.getBinding().breakerBinding.flipper.displayedChild)
        assertTrue(fragment.getBinding().breakerBinding.requestsBinding.title.text.contains("1 invitation"))

        // A RecyclerView creates its view holders only during layout, so without these two calls
        // `findViewHolderForAdapterPosition` returns null.
        threads.measure(0, 0)
        threads.layout(0, 0, 1000, 2000)
        threads.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Robolectric records the started activity instead of launching it, so the row's link can
        // be read from the shadow.
        val next = shadowOf(activity).nextStartedActivity
        assertTrue(next.data!!.path!!.startsWith("/inbox/thread/"))
    }

    @Test
    fun aMessageToTheSignedInMemberReachesHerInboxAndItsTabBadgeThroughTheWebsocket() {
        // Alice signed in, started from the launcher with the process in the foreground: the app opens the websocket.
        signInFromStart(standIn, "alice@example.test", "alice-secret")
        // `commit()` writes synchronously, so the flag is already stored when the activities built
        // next read it.
        app.getSharedPreferences("onetrust_consent", 0).edit().putBoolean("banner_shown", true).commit()
        // Starting this provider creates the process lifecycle owner, which then follows the
        // activities' start and stop, so the app counts as in the foreground once MainActivity
        // resumes.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer::class.java)
        val splash = Robolectric.buildActivity(SplashActivity::class.java,
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)).setup().also { started += it }
        // MainActivity is built from the intent that the splash started, as in a real launch.
        val controller = Robolectric.buildActivity(MainActivity::class.java, awaitOnMain { shadowOf(splash.get()).nextStartedActivity })
            .setup().also { started += it }
        val main = controller.get()
        awaitOnMain { standIn.socketLoggedIn("1001").takeIf { it } }

        // Bruno's last message is unread: the Inbox tab shows 1; a tap opens the inbox.
        val bar = main.supportFragmentManager.findFragmentByTag("bottom_navigation_bar") as BottomNavigationFragment
        // Tab index 3 is taken as the inbox tab; its title view becomes visible only when the
        // unread counter shows.
        val tab = awaitOnMain { (bar.view as TextBottomNavigationBar?)?.tabs?.get(3)?.takeIf { it.titleView.visibility == View.VISIBLE } }
        assertEquals("1", tab.titleView.text.toString())
        tab.container.performClick()
        // The tap starts an intent instead of switching tabs itself; passing that intent to
        // `newIntent` delivers it to the running MainActivity, which then shows the inbox.
        controller.newIntent(shadowOf(main).nextStartedActivity)
        val inbox = awaitOnMain { main.supportFragmentManager.fragments.filterIsInstance<InboxFragment>().singleOrNull() }
        val threads = inbox.getBinding().emptyBinding.threadsBinding.recycler
        // Gathers every text in the first row, or an empty list when no holder is laid out yet.
        fun lastMessage() = threads.findViewHolderForAdapterPosition(0)?.itemView?.let { textsIn(it) }.orEmpty()
        awaitOnMain { lastMessage().takeIf { it.contains("Mont Pilat, Sunday 9am.") } }

        // Bruno writes again: the websocket's message and counter reload the inbox and the badge.
        OkHttpClient().newCall(
            Request.Builder().url(standIn.baseUrl() + "/inbox/messages")
                .header("Authorization", "Bearer " + standIn.tokenFor("bruno@example.test", "bruno-secret"))
                .post("""{"messages":{"content":"Bring a raincoat","type":"text","links":{"receiver":{"id":"1001"}}}}"""
                    .toRequestBody("application/json".toMediaType()))
                .build()
        ).execute().close()
        // This second message is sent over plain HTTP as Bruno, so it can reach the open inbox
        // only through the websocket push.
        awaitOnMain { lastMessage().takeIf { it.contains("Bring a raincoat") } }
        // The unread counter goes from 1 to 2 with no user action.
        awaitOnMain { tab.titleView.takeIf { it.text.toString() == "2" } }
    }

    @Test
    fun whenTheServerCannotBeReachedTheInboxShowsItsErrorChildrenAndHidesTheContactFilterItem() {
        signIn("bruno@example.test", "bruno-secret")
        standIn.close()
        val fragment = open(links.conversationList()).second as InboxFragment

        // Child 2 of the threads flipper is the error child.
        waitUntil { fragment.getBinding().emptyBinding.flipper.displayedChild == 2 }
        assertEquals(2, fragment.getBinding().emptyBinding.flipper.displayedChild)
        // A failed invitations count shows the breaker's empty child, with sent invitations off.
        waitUntil { fragment.getBinding().breakerBinding.flipper.displayedChild == 2 }
        assertEquals(2, fragment.getBinding().breakerBinding.flipper.displayedChild)
        assertFalse(fragment.getBinding().breakerBinding.sentRequestsButton.isEnabled)
        // The contact-filter item stays hidden when loading fails.
        assertFalse(fragment.getBinding().toolbar.menu.findItem(net.jalvivia.android.inbox.R.id.inbox_event_selector).isVisible)
    }

    @Test
    fun sentInvitationsAreListedAndOneOpensItsConversation() {
        // Chloe wrote to Bruno, who has not answered: her one sent invitation.
        signIn("chloe@example.test", "chloe-secret")
        val (activity, opened) = open(links.conversationInbox())
        val fragment = opened as InvitationsSentFragment

        val list = fragment.getBinding().statusView.invitationsListView
        // Waits for any item, then checks for exactly one, so a second item fails the test.
        waitUntil { (list.adapter?.itemCount ?: 0) > 0 }
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals(0, fragment.getBinding().statusFlipper.displayedChild)
        assertEquals("Sent invitations", fragment.getBinding().toolbar.title.toString())

        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The row's link names the receiver of the invitation, 1002.
        assertEquals("/inbox/thread/1002", shadowOf(activity).nextStartedActivity.data!!.path)
    }

    @Test
    fun sentInvitationsShowTheEmptyStateAndTheErrorStateInTheirChildren() {
        // Alice's one thread is a mutual conversation: no invitation of hers waits.
        signIn("alice@example.test", "alice-secret")
        val empty = open(links.conversationInbox()).second as InvitationsSentFragment
        // The screen shows its empty child while it loads; the loaded state must keep it.
        waitUntil { false }
        // Child 2 is the empty child, kept after loading; the error child is 3.
        assertEquals(2, empty.getBinding().statusFlipper.displayedChild)

        standIn.close()
        val failed = open(links.conversationInbox()).second as InvitationsSentFragment
        waitUntil { failed.getBinding().statusFlipper.displayedChild == 3 }
        assertEquals(3, failed.getBinding().statusFlipper.displayedChild)
    }

    /**
     * Collects only the InvitationMessageViewData items' content as strings, and gives an empty
     * list while the adapter is unset.
     */
    private fun texts(conversation: ConversationFragment) =
        (conversation.binding.messageList.adapter as MessagesAdapter?)?.items.orEmpty()
            .filterIsInstance<InvitationMessageViewData>().map { it.content.toString() }

    /**
     * Walks the view tree depth-first; buttons and edit fields are TextViews, so their text is
     * collected too.
     */
    private fun textsIn(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { textsIn(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aThreadRowOpensItsConversationWhereASentTextReachesTheServerAndTheList() {
        signIn("bruno@example.test", "bruno-secret")
        val (inbox, opened) = open(links.conversationList())
        val threads = (opened as InboxFragment).getBinding().emptyBinding.threadsBinding.recycler
        waitUntil { (threads.adapter?.itemCount ?: 0) == 2 }
        threads.measure(0, 0)
        threads.layout(0, 0, 1000, 2000)
        threads.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val link = shadowOf(inbox).nextStartedActivity
        // The last path segment is the other member's id, for example "1001" from
        // "/inbox/thread/1001".
        val aboId = link.data!!.lastPathSegment!!

        // The conversation is opened through the same router path as the link the row started.
        val conversation = open(link).second as ConversationFragment
        assertEquals(aboId, conversation.aboId)
        // The conversation marks its thread read on the server.
        waitUntil { standIn.requests().any { it.method == "PUT" && it.path!!.matches(Regex("/inbox/thread/\\d+/read")) } }
        assertTrue(standIn.requests().any { it.method == "PUT" && it.path!!.matches(Regex("/inbox/thread/\\d+/read")) })
        // The thread's messages as the stand-in's seed holds them (Alice's is 3001, Chloe's 3002).
        val last = mapOf("1001" to "Mont Pilat, Sunday 9am.", "1003" to "Which film did you see last?").getValue(aboId)
        waitUntil { texts(conversation).contains(last) }
        assertTrue(texts(conversation).contains(last))

        val input = conversation.binding.inputView.binding.textInput.binding
        input.editText.setText("See you there")
        // `tap` presses the composer's control labelled "Send".
        tap(conversation.binding.inputView, "Send")
        waitUntil { texts(conversation).contains("See you there") }
        assertTrue(texts(conversation).contains("See you there"))
        val token = standIn.tokenFor("bruno@example.test", "bruno-secret")
        val stored = OkHttpClient().newCall(
            Request.Builder().url(standIn.baseUrl() + "/inbox/messages?aboid=" + aboId).header("Authorization", "Bearer $token").build()
        ).execute().use { it.body!!.string() }
        assertTrue(stored.contains("See you there"))
    }

    @Test
    fun whileAliceTypesBrunosConversationShowsTheTypingItem() {
        signIn("bruno@example.test", "bruno-secret")
        // The app in the foreground keeps its web socket open.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer::class.java)
        // Opens Bruno's conversation with member 1001 from the INBOX source, with no further
        // options.
        val conversation = open(links.conversation("1001", "INBOX", null, false, null)).second as ConversationFragment
        // The conversation's messages must have loaded before the typing item can be looked for.
        waitUntil { texts(conversation).isNotEmpty() }

        // Alice types to Bruno from her own connection to the server.
        val logger = object : WebSocketLogger {
            override fun logMessage(message: String) {}
            override fun logIncoming(message: String) {}
            override fun logOutgoing(message: String) {}
            override fun logError(throwable: Throwable?, errorMessage: String?) {}
        }
        val alice = WebSocketClient(object : EventBusPublisher { override fun <T> publish(event: T) {} }, logger, "app") {
            standIn.baseUrl().replace("http", "ws") + "/websocket"
        }
        // Connects first, then sends Alice's token, which logs this socket in as Alice.
        alice.connect()
        alice.setToken(standIn.tokenFor("alice@example.test", "alice-secret"))
        // `Dispatchers.Unconfined` runs the view model's work on the calling thread, so each
        // `typeMessage` call sends right away.
        val typing = TypingMessageViewModel(Dispatchers.Unconfined, object : WebSocketEventPublisher {
            override fun publish(rawMessage: String) = alice.send(rawMessage)
        }, TypingMessageStoreImpl(Clock.systemUTC()))
        val list = conversation.binding.messageList
        val item = { (list.adapter as MessagesAdapter).items.indexOfFirst { it is TypingViewData } }
        // The typing event is sent again on every round, so one that goes out before the socket
        // has logged in does not leave the test waiting.
        waitUntil { typing.typeMessage(1002); item() >= 0 }
        // Closed once the item shows, so no further typing events follow.
        alice.disconnect()

        // The typing item draws its animation.
        val shown = {
            list.measure(0, 0)
            list.layout(0, 0, 1000, 2000)
            (list.findViewHolderForAdapterPosition(item())?.itemView as ViewGroup?)?.getChildAt(0)
        }
        // A width above zero means the typing item's child has been laid out and drawn at some
        // size.
        waitUntil { (shown()?.width ?: 0) > 0 }
        assertTrue(shown()!!.width > 0 && shown()!!.height > 0)
    }

    /**
     * Only messages whose receipt text is not null count, so an empty result means no read receipt
     * is shown.
     */
    private fun receipts(conversation: ConversationFragment) =
        (conversation.binding.messageList.adapter as MessagesAdapter?)?.items.orEmpty()
            .filterIsInstance<InvitationMessageViewData>().mapNotNull { it.receiptText }

    /**
     * Fetches a thread's messages as the given member and throws the body away; the tests use this
     * to mark that thread read for that member.
     */
    private fun readAs(email: String, password: String, aboId: String) = OkHttpClient().newCall(
        Request.Builder().url(standIn.baseUrl() + "/inbox/messages?aboid=" + aboId)
            .header("Authorization", "Bearer " + standIn.tokenFor(email, password)).build()
    ).execute().close()

    @Test
    fun aPremiumMemberSeesThatHisMessagesWereRead() {
        // Alice reads her thread with 1002 before Bruno signs in, so his messages to her are
        // already read when the conversation opens.
        readAs("alice@example.test", "alice-secret", "1002")
        signIn("bruno@example.test", "bruno-secret")
        val conversation = open(links.conversation("1001", "INBOX", null, false, null)).second as ConversationFragment

        // Bruno is expected to see the receipts.
        waitUntil { receipts(conversation).isNotEmpty() }
        assertTrue(receipts(conversation).isNotEmpty())
    }

    @Test
    fun aFreeMemberIsNotToldWhetherHerMessagesWereRead() {
        // Alice writes to Bruno (her mutual favourite), who reads it.
        val alice = standIn.tokenFor("alice@example.test", "alice-secret")
        // Alice's message to 1002, sent with her token before Alice signs in to the app.
        OkHttpClient().newCall(
            Request.Builder().url(standIn.baseUrl() + "/inbox/messages").header("Authorization", "Bearer $alice")
                .post("""{"messages":{"content":"Sunday suits me","type":"text","links":{"receiver":{"id":"1002"}}}}"""
                    .toRequestBody("application/json".toMediaType()))
                .build()
        ).execute().close()
        // Bruno reads his thread with 1001, which is Alice's.
        readAs("bruno@example.test", "bruno-secret", "1001")
        signIn("alice@example.test", "alice-secret")
        val conversation = open(links.conversation("1002", "INBOX", null, false, null)).second as ConversationFragment

        waitUntil { texts(conversation).contains("Sunday suits me") }
        assertTrue(texts(conversation).contains("Sunday suits me"))
        // The message has loaded, yet there are no receipts: the read state is withheld from
        // Alice.
        assertTrue(receipts(conversation).isEmpty())
    }

    /** Alice's conversation with Bruno, her mutual match, shows its header at phone size: both photos, the icon between them and the title lie apart. */
    @Test
    fun aMutualMatchsConversationShowsItsHeaderWithBothPhotosAndItsTitleApart() {
        signIn("alice@example.test", "alice-secret")
        val (activity, conversation) = open(links.conversation("1002", "INBOX", null, false, null))
        val list = (conversation as ConversationFragment).binding.messageList
        // A time text appears only once a message row has been bound.
        waitUntil { list.findViewById<View>(R.id.conversation_item_time_text) != null }
        // Resizes the window to a phone's dimensions before the positions of the views are
        // compared.
        atPhoneSize(activity.window.decorView)
        // Binds to the row that holds the first time text, so the badges, icon and time checked
        // all belong to that one row.
        MessageItemBinding.bind(list.findViewById<View>(R.id.conversation_item_time_text).parent as View).run {
            assertApart(leftBadge, statusIcon, rightBadge, timeText)
        }
    }

    @Test
    fun aMemberIBlockedCannotBeWrittenToAndTheConversationSaysWhy() {
        // Alice blocked Bruno: her conversation with him hides the send box and shows the app's card.
        RetrofitInteractionService { standIn.retrofitFor("alice@example.test", "alice-secret") }.putInteractionExclusions("1002")
        signIn("alice@example.test", "alice-secret")
        val conversation = open(links.conversation("1002", "INBOX", null, false, null)).second as ConversationFragment

        // Waits until the content frame holds any text, then looks for the block notice among
        // those texts.
        waitUntil { textsIn(conversation.binding.contentFrame).isNotEmpty() }
        assertTrue(textsIn(conversation.binding.contentFrame).any { it.contains("You blocked Bruno") })
        // Child 0 of the secondary flipper is the one shown when the conversation is blocked.
        assertEquals(0, conversation.binding.secondaryFlipper.displayedChild)
    }

    @Test
    fun aGifPickedInTheComposerIsSentAsAGiphyMessage() {
        signIn("bruno@example.test", "bruno-secret")
        val conversation = open(links.conversation("1001", "INBOX", null, false, null)).second as ConversationFragment
        waitUntil { texts(conversation).isNotEmpty() }

        // The composer's field takes the row's width; its GIF button, tapped where it shows, opens the Giphy search,
        // which starts from the app's default query.
        val keyboard = conversation.binding.inputView
        val composer = keyboard.binding.textInput.binding
        tap(keyboard, "GIF")
        // The edit field must take more than half of the composer row's width.
        assertTrue(composer.editText.width > composer.root.width / 2)
        // Child 1 of the keyboard's flipper is the Giphy input.
        assertEquals(1, keyboard.binding.flipper.displayedChild)
        val gifs = keyboard.binding.giphyInput.binding.giphyList
        waitUntil { gifs.childCount > 0 }
        // The GIF's preview shows its image.
        val preview = gifs.getChildAt(0)
        val image = preview.findViewById<android.widget.ImageView>(R.id.gif)
        // Waits for either the image or the error container, so a failed load ends the wait early
        // and the next assertion names it.
        waitUntil { image.drawable != null || preview.findViewById<View>(R.id.errorContainer).visibility == View.VISIBLE }
        assertEquals(View.GONE, preview.findViewById<View>(R.id.errorContainer).visibility)
        assertTrue(image.drawable != null)
        // A finger's first tap on the preview animates it, the next one picks it.
        tap(image)
        // The first tap has to turn the still preview into Glide's animated GifDrawable before the
        // second tap picks the GIF.
        waitUntil { image.drawable is com.bumptech.glide.load.resource.gif.GifDrawable }
        tap(image)

        // Takes the first message item in adapter order, which is expected to be the message just
        // sent.
        val sent = { (conversation.binding.messageList.adapter as MessagesAdapter).items.filterIsInstance<InvitationMessageViewData>().firstOrNull() }
        waitUntil { sent()?.type == "giphy" }
        assertEquals("giphy", sent()!!.type)
        val token = standIn.tokenFor("bruno@example.test", "bruno-secret")
        val stored = OkHttpClient().newCall(
            Request.Builder().url(standIn.baseUrl() + "/inbox/messages?aboid=1001").header("Authorization", "Bearer $token").build()
        ).execute().use { it.body!!.string() }
        assertTrue(stored.contains("\"type\":\"giphy\""))
    }

    /** The inbox's breaker opens the received invitations, whose card shows the sender's message. */
    private fun openReceivedInvitation(): Triple<AppCompatActivity, ProfileInvitationsListFragment, ProfileInvitationCardFragment> {
        // Waits for the breaker to count one invitation, presses its button, and checks that the
        // started link is the received-invitations route.
        val (inbox, opened) = open(links.conversationList())
        val breaker = (opened as InboxFragment).getBinding().breakerBinding
        waitUntil { breaker.requestsBinding.title.text.contains("1 invitation") }
        breaker.requestsBinding.button.performClick()
        val link = shadowOf(inbox).nextStartedActivity
        assertEquals("/inbox/invitations/received", link.data!!.path)

        val (activity, list) = open(link)
        val card = { list.childFragmentManager.fragments.filterIsInstance<ProfileInvitationCardFragment>().firstOrNull() }
        // Invitation cards are child fragments of the list; this waits until a card's view shows
        // Chloe's message.
        waitUntil { card()?.view?.let { textsIn(it).contains("Which film did you see last?") } == true }
        return Triple(activity, list as ProfileInvitationsListFragment, card()!!)
    }

    @Test
    fun aReceivedInvitationShowsItsCardAndItsReplyOpensTheConversation() {
        signIn("bruno@example.test", "bruno-secret")
        val (activity, list, card) = openReceivedInvitation()
        assertEquals("1 invitation", list.getBinding().toolbar.title)
        // Child 1 of the card's flipper is the one expected on a loaded card.
        assertEquals(1, card.getBinding().flipper.displayedChild)

        // The reply button starts the conversation with the sender, 1003.
        card.getBinding().contentBinding.cancelCompleteButton.performClick()
        assertEquals("/inbox/thread/1003", shadowOf(activity).nextStartedActivity.data!!.path)
    }

    @Test
    fun aDeclinedInvitationLeavesTheServerAndTheListShowsItsEmptyState() {
        signIn("bruno@example.test", "bruno-secret")
        val (_, list, card) = openReceivedInvitation()

        // Declines the only invitation.
        card.getBinding().contentBinding.cancelLoadingButton.performClick()
        // Child 1 of the list flipper is the empty state shown once no invitation is left.
        waitUntil { list.getBinding().listFlipper.displayedChild == 1 }
        assertEquals(1, list.getBinding().listFlipper.displayedChild)
        val token = standIn.tokenFor("bruno@example.test", "bruno-secret")
        val left = OkHttpClient().newCall(
            Request.Builder().url(standIn.baseUrl() + "/inbox/invitations").header("Authorization", "Bearer $token").build()
        ).execute().use { it.body!!.string() }
        assertTrue(left.contains("\"count\":0"))
    }

    @Test
    fun declinedByAMemberWithoutFiltersTheNextCardIsTheContactFilterPromo() {
        // Alice writes to Chloe, who has no subscription: the pass is on offer to her.
        val alice = standIn.tokenFor("alice@example.test", "alice-secret")
        // Gives Chloe one received invitation, from Alice.
        OkHttpClient().newCall(
            Request.Builder().url(standIn.baseUrl() + "/inbox/messages").header("Authorization", "Bearer $alice")
                .post("""{"messages":{"content":"Coffee in Lyon?","type":"text","links":{"receiver":{"id":"1003"}}}}"""
                    .toRequestBody("application/json".toMediaType()))
                .build()
        ).execute().close()
        // Config given for this sign-in: the new_deal namespace with the PASS eligibility mode and
        // promo variant 3.
        signIn("chloe@example.test", "chloe-secret",
            mapOf("new_deal" to mapOf("contact_filter_eligibility_mode" to "PASS", "contact_filter_promo_variant" to 3)))
        val (_, list) = open(links.invitationReceived(false))
        val card = { list.childFragmentManager.fragments.filterIsInstance<ProfileInvitationCardFragment>().firstOrNull() }
        // Waits for a card that shows a text mentioning Alice.
        waitUntil { card()?.view?.let { textsIn(it).any { text -> text.contains("Alice") } } == true }

        val content = card()!!.getBinding().contentBinding
        (if (content.inboxFlipper.displayedChild == 1) content.freeActionEmptyButton else content.cancelLoadingButton).performClick()
        // The promo is looked up by its tag among the list's child fragments once the card is
        // declined.
        val promo = { list.childFragmentManager.findFragmentByTag("card_contact_filter_promo") }
        waitUntil { promo()?.view != null }
        assertTrue(textsIn(promo()!!.requireView()).contains("She is not in your criteria"))
    }

    @Test
    fun whenTheInvitationsCannotBeLoadedTheListShowsItsErrorChildAndNoCard() {
        signIn("bruno@example.test", "bruno-secret")
        standIn.close()
        val list = open(links.invitationReceived(false)).second as ProfileInvitationsListFragment

        waitUntil { list.getBinding().listFlipper.displayedChild == 2 }
        assertEquals(2, list.getBinding().listFlipper.displayedChild)
        // Child 2 is the error child, and no card fragment may be added.
        assertTrue(list.childFragmentManager.fragments.none { it is ProfileInvitationCardFragment })
    }

    @Test
    fun theConversationMenuReportsThroughTheCareDialogThenBlocksAndDeletesOnTheServer() {
        signIn("bruno@example.test", "bruno-secret")
        val conversation = open(links.conversation("1001", "INBOX", null, false, null)).second as ConversationFragment
        waitUntil { texts(conversation).isNotEmpty() }
        val menu = conversation.toolbar.menu

        // The report action must show the care dialog; dismissing it by its tag fails with a cast
        // error if it is missing.
        menu.performIdentifierAction(R.id.action_report_conv, 0)
        shadowOf(Looper.getMainLooper()).idle()
        (conversation.childFragmentManager.findFragmentByTag("REPORT_CONVERSATION_DIALOG_FRAGMENT_TAG") as CareDialogFragment).dismiss()

        // Counts Bruno's sent blocks through the app's own service from the registry, which
        // carries his session.
        val blocked = { DependencyRegistry.get<ServiceFactory>().get(InteractionExclusionsService::class.java)
            .getInteractions(InteractionList.BLOCKED_PROFILES, Direction.SENT).body!!.interactions.size }
        menu.performIdentifierAction(R.id.action_block_conv, 0)
        waitUntil { blocked() == 1 }
        assertEquals(1, blocked())

        val threads = { OkHttpClient().newCall(Request.Builder().url(standIn.baseUrl() + "/inbox/threads")
            .header("Authorization", "Bearer " + standIn.tokenFor("bruno@example.test", "bruno-secret")).build()).execute().use { it.body!!.string() } }
        assertTrue(threads().contains("1001"))
        // Deleting the thread has to remove 1001 from the server's list.
        menu.performIdentifierAction(R.id.action_delete_thread, 0)
        waitUntil { !threads().contains("1001") }
        assertFalse(threads().contains("1001"))
    }

    @Test
    fun aTrackPickedThroughTheComposersSpotifyButtonIsSentAsASpotifyMessage() {
        signIn("bruno@example.test", "bruno-secret")
        val (activity, opened) = open(links.conversation("1001", "INBOX", null, false, null))
        val conversation = opened as ConversationFragment
        waitUntil { texts(conversation).isNotEmpty() }

        tap(conversation.binding.inputView, "Add a song")
        // The composer starts the search for a result, so the shadow records the intent and its
        // request code.
        val search = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(SpotifySearchActivity::class.java.name, app.packageManager.resolveActivity(search, 0)!!.activityInfo.name)
        // The member searches "Night Train", taps the track and sends it from the song details screen.
        val picked = pickSong(search, "Night Train", "Night Train to Lyon", "Send")
        assertEquals(Activity.RESULT_OK, picked.resultCode)
        // Hands that result back to the conversation's activity, as the system would after the
        // search screen closes.
        shadowOf(activity).receiveResult(search, picked.resultCode, picked.resultData)

        val sent = { (conversation.binding.messageList.adapter as MessagesAdapter).items.filterIsInstance<InvitationMessageViewData>().firstOrNull() }
        waitUntil { sent()?.type == "spotify" }
        assertEquals("spotify", sent()!!.type)
        val stored = OkHttpClient().newCall(Request.Builder().url(standIn.baseUrl() + "/inbox/messages?aboid=1001")
            .header("Authorization", "Bearer " + standIn.tokenFor("bruno@example.test", "bruno-secret")).build()
        ).execute().use { it.body!!.string() }
        // The stored message must be of the spotify type and carry the track's id.
        assertTrue(stored.contains("\"type\":\"spotify\""))
        assertTrue(stored.contains("cat5"))

        // Tapped in the thread, the sent song opens on the song details screen to listen, with no button to pick it.
        val list = conversation.binding.messageList.apply { measure(0, 0); layout(0, 0, 1000, 2000) }
        // The first track view in the laid-out list, whose name is filled in once its track has
        // loaded.
        val song = list.findViewById<View>(SpotifyViewIds.trackView)
        waitUntil { song.findViewById<TextView>(SpotifyViewIds.trackName).text.toString() == "Night Train to Lyon" }
        song.findViewById<View>(SpotifyViewIds.bodyContainer).performClick()
        val details = shadowOf(activity).nextStartedActivity
        // The tap must start SongDetailsActivity; it is built next from that same intent.
        assertEquals(SongDetailsActivity::class.java.name, app.packageManager.resolveActivity(details, 0)!!.activityInfo.name)
        val screen = Robolectric.buildActivity(SongDetailsActivity::class.java, details).setup().get()
        assertEquals("Night Train to Lyon", screen.findViewById<TextView>(R.id.first_line).text.toString())
        // Opened from a sent message, the details screen hides its select button.
        assertFalse(screen.findViewById<View>(R.id.select_button).isShown)
    }

    /** A song bubble whose track cannot be fetched (the stand-in refuses an empty id) shows its placeholder, not a spinner for good. */
    @Test
    fun aSongWhoseTrackCannotBeFetchedShowsItsPlaceholder() {
        signIn("bruno@example.test", "bruno-secret")
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().also { started += it }.get()
        // The view is hosted directly in a bare activity, with no conversation around it.
        val song = BlurredSpotifyTrackView(activity).also { activity.setContentView(it) }
        val switcher = song.getChildAt(0) as android.widget.ViewFlipper
        // A known track first: child 2 of the switcher is what a fetched track shows.
        song.fetchTrack("cat5")
        waitUntil { switcher.displayedChild == 2 }
        song.fetchTrack("")
        waitUntil { switcher.displayedChild != 2 }
        // Ten more rounds let any late update land, so a spinner that comes back would show before
        // the assertion.
        repeat(10) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        // Child 0 is the placeholder.
        assertEquals(0, switcher.displayedChild)
    }

    @Test
    fun theReceivedInvitationsMenuReportsThroughTheCareDialogThenBlocksOnTheServer() {
        signIn("bruno@example.test", "bruno-secret")
        val (_, list) = openReceivedInvitation()
        val menu = list.getBinding().toolbar.menu

        menu.performIdentifierAction(R.id.invitations_action_report, 0)
        // The dialog is added through a transaction, so the test waits for it before dismissing
        // it.
        waitUntil { list.childFragmentManager.findFragmentByTag("REPORT_INVITATION_DIALOG_FRAGMENT_TAG") is CareDialogFragment }
        (list.childFragmentManager.findFragmentByTag("REPORT_INVITATION_DIALOG_FRAGMENT_TAG") as CareDialogFragment).dismiss()

        val blocked = { DependencyRegistry.get<ServiceFactory>().get(InteractionExclusionsService::class.java)
            .getInteractions(InteractionList.BLOCKED_PROFILES, Direction.SENT).body!!.interactions.size }
        // Blocking from the invitations menu must record a block on the server and remove the
        // card.
        menu.performIdentifierAction(R.id.invitations_action_block, 0)
        waitUntil { blocked() == 1 }
        assertEquals(1, blocked())
        waitUntil { list.childFragmentManager.fragments.none { it is ProfileInvitationCardFragment } }
        assertTrue(list.childFragmentManager.fragments.none { it is ProfileInvitationCardFragment })
    }

    @Test
    fun scrolledToItsOldestMessageTheConversationLoadsTheEarlierPage() {
        // Alice writes 25 more messages to Bruno: the first page holds the newest 20.
        val alice = standIn.tokenFor("alice@example.test", "alice-secret")
        // Posts messages numbered 0 to 24 as Alice to 1002, so the newest page of 20 holds Note 5
        // to Note 24 and leaves out the seed's opening message.
        repeat(25) { n ->
            OkHttpClient().newCall(Request.Builder().url(standIn.baseUrl() + "/inbox/messages").header("Authorization", "Bearer $alice")
                .post("""{"messages":{"content":"Note $n","type":"text","links":{"receiver":{"id":"1002"}}}}""".toRequestBody("application/json".toMediaType()))
                .build()).execute().close()
        }
        signIn("bruno@example.test", "bruno-secret")
        val conversation = open(links.conversation("1001", "INBOX", null, false, null)).second as ConversationFragment
        // The first page has loaded once the newest note shows; the seed message must still be
        // missing.
        waitUntil { texts(conversation).contains("Note 24") }
        assertFalse(texts(conversation).contains("Hello Alice, hiking this weekend?"))

        val list = conversation.binding.messageList
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        // Scrolling to the last adapter position, the oldest message, is what makes the list ask
        // for the earlier page.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        waitUntil { texts(conversation).contains("Hello Alice, hiking this weekend?") }
        // Both pages end up in the list: the seed's message, the oldest note and the newest one.
        assertTrue(texts(conversation).containsAll(listOf("Hello Alice, hiking this weekend?", "Note 0", "Note 24")))
    }

    @Test
    fun theContactFilterItemShowsItsCoachmarkAndOpensTheFilters() {
        signIn("bruno@example.test", "bruno-secret")
        val (activity, opened) = open(links.conversationList())
        val toolbar = (opened as InboxFragment).getBinding().toolbar
        val item = { toolbar.menu.findItem(net.jalvivia.android.inbox.R.id.inbox_event_selector) }
        // The item shows only once the member's access to the filter has loaded.
        waitUntil { item().isVisible }
        assertTrue(item().isVisible)
        // A member with access sees the new feature's coachmark once, a moment after the item.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
        val coachmark = shadowOf(app).latestPopupWindow
        assertTrue(coachmark.isShowing)
        // The coachmark's only text must be the inbox contact-filter coachmark string.
        assertEquals(listOf(app.getString(net.jalvivia.android.inbox.R.string.inbox_contact_filter_coachmark)), textsIn(coachmark.contentView))

        toolbar.menu.performIdentifierAction(net.jalvivia.android.inbox.R.id.inbox_event_selector, 0)
        // The menu item starts the contact-filter route.
        assertEquals("/contact-filter", shadowOf(activity).nextStartedActivity.data!!.path)
    }

    @Test
    fun leavingTheInboxBeforeItsCoachmarkShowsTheCoachmarkOnTheNextVisit() {
        signIn("bruno@example.test", "bruno-secret")
        val (activity, opened) = open(links.conversationList())
        val inbox = opened as InboxFragment
        val item = { inbox.getBinding().toolbar.menu.findItem(net.jalvivia.android.inbox.R.id.inbox_event_selector) }
        waitUntil { item().isVisible }
        // The member switches tab at once: the home navigator detaches the inbox before the coachmark's moment.
        activity.supportFragmentManager.beginTransaction().detach(inbox).commitNow()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))

        activity.supportFragmentManager.beginTransaction().attach(inbox).commitNow()
        waitUntil { item().isVisible }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
        // After reattaching and waiting the same 200 ms, the coachmark is shown: a coachmark
        // missed before is not counted as seen.
        assertTrue(shadowOf(app).latestPopupWindow.isShowing)
    }

    @Test
    fun aTextLeftInTheComposerIsThereAgainWhenTheConversationReopens() {
        signIn("bruno@example.test", "bruno-secret")
        val (activity, opened) = open(links.conversation("1001", "INBOX", null, false, null))
        waitUntil { texts(opened as ConversationFragment).isNotEmpty() }
        (opened as ConversationFragment).binding.inputView.binding.textInput.binding.editText.setText("  See you at eight ")
        // The member leaves the conversation: the screen stops.
        activity.supportFragmentManager.beginTransaction().remove(opened).commitNow()

        // A new fragment for the same member and source shows the draft with its outer spaces
        // trimmed, "  See you at eight " becoming "See you at eight".
        val again = open(links.conversation("1001", "INBOX", null, false, null)).second as ConversationFragment
        assertEquals("See you at eight", again.binding.inputView.binding.textInput.binding.editText.text.toString())
        // The draft is kept per conversation, so the one with 1003 opens with an empty field.
        val other = open(links.conversation("1003", "INBOX", null, false, null)).second as ConversationFragment
        assertEquals("", other.binding.inputView.binding.textInput.binding.editText.text.toString())
    }
}
