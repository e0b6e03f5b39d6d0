/*
 * Runs the inbox features end to end under Robolectric. Each test builds the real modules, stores,
 * presenters and view models over Retrofit services, and every service gets its client from a
 * per-login retrofit made by the local API server. A test then reads the resulting LiveData value
 * or the states it collected. Coroutine work runs on Dispatchers.Unconfined, and the main looper
 * is idled after each action so that posted updates have landed before the assertions. Some tests
 * change server data by sending, declining or blocking, so each test gets its own server through
 * the instance field, which is closed after the test.
 */
package net.jalvivia.android.inbox

import org.robolectric.RuntimeEnvironment
import android.content.Context
import java.time.Clock
import kotlinx.coroutines.Dispatchers
import net.jalvivia.android.account.account.AccountGateway
import net.jalvivia.android.api.xl.services.RetrofitEligibilityService
import net.jalvivia.android.api.xl.services.RetrofitInvitationsService
import net.jalvivia.android.inbox.decline.InboxDeclineInvitationModule
import net.jalvivia.android.inbox.decline.InboxDeclineInvitationViewModel
import net.jalvivia.android.inbox.decline.presentation.DeclineInvitationViewState
import net.jalvivia.android.api.xl.services.RetrofitMessagesService
import net.jalvivia.android.api.xl.services.RetrofitRightsService
import net.jalvivia.android.api.xl.services.RetrofitThreadsService
import net.jalvivia.android.common.subscriptions.RightsChecker
import net.jalvivia.android.inbox.messages.store.MessagesStoreImpl
import net.jalvivia.android.inbox.send.message.SendMessageComponent
import net.jalvivia.android.inbox.send.message.SendMessageViewModel
import net.jalvivia.android.inbox.send.message.core.SendMessage
import net.jalvivia.android.inbox.send.message.core.SendMessageViewState
import net.jalvivia.android.inbox.threads.InboxThreadsModule
import net.jalvivia.android.inbox.threads.InboxThreadsViewModel
import net.jalvivia.android.inbox.threads.presentation.MonthDateFormatter
import net.jalvivia.android.inbox.threads.presentation.ThreadsViewState
import net.jalvivia.android.inbox.threads.store.ThreadStore
import net.jalvivia.remoteconfig.InMemoryRemoteConfig
import net.jalvivia.stubs.api.ApiStandIn
import java.util.Locale
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import net.jalvivia.android.account.account.Account
import net.jalvivia.android.api.xl.models.enums.Gender2
import net.jalvivia.android.api.xl.services.RetrofitConversationRightsService
import net.jalvivia.android.api.xl.services.RetrofitMembersService
import net.jalvivia.android.api.xl.services.RetrofitReferentialListService
import net.jalvivia.android.common.reflist.ReferentialItemFactoryImpl
import net.jalvivia.android.common.reflist.ReferentialItemsMapper
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.inbox.messages.ConversationViewModel
import net.jalvivia.android.inbox.messages.MessagesModule
import net.jalvivia.android.inbox.messages.presentation.InformationCard
import net.jalvivia.android.inbox.messages.presentation.MessagesState
import net.jalvivia.android.inbox.messages.repository.MemberAnonymizer
import net.jalvivia.android.inbox.typing.message.store.TypingMessageStoreImpl
import net.jalvivia.android.members.store.BlockedIdsProvider
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import net.jalvivia.android.api.xl.services.RetrofitInteractionService
import net.jalvivia.android.inbox.invitations.list.profile.core.ProfileInvitationsListUseCaseImpl
import net.jalvivia.android.inbox.invitations.list.profile.presentation.ProfileInvitationsListPresenterImpl
import net.jalvivia.android.inbox.invitations.list.profile.presentation.ProfileInvitationsListState
import net.jalvivia.android.inbox.invitations.list.profile.repository.ProfileInvitationsListRepositoryImpl
import net.jalvivia.android.inbox.invitations.store.InvitationsStoreImpl
import net.jalvivia.android.inbox.invitations.breaker.core.InboxInvitationsBreakerEntity
import net.jalvivia.android.inbox.invitations.breaker.presentation.InboxInvitationsBreakerPresenterImpl
import net.jalvivia.android.inbox.invitations.breaker.presentation.InboxInvitationsBreakerState
import net.jalvivia.android.inbox.invitations.breaker.repository.InboxInvitationsBreakerRepositoryImpl
import net.jalvivia.android.api.xl.models.account.JsonAccount
import net.jalvivia.android.app.managers.AccountManager
import net.jalvivia.android.app.sharedpreferences.SharedPreferencesFactory
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.inbox.write.view.TextInputView
import net.jalvivia.android.preferences.SharedPreferencesFactoryImpl
import net.jalvivia.android.textmessageplugin.input.TextMessageInputFactory
import java.time.OffsetDateTime
import net.jalvivia.android.inbox.invitations.cards.conversation.presentation.CardState
import net.jalvivia.android.inbox.invitations.cards.conversation.presentation.ConversationCardPresenter
import net.jalvivia.android.inbox.invitations.cards.conversation.repository.ConversationCardApiRepository
import net.jalvivia.android.inbox.messages.core.Message
import net.jalvivia.android.inbox.messages.core.MessageType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper

/**
 * The inbox jobs through the part's own modules, stores and Retrofit services, against the API stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class InboxJobsTest {

    /**
     * JUnit creates a new instance for each test method, so every test starts its own server here
     * and tearDown closes it.
     */
    private val standIn = ApiStandIn.start(0)
    /**
     * Modules and presenters build their titles and messages from these application resources, so
     * the strings asserted below come from them.
     */
    private val resources = RuntimeEnvironment.getApplication().resources

    /**
     * Runs after every test, failed ones included, so no server outlives its test.
     */
    @After
    fun tearDown() = standIn.close()

    /**
     * Casts straight to ThreadList, so a loading, empty or error state fails with a cast exception
     * rather than an assertion message, and a null value fails the same way.
     */
    private fun threadsOf(state: ThreadsViewState?) = (state as ThreadsViewState.ThreadList).viewModelList.map { it.nickname }

    @Test
    fun threadListLoadsThenPagesOn() {
        // Bruno has two threads; the stand-in serves one a page here, and the next link brings the second.
        val retrofit = standIn.retrofitFor("bruno@example.test", "bruno-secret")
        // The lambda hands over the per-login retrofit, so every request is made as this login.
        val service = RetrofitThreadsService { retrofit }
        // A null url means the first load: the store falls back to one thread per page, so the
        // first load can hold only one of the two threads. That is what the first assertion
        // checks.
        val store = ThreadStore { url -> service.getThreads(url ?: "/inbox/threads?per_page=1") }
        // The account gateway returns null, and the rights checker gets "read_messages" for both
        // of its names.
        val module = InboxThreadsModule(
            MonthDateFormatter(Clock.systemUTC(), resources), object : AccountGateway { override fun getAccount() = null },
            store, RightsChecker(RetrofitRightsService { retrofit }, "read_messages", "read_messages"),
            RetrofitEligibilityService { retrofit }, InMemoryRemoteConfig(), resources
        )
        // The view model gets the same store that the observer below is registered on.
        val viewModel = InboxThreadsViewModel(module.getInteractor(), module.getThreadsView(), store, Dispatchers.Unconfined)
        // A reload on every store notification is what carries the page fetched by onListEnded
        // into liveData without another explicit call.
        store.addObserver { viewModel.getInboxThreadList() }

        viewModel.getInboxThreadList()
        // Runs the main-looper tasks queued by the load, so liveData holds the loaded list before
        // it is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, threadsOf(viewModel.liveData.value).size)

        viewModel.onListEnded()
        shadowOf(Looper.getMainLooper()).idle()
        // Both sides are sorted, so the check holds whatever order the threads arrive in. Two
        // names mean the second page joined the first instead of replacing it.
        assertEquals(listOf("Chloe", "Alice").sorted(), threadsOf(viewModel.liveData.value).sorted())
    }

    @Test
    fun sentMessageAppearsInTheThread() {
        val retrofit = standIn.retrofitFor("alice@example.test", "alice-secret")
        // The store used by send is the same one read back below.
        val store = MessagesStoreImpl(Clock.systemUTC(), RetrofitMessagesService { retrofit })
        val component = SendMessageComponent(store)
        // The view model gets the component's state and interactor, so a send runs through the
        // component into the store.
        val viewModel = SendMessageViewModel(Dispatchers.Unconfined, component.state, component.interactor)

        // Sends to "1002", the same key used for store.get below.
        viewModel.send(SendMessage("text", "1002", "See you at eight", "MESSAGE"))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(SendMessageViewState.Success, viewModel.liveData.value)
        // The store is invalidated before reading, so the content checked is expected to come back
        // through the messages service rather than from what send left in memory.
        store.invalidate()
        // Expects the sent text at the head of the list. The !! calls turn a missing thread or
        // message list into a failure.
        assertEquals("See you at eight", store.get("1002")!!.messages!!.first().content)
    }

    @Test
    fun declinedInvitationLeavesTheInvitations() {
        // Chloe wrote to Bruno, who never answered: that thread is his one invitation.
        val retrofit = standIn.retrofitFor("bruno@example.test", "bruno-secret")
        val service = RetrofitInvitationsService { retrofit }
        // The count is read from the server before the decline, so the later zero reflects server
        // data, not view state.
        assertEquals(1, service.getCount().body!!.meta!!.count)
        val module = InboxDeclineInvitationModule(service, "INBOX", resources, object : AccountGateway { override fun getAccount() = null })
        val viewModel = InboxDeclineInvitationViewModel(Dispatchers.Unconfined, module.interactor, module.liveData)

        // Ids "3002" and "1003" are the thread and member that
        // receivedInvitationShowsItsFirstMessage sees as the single invitation.
        viewModel.declineInvitationFor("3002", "1003")
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("Invitation declined", (viewModel.getLiveData().value as DeclineInvitationViewState.Success).title)
        // A second count read confirms the decline removed the invitation on the server.
        assertEquals(0, service.getCount().body!!.meta!!.count)
        // An unknown thread id is expected to end in the Error state rather than an exception
        // escaping the view model.
        viewModel.declineInvitationFor("9999", "1003")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(DeclineInvitationViewState.Error, viewModel.getLiveData().value)
    }

    /**
     * Builds the whole conversation module for one login and returns the state after loading the
     * conversation with aboId. With blocks set, an interaction exclusion is first put on aboId, so
     * the state reflects a block made by the reader.
     */
    private fun conversationOf(email: String, password: String, aboId: String, blocks: Boolean = false): MessagesState? {
        val retrofit = standIn.retrofitFor(email, password)
        if (blocks) RetrofitInteractionService { retrofit }.putInteractionExclusions(aboId)
        val clock = Clock.systemUTC()
        // Both coroutine contexts are Unconfined and the UI executor runs each task at once on the
        // calling thread, so most loading happens inside loadConversation.
        val executors = object : ExecutorFactory {
            override val executorService = Executors.newSingleThreadExecutor()
            override val ioContext = Dispatchers.Unconfined
            override val mainContext = Dispatchers.Unconfined
            override fun createUiExecutor() = Executor { it.run() }
        }
        // The same Account value is returned whichever login builds the module; only the retrofit
        // client differs between readers.
        val account = object : AccountGateway {
            override fun getAccount() = Account(1001, Gender2.FM, false, null, null, false, Account.Member(null))
        }
        val module = MessagesModule(
            executors, clock, Locale.FRANCE, resources, RetrofitConversationRightsService { retrofit },
            RetrofitMembersService { retrofit }, MessagesStoreImpl(clock, RetrofitMessagesService { retrofit }),
            object : BlockedIdsProvider { override fun getBlockedIds() = listOf<String>() },
            RetrofitReferentialListService { retrofit }, ReferentialItemsMapper(ReferentialItemFactoryImpl()), account,
            MemberAnonymizer(resources), RightsChecker(RetrofitRightsService { retrofit }, "read_messages", "read_messages"),
            InMemoryRemoteConfig(), TypingMessageStoreImpl(clock)
        )
        // The view model gets the module's state and interactor, so liveData shows what the
        // interactor produced.
        val viewModel = ConversationViewModel(Dispatchers.Unconfined, module.state, module.interactor)
        viewModel.loadConversation(aboId, false)
        shadowOf(Looper.getMainLooper()).idle()
        // Callers cast this value to the expected state, so a null or different state fails the
        // test there.
        return viewModel.liveData.value
    }

    @Test
    fun conversationShowsItsMessagesNewestFirst() {
        // Alice and Bruno like each other: she reads their thread, with his header and the input shown.
        val state = conversationOf("alice@example.test", "alice-secret", "1002") as MessagesState.Messages
        // The header names the other member, not the reader.
        assertEquals("Bruno", state.header.nickname)
        // The greeting is expected as the last item of the list.
        assertEquals("Hello Alice, hiking this weekend?", state.messages.messages.last().content)
        // The thread id comes back with the messages, tying member "1002" to thread "3001" for
        // this reader.
        assertEquals("3001", state.messages.threadId)
        // Without a block, the text input stays shown.
        assertTrue(state.displayInput)
    }

    @Test
    fun unansweredInvitationIsNotReadableWithoutRights() {
        // Chloe (free) wrote to Bruno: she may not read his side, so her screen shows the empty conversation.
        val state = conversationOf("chloe@example.test", "chloe-secret", "1002") as MessagesState.Interests
        assertEquals("Bruno", state.header.nickname)
        // For this reader the result is the Interests state rather than Messages, and its cards
        // must not include the Empty card.
        assertFalse(state.informationCards.contains(InformationCard.Empty))
    }

    @Test
    fun blockedMemberGetsACardInsteadOfTheInput() {
        // Same reader and member as the newest-first test, but the block is put in place before
        // loading.
        val state = conversationOf("alice@example.test", "alice-secret", "1002", blocks = true) as MessagesState.Messages
        assertFalse(state.displayInput)
        // single() requires exactly one card, the reader's own block, in place of the input.
        assertTrue(state.informationCards.single() is InformationCard.BlockedByMe)
        assertTrue(state.header.isBlocked)
    }

    @Test
    fun receivedInvitationShowsItsFirstMessage() {
        val retrofit = standIn.retrofitFor("bruno@example.test", "bruno-secret")
        val states = mutableListOf<ProfileInvitationsListState>()
        // The presenter adds each emitted state to the list through its callback. The states are
        // read right after the fetch with no looper idle, so this fetch is expected to emit before
        // it returns.
        val useCase = ProfileInvitationsListUseCaseImpl(
            ProfileInvitationsListPresenterImpl(resources) { states += it },
            ProfileInvitationsListRepositoryImpl(InvitationsStoreImpl(RetrofitInvitationsService { retrofit }))
        )

        useCase.fetchProfileInvitations()

        // single() requires exactly one state from one fetch, and the cast requires the
        // first-invitation form.
        val first = states.single() as ProfileInvitationsListState.FirstInvitation
        assertEquals("1 invitation", first.title)
        // Both ids are compared as one pair, so a swapped member and thread id fails too.
        assertEquals("1003" to "3002", first.aboId to first.threadId)
        assertEquals("Which film did you see last?", first.lastMessage.content)
        // Alice has answered all her threads: nothing waits for her.
        val alice = standIn.retrofitFor("alice@example.test", "alice-secret")
        // This reuses the same list, so only the last state is checked for the second login.
        ProfileInvitationsListUseCaseImpl(
            ProfileInvitationsListPresenterImpl(resources) { states += it },
            ProfileInvitationsListRepositoryImpl(InvitationsStoreImpl(RetrofitInvitationsService { alice }))
        ).fetchProfileInvitations()
        assertEquals(ProfileInvitationsListState.Empty, states.last())
    }

    @Test
    fun invitationsBreakerCountsReceivedAndSentInvitations() {
        // Chloe wrote to Bruno, who never answered: one invitation for him, one sent invitation for her.
        val states = mutableListOf<InboxInvitationsBreakerState>()
        // One presenter serves both members, and each call adds one state, so states[0] and
        // states[1] follow the call order below.
        val presenter = InboxInvitationsBreakerPresenterImpl({ states += it }, resources)
        val bruno = standIn.retrofitFor("bruno@example.test", "bruno-secret")
        // fetchBreaker is called directly on the calling thread, and its counts go straight into
        // the entity shown next.
        val brunoCounts = InboxInvitationsBreakerRepositoryImpl(RetrofitInvitationsService { bruno }).fetchBreaker()
        presenter.showInvitationsBreaker(InboxInvitationsBreakerEntity("Bruno", brunoCounts))
        val chloe = standIn.retrofitFor("chloe@example.test", "chloe-secret")
        val chloeCounts = InboxInvitationsBreakerRepositoryImpl(RetrofitInvitationsService { chloe }).fetchBreaker()
        presenter.showInvitationsBreaker(InboxInvitationsBreakerEntity("Chloe", chloeCounts))

        val forBruno = (states[0] as InboxInvitationsBreakerState.Message).viewData
        assertEquals("Bruno, 1 invitation waits for your answer", forBruno.message.toString())
        // With nothing sent by this member, the sent-invitations entry is expected to be disabled.
        assertFalse(forBruno.isInvitationsSentEnabled)
        val forChloe = (states[1] as InboxInvitationsBreakerState.Message).viewData
        assertEquals("Chloe, no invitation waits for you", forChloe.message.toString())
        // The sender has nothing received but has sent one invitation, so both flags must be true.
        assertTrue(forChloe.isInvitationsReceivedEmpty && forChloe.isInvitationsSentEnabled)
    }

    @Test
    fun draftIsKeptPerConversationUntilEmptied() {
        val context = RuntimeEnvironment.getApplication()
        // Both dependencies are registered in the global registry before any text input view is
        // built.
        DependencyRegistry.registerInstance(SharedPreferencesFactory::class.java, SharedPreferencesFactoryImpl(context))
        // The account set here carries aboId 1001.
        DependencyRegistry.registerInstance(AccountManager::class.java, AccountManager().apply { account = JsonAccount(aboId = 1001) })
        // Each call builds a new view, so text it shows on creation must have been stored by an
        // earlier view, not held in memory.
        fun composer(aboId: String) = TextInputView(context).apply { setModule(TextMessageInputFactory(aboId, this)) }

        // The text has spaces at both ends, so the next check shows it is stored trimmed: "  See
        // you at eight " comes back as "See you at eight".
        composer("1002").apply { setText("  See you at eight "); submitText() }

        assertEquals("See you at eight", composer("1002").binding.editText.text.toString())
        // Another conversation id starts empty, so the draft is kept for each conversation id.
        assertEquals("", composer("1003").binding.editText.text.toString())
        // Submitting empty text removes the stored draft, so a fresh view for "1002" starts blank
        // again.
        composer("1002").apply { clearText(); submitText() }
        assertEquals("", composer("1002").binding.editText.text.toString())
    }

    @Test
    fun invitationCardShowsTheConversationOrOnlyItsLastMessage() {
        val states = mutableListOf<CardState>()
        val noAccount = object : AccountGateway { override fun getAccount() = null }
        // With no account, the presenter adds each card state to the list, in call order.
        val presenter = ConversationCardPresenter({ states += it }, Clock.systemUTC(), Locale.FRANCE, resources, noAccount)
        fun card(email: String, password: String, aboId: String, nickname: String) {
            val retrofit = standIn.retrofitFor(email, password)
            // Both cards get the same last message, built locally with the current time and
            // content "Hello".
            val last = Message("9000", aboId, "Hello", MessageType.TEXT, OffsetDateTime.now(), "9001")
            presenter.showInvitations(ConversationCardApiRepository(RetrofitConversationRightsService { retrofit },
                RetrofitMessagesService { retrofit }).loadCard(aboId, nickname, last), false)
        }

        card("bruno@example.test", "bruno-secret", "1003", "Chloe")
        card("alice@example.test", "alice-secret", "1004", "David")

        // When the reader may read the thread, the card shows the server's messages, not the
        // locally passed "Hello".
        val chloe = (states[0] as CardState.Conversation).viewData
        assertEquals(listOf("Which film did you see last?"), chloe.messages.map { it.content })
        // Full access means no subscribe prompt.
        assertFalse(chloe.isSubscribeVisible)
        // Without that access, the card shows only the passed last message, and the subscribe text
        // names the member.
        val david = (states[1] as CardState.Conversation).viewData
        assertEquals(listOf("Hello"), david.messages.map { it.content })
        assertEquals("Subscribe to read the message of David", david.subscribeText)
        assertTrue(david.isSubscribeVisible)
    }

    @Test
    fun aThreadThirtyDaysOldInALongMonthShowsOneMonthAgo() {
        // The fixed clock pins "now". From the last day of a 31-day month, thirty days back is the
        // first day of that same month.
        val now = OffsetDateTime.parse("2024-01-31T12:00:00Z")
        val formatter = MonthDateFormatter(Clock.fixed(now.toInstant(), now.offset), resources)
        // Less than a full calendar month has passed, yet the formatter is expected to say "1
        // month ago".
        assertEquals("1 month ago", formatter.format(now.minusDays(30)))
    }
}
