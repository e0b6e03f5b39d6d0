/*
 * Builds the messages feature's object graph by hand from the services and stores it is given. All
 * wiring happens in property initializers, which run top to bottom, so the order of the fields
 * matters. The interactor loads through a ConversationRepositoryImpl assembled from the rights,
 * messages, member and interests repositories. It hands results to a MessagesPresenter whose
 * callback posts each state into mutableState, which callers observe read-only through state. One
 * CachedRightsStore instance serves both as rightsRepository and as the backing of the
 * conversation source, and one store backs both conversationStore and the messages repository.
 */
package net.jalvivia.android.inbox.messages

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.time.Clock
import java.util.Locale
import net.jalvivia.android.account.account.AccountGateway
import net.jalvivia.android.api.xl.services.ConversationRightsService
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.api.xl.services.ReferentialListService
import net.jalvivia.android.common.reflist.ReferentialListBuilder
import net.jalvivia.android.common.subscriptions.RightChecker
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.inbox.messages.core.ConversationDetailsRepository
import net.jalvivia.android.inbox.messages.core.ConversationInteractor
import net.jalvivia.android.inbox.messages.core.ConversationInteractorImpl
import net.jalvivia.android.inbox.messages.core.ConversationInterestsSource
import net.jalvivia.android.inbox.messages.core.ConversationSource
import net.jalvivia.android.inbox.messages.core.MemberRepository
import net.jalvivia.android.inbox.messages.core.MessagesRepository
import net.jalvivia.android.inbox.messages.presentation.MessagesPresenter
import net.jalvivia.android.inbox.messages.presentation.MessagesState
import net.jalvivia.android.inbox.messages.repository.Anonymizer
import net.jalvivia.android.inbox.messages.repository.CachedRightsStore
import net.jalvivia.android.inbox.messages.repository.ConversationInterestsRepositoryImpl
import net.jalvivia.android.inbox.messages.repository.ConversationRepositoryImpl
import net.jalvivia.android.inbox.messages.repository.ConversationRightsRepository
import net.jalvivia.android.inbox.messages.repository.JsonRightsMapper
import net.jalvivia.android.inbox.messages.repository.MemberRepositoryImpl
import net.jalvivia.android.inbox.messages.repository.MessagesRepositoryImpl
import net.jalvivia.android.inbox.messages.repository.RightsRepositoryImpl
import net.jalvivia.android.inbox.messages.store.MessagesPager
import net.jalvivia.android.inbox.messages.store.MessagesStore
import net.jalvivia.android.inbox.typing.message.store.TypingMessageStore
import net.jalvivia.android.members.store.BlockedIdsProvider
import net.jalvivia.remoteconfig.RemoteConfig

/**
 * Module for the messages feature.
 */
class MessagesModule(
    executorFactory: ExecutorFactory,
    clock: Clock,
    locale: Locale,
    resources: Resources,
    conversationRightsService: ConversationRightsService,
    memberService : MembersService,
    store: MessagesStore,
    blockStoreReader: BlockedIdsProvider,
    referentialListsService: ReferentialListService,
    referentialListHelper: ReferentialListBuilder,
    accountGateway: AccountGateway,
    anonymizer : Anonymizer,
    rightChecker : RightChecker,
    remoteConfig : RemoteConfig,
    typingMessageStore : TypingMessageStore
) {

    /**
     * Kept as a field because createConversationStore reads it. It must stay declared above
     * conversationStore: initializers run in declaration order, so moving it below would leave it
     * unset when that call runs.
     */
    private val executorFactory = executorFactory

    /**
     * Wraps the same store that the messages repository uses directly in an AsyncMessageStore that
     * runs on the factory's executor service. Passing a MessagesStore where a MessagesPager is
     * expected compiles only because MessagesStore is a MessagesPager.
     */
    val conversationStore = createConversationStore(store)
    /**
     * Typed as the interface but built as a CachedRightsStore, so the cast below always succeeds
     * and the conversation source shares this one instance and whatever it caches.
     */
    val rightsRepository: ConversationRightsRepository = CachedRightsStore(conversationRightsService)
    /**
     * Only the presenter callback writes to this; outside code sees it through state as a
     * read-only LiveData.
     */
    private val mutableState = MutableLiveData<MessagesState>()

    val state : LiveData<MessagesState> = mutableState
    /**
     * The interactor owns the full load path: repository first, then the presenter, whose lambda
     * is the only writer of mutableState.
     */
    val interactor: ConversationInteractor = ConversationInteractorImpl(
        createConversationRepository(
            createConversationSource(rightsRepository as CachedRightsStore),
            createRightsChecker(  store, rightChecker),
            createMemberRepository(memberService, anonymizer),
            createInterestsRepository(
                referentialListsService
                ,
                referentialListHelper,
                accountGateway
            ),
            blockStoreReader,
            typingMessageStore,
            clock
        ),
        MessagesPresenter(remoteConfig, resources, clock, locale){
            // postValue may be called from any thread and delivers on the main thread. If several
            // states are posted before that happens, observers receive only the last one.
            mutableState.postValue(it)
        }
    )

    /**
     * Returns the AsyncMessageStore typed as a MessagesPager, so users of conversationStore see
     * only the pager interface.
     */
    private fun createConversationStore(store: MessagesPager): MessagesPager =
        AsyncMessageStore(executorFactory.executorService, store)

    /**
     * The arguments are forwarded positionally in the same order. messagesRepository here is the
     * value built by createRightsChecker.
     */
    private fun createConversationRepository( source: ConversationSource,
                                             messagesRepository: MessagesRepository,
                                             memberRepository: MemberRepository,
                                             interestsSource: ConversationInterestsSource,
                                              blockStoreReader: BlockedIdsProvider,
                                              typingMessageStore: TypingMessageStore,
                                             clock: Clock): ConversationDetailsRepository =
        ConversationRepositoryImpl(
            source,
            messagesRepository,
            memberRepository,
            interestsSource,
            blockStoreReader,
            typingMessageStore,
            clock
        )


    /**
     * The implementation takes the helper before the service, the reverse of this method's
     * parameter order.
     */
    private fun createInterestsRepository(referentialListsService : ReferentialListService,
                                   referentialListHelper: ReferentialListBuilder,
                                   accountGateway: AccountGateway): ConversationInterestsSource =
        ConversationInterestsRepositoryImpl(
            referentialListHelper,
            referentialListsService,
            accountGateway
        )
    /**
     * The anonymizer is handed to the member repository together with the members service.
     */
    private fun createMemberRepository(membersService: MembersService,
                                       anonymizer: Anonymizer): MemberRepository =
        MemberRepositoryImpl(membersService, anonymizer)

    /**
     * Builds the MessagesRepository for the conversation repository from the unwrapped store and
     * the right checker.
     */
    private fun createRightsChecker(store:MessagesStore,  rightChecker: RightChecker): MessagesRepository =
        MessagesRepositoryImpl(store, rightChecker)

    /**
     * Pairs the concrete CachedRightsStore with a new JsonRightsMapper to form the
     * ConversationSource.
     */
    private fun createConversationSource(rightsRepository: CachedRightsStore): ConversationSource =
        RightsRepositoryImpl(rightsRepository, JsonRightsMapper())
}
