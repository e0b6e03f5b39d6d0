/*
 * Registers builder lambdas on the HomeRouter for eight inbox fragment classes. Each builder looks
 * up services and stores from the injection Provider, builds the stores and modules its screen
 * needs, and constructs the fragment with a trailing lambda that produces the view model factory.
 * Stores such as the thread, message and video call stores are built once per builder run and
 * handed both to the fragment and to its factory, so the screen and its view models work on the
 * same instance. Two builders write their ViewModelProvider.Factory inline, picking a view model
 * by its exact class and throwing IllegalArgumentException for any other class.
 */
package net.jalvivia.android.app.home

import android.content.res.Resources
import java.time.Clock
import java.util.Locale
import net.jalvivia.android.api.xl.services.ConversationRightsService
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.api.xl.services.MessagesService
import net.jalvivia.android.api.xl.services.ReferentialListService
import net.jalvivia.android.api.xl.services.ThreadActionService
import net.jalvivia.android.api.xl.services.VideoCallService
import net.jalvivia.android.common.reflist.ReferentialItemFactoryImpl
import net.jalvivia.android.common.reflist.ReferentialItemsMapper
import net.jalvivia.android.inbox.conversation.ConversationFragment
import net.jalvivia.android.inbox.conversation.ConversationViewModelFactory
import net.jalvivia.android.inbox.conversation.read.ConversationReadModule
import net.jalvivia.android.inbox.messages.MessagesModule
import net.jalvivia.android.inbox.messages.repository.MemberAnonymizer
import net.jalvivia.android.inbox.messages.store.MessagesStoreImpl
import net.jalvivia.android.inbox.send.message.SendMessageComponent
import net.jalvivia.android.inbox.thread.delete.DeleteThreadComponent
import net.jalvivia.android.inbox.typing.message.store.TypingMessageStore
import net.jalvivia.android.members.block.BlockViewModel
import net.jalvivia.android.members.store.BlockStore
import net.jalvivia.android.video.call.menu.toolbar.VideoCallAccessController
import net.jalvivia.android.video.call.menu.toolbar.store.VideoCallAccessStoreImpl
import net.jalvivia.android.websocket.api.WebSocketEventPublisher
import net.jalvivia.android.account.createAccountGatewayFromInjector
import net.jalvivia.android.api.xl.ServiceFactory
import net.jalvivia.android.api.xl.services.ContactFilterService
import net.jalvivia.android.api.xl.services.EligibilityService
import net.jalvivia.android.api.xl.services.InvitationsService
import net.jalvivia.android.api.xl.services.RightsService
import net.jalvivia.android.api.xl.services.ThreadsService
import net.jalvivia.android.app.managers.AccountManager
import net.jalvivia.android.app.sharedpreferences.SharedPreferencesFactory
import net.jalvivia.android.cache.CacheProvider
import net.jalvivia.android.common.eligibility.repository.CatalogEligibilityMapper
import net.jalvivia.android.common.subscriptions.RightsChecker
import net.jalvivia.android.contact.filter.onboarding.repository.ContactFilterAccessRepository
import net.jalvivia.android.counters.store.CountersStore
import net.jalvivia.android.event.bus.EventBus
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.inbox.InboxFragment
import net.jalvivia.android.inbox.InboxViewModelFactory
import net.jalvivia.android.contact.filter.access.ContactFilterAccessState
import net.jalvivia.android.inbox.invitations.breaker.repository.InboxInvitationsBreakerRepositoryImpl
import net.jalvivia.android.inbox.invitations.sent.ui.InboxThreadsViewModelFactory
import net.jalvivia.android.inbox.invitations.sent.ui.InvitationsSentFragment
import net.jalvivia.android.inbox.threads.InboxThreadsModule
import net.jalvivia.android.inbox.threads.presentation.MonthDateFormatter
import net.jalvivia.android.inbox.threads.store.ThreadStore
import net.jalvivia.android.popup.PopupModel
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.tracker.AppTracker
import net.jalvivia.android.api.xl.services.BadgeGentlemenService
import net.jalvivia.android.common.date.helper.ResourceLastConnectionFormatter
import net.jalvivia.android.gentlemanbadge.badge.BadgeCoordinator
import net.jalvivia.android.inbox.contact.filter.promo.ContactFilterPromoState
import net.jalvivia.android.inbox.contact.filter.promo.repository.ContactFilterPromoRepository
import net.jalvivia.android.inbox.invitations.cards.profile.ProfileInvitationModule
import net.jalvivia.android.inbox.invitations.cards.profile.ProfileViewModelFactory
import net.jalvivia.android.inbox.invitations.cards.profile.ui.ProfileInvitationCardFragment
import net.jalvivia.android.inbox.invitations.list.profile.ProfileInvitationsListViewModelFactory
import net.jalvivia.android.inbox.invitations.list.profile.repository.ProfileInvitationsListRepositoryImpl
import net.jalvivia.android.inbox.invitations.list.profile.ui.ProfileInvitationsListFragment
import net.jalvivia.android.inbox.invitations.promo.repository.XlInvitationsPromoRepository
import net.jalvivia.android.inbox.invitations.store.InvitationsStoreImpl
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import net.jalvivia.android.inbox.conversation.read.ConversationReadViewModel
import net.jalvivia.android.inbox.decline.InboxDeclineInvitationModule
import net.jalvivia.android.inbox.decline.InboxDeclineInvitationViewModel
import net.jalvivia.android.inbox.decline.InboxDeclineInvitationViewModelFactory
import net.jalvivia.android.inbox.invitations.InvitationsStrings
import net.jalvivia.android.inbox.invitations.cards.conversation.ConversationCardViewModel
import net.jalvivia.android.inbox.invitations.cards.conversation.presentation.CardState
import net.jalvivia.android.inbox.invitations.cards.conversation.presentation.ConversationCardPresenter
import net.jalvivia.android.inbox.invitations.cards.conversation.repository.ConversationCardApiRepository
import net.jalvivia.android.inbox.invitations.cards.conversation.ui.ConversationCardFragment
import net.jalvivia.android.inbox.invitations.decline.core.DeclineCooldownChecker
import net.jalvivia.android.inbox.invitations.decline.ui.DeclineFragment
import net.jalvivia.android.inbox.invitations.list.legacy.InvitationsListViewModel
import net.jalvivia.android.inbox.invitations.list.legacy.presentation.ListState
import net.jalvivia.android.inbox.invitations.list.legacy.presentation.toListState
import net.jalvivia.android.inbox.invitations.list.legacy.ui.InvitationsListLegacyFragment
import net.jalvivia.android.inbox.invitations.list.profile.core.ProfileInvitationsListUseCaseImpl
import net.jalvivia.android.inbox.invitations.list.profile.presentation.ProfileInvitationsListPresenterImpl
import net.jalvivia.android.inbox.invitations.promo.InvitationsPromoViewModel
import net.jalvivia.android.inbox.thread.delete.DeleteThreadViewModel
import net.jalvivia.injection.api.Provider
import net.jalvivia.remoteconfig.RemoteConfig

/** Registers the inbox screens' builders: each looks its dependencies up when the screen is built. */
fun HomeRouter.registerInboxModules(injection: Provider, resources: Resources) {
    // threadStore is built once here and given to the threads module, to InboxViewModelFactory and
    // to the fragment itself, so all three see the same loaded threads.
    register(InboxFragment::class.java) {
        val services = injection[ServiceFactory::class.java]
        val executorFactory = injection[ExecutorFactory::class.java]
        val remoteConfig = injection[RemoteConfig::class.java]
        val clock = injection[Clock::class.java]
        val preferences = injection[SharedPreferencesFactory::class.java]
        val threadsService = services.get(ThreadsService::class.java)
        // The url is passed unchanged to getThreads, including null. The sent invitations store
        // below sends a null url to a different service call instead.
        val threadStore = ThreadStore { url -> threadsService.getThreads(url) }
        // The RightsChecker is built with the same two strings in the inbox, sent invitations and
        // conversation builders. Changing them in only one place would make those screens check
        // different rights.
        val threadsModule = InboxThreadsModule(
            MonthDateFormatter(clock, resources), injection.createAccountGatewayFromInjector(), threadStore,
            RightsChecker(services.get(RightsService::class.java), "read_messages", "READ_MESSAGES"),
            services.get(EligibilityService::class.java), remoteConfig, resources
        )
        // This repository combines the contact filter and eligibility services with the remote
        // config, and maps eligibility through a new CatalogEligibilityMapper.
        val accessRepository = ContactFilterAccessRepository(
            services.get(ContactFilterService::class.java), services.get(EligibilityService::class.java), remoteConfig, CatalogEligibilityMapper()
        )
        val breakerRepository = InboxInvitationsBreakerRepositoryImpl(services.get(InvitationsService::class.java))
        // The account manager is captured rather than its account, so the nickname is read when
        // the lambda runs.
        val accountManager = injection[AccountManager::class.java]
        // The preferences for ContactFilterAccessState are opened as soon as this builder runs,
        // not lazily. The factory lambda only builds InboxViewModelFactory, while the modules and
        // repositories it uses are built before it and shared across its calls.
        InboxFragment(
            executorFactory,
            services,
            injection[EventBus::class.java],
            injection[CacheProvider::class.java],
            {
                // The nickname lambda returns the current account's nickname, or an empty string
                // when there is no account or the nickname is null.
                InboxViewModelFactory(
                    threadsModule, threadStore, accessRepository, breakerRepository,
                    { accountManager.account?.nickname.orEmpty() }, resources, executorFactory
                )
            },
            remoteConfig,
            injection[AppRouter::class.java],
            threadStore,
            injection[CountersStore::class.java],
            injection[AppTracker::class.java],
            clock,
            preferences,
            injection[PopupModel::class.java],
            ContactFilterAccessState(preferences.getSharedPreferences("contact_filter_access_state"))
        )
    }
    register(InvitationsSentFragment::class.java) {
        val services = injection[ServiceFactory::class.java]
        val executorFactory = injection[ExecutorFactory::class.java]
        val remoteConfig = injection[RemoteConfig::class.java]
        val invitationsService = services.get(InvitationsService::class.java)
        val threadsService = services.get(ThreadsService::class.java)
        // The first page is the sent invitations; the next pages follow the link the page hands on.
        val sentStore = ThreadStore { url -> if (url == null) invitationsService.getInvitationsSent(null) else threadsService.getThreads(url) }
        // This is the same module type as the inbox builder uses, but with sentStore in place of
        // the thread store, so its data comes from sent invitations first.
        val threadsModule = InboxThreadsModule(
            MonthDateFormatter(injection[Clock::class.java], resources), injection.createAccountGatewayFromInjector(), sentStore,
            RightsChecker(services.get(RightsService::class.java), "read_messages", "READ_MESSAGES"),
            services.get(EligibilityService::class.java), remoteConfig, resources
        )
        // sentStore fills two separate fragment parameters and is also passed to
        // InboxThreadsViewModelFactory, so all three roles share one store and its paging.
        InvitationsSentFragment(
            injection[AppRouter::class.java], injection[AppTracker::class.java], sentStore, sentStore, executorFactory
        ) { InboxThreadsViewModelFactory(threadsModule, sentStore, executorFactory) }
    }
    register(ConversationFragment::class.java) {
        val services = injection[ServiceFactory::class.java]
        val executorFactory = injection[ExecutorFactory::class.java]
        val remoteConfig = injection[RemoteConfig::class.java]
        val clock = injection[Clock::class.java]
        val accountGateway = injection.createAccountGatewayFromInjector()
        val membersService = services.get(MembersService::class.java)
        val blockStore = injection[BlockStore::class.java]
        // The typing store comes from injection, not from this builder. MessagesModule and the
        // view model factory therefore share it with any other screen that asks injection for it.
        val typingStore = injection[TypingMessageStore::class.java]
        // This one MessagesStoreImpl is passed to MessagesModule, three times to the fragment and
        // to SendMessageComponent. Sent messages and displayed messages therefore go through one
        // store.
        val messagesStore = MessagesStoreImpl(clock, services.get(MessagesService::class.java))
        // The video call store is passed twice to the fragment and once to
        // VideoCallAccessController, so access checks and the toolbar read the same state.
        val videoCallStore = VideoCallAccessStoreImpl(services.get(VideoCallService::class.java))
        // The fragment below takes rightsRepository and conversationStore from this module, so the
        // module has to be built before the fragment.
        val messagesModule = MessagesModule(
            executorFactory, clock, injection[Locale::class.java], resources, services.get(ConversationRightsService::class.java),
            membersService, messagesStore, blockStore, services.get(ReferentialListService::class.java),
            ReferentialItemsMapper(ReferentialItemFactoryImpl()), accountGateway, MemberAnonymizer(resources),
            RightsChecker(services.get(RightsService::class.java), "read_messages", "READ_MESSAGES"), remoteConfig, typingStore
        )
        // The fragment receives this BlockViewModel's interactor and presentation as two separate
        // arguments. Both come from this one instance, so a block action and its display stay
        // linked.
        val block = BlockViewModel(executorFactory, blockStore, membersService, accountGateway, resources)
        // One ThreadActionService instance backs both ConversationReadModule and
        // DeleteThreadComponent in the factory lambda.
        val threadActions = services.get(ThreadActionService::class.java)
        ConversationFragment(
            injection[AppRouter::class.java], remoteConfig, injection[AppTracker::class.java],
            messagesModule.rightsRepository, block.interactor, block.presentation,
            messagesStore, messagesModule.conversationStore, messagesStore, messagesStore, videoCallStore, videoCallStore,
            injection[AccountManager::class.java], accountGateway, membersService, executorFactory, injection[EventBus::class.java]
        ) {
            ConversationViewModelFactory(
                ConversationReadModule(threadActions), DeleteThreadComponent(threadActions), SendMessageComponent(messagesStore),
                VideoCallAccessController(videoCallStore), messagesModule, executorFactory,
                injection[WebSocketEventPublisher::class.java], typingStore
            )
        }
    }
    register(ProfileInvitationsListFragment::class.java) {
        val services = injection[ServiceFactory::class.java]
        val executorFactory = injection[ExecutorFactory::class.java]
        val remoteConfig = injection[RemoteConfig::class.java]
        val clock = injection[Clock::class.java]
        val accountGateway = injection.createAccountGatewayFromInjector()
        val membersService = services.get(MembersService::class.java)
        val eligibilityService = services.get(EligibilityService::class.java)
        // Only the interactor and presentation of this block object reach the fragment.
        val block = BlockViewModel(executorFactory, injection[BlockStore::class.java], membersService, accountGateway, resources)
        // The promo variant is the remote config's; the skip count and last display are kept in preferences.
        val promoState = ContactFilterPromoState(
            injection[SharedPreferencesFactory::class.java].getSharedPreferences("contact_filter_promo_state"),
            remoteConfig.forNamespace("new_deal").getInt("contact_filter_promo_variant") ?: 0
        )
        // When the remote config holds no int for the promo variant key, getInt yields null and
        // the elvis operator turns it into 0.
        ProfileInvitationsListFragment(
            injection[AppRouter::class.java],
            {
                // Each call of this lambda builds a new repository and a new InvitationsStoreImpl.
                // Invitation data is therefore not shared between factories from separate calls.
                ProfileInvitationsListViewModelFactory(
                    ProfileInvitationsListRepositoryImpl(InvitationsStoreImpl(services.get(InvitationsService::class.java))),
                    XlInvitationsPromoRepository(eligibilityService),
                    DeleteThreadComponent(services.get(ThreadActionService::class.java)),
                    ContactFilterPromoRepository(remoteConfig, eligibilityService, accountGateway, membersService),
                    resources, clock, executorFactory
                )
            },
            block.interactor, block.presentation, remoteConfig, injection[AppTracker::class.java], promoState, clock
        )
    }
    register(ProfileInvitationCardFragment::class.java) {
        val services = injection[ServiceFactory::class.java]
        val executorFactory = injection[ExecutorFactory::class.java]
        val remoteConfig = injection[RemoteConfig::class.java]
        val accountGateway = injection.createAccountGatewayFromInjector()
        val membersService = services.get(MembersService::class.java)
        // The account gateway and members service created above are shared by the invitation
        // module and BadgeCoordinator in every factory this lambda builds.
        ProfileInvitationCardFragment(injection[AppRouter::class.java], injection[AppTracker::class.java], remoteConfig, executorFactory) {
            // ProfileInvitationModule takes its first two services by position and the rest by
            // name, so reordering its named arguments has no effect.
            ProfileViewModelFactory(
                ProfileInvitationModule(
                    services.get(ConversationRightsService::class.java), services.get(ReferentialListService::class.java),
                    accountGateway = accountGateway, membersService = membersService,
                    messagesService = services.get(MessagesService::class.java),
                    connectionDateFormatter = ResourceLastConnectionFormatter(resources, injection[Clock::class.java]),
                    resources = resources, remoteConfig = remoteConfig
                ),
                ConversationReadModule(services.get(ThreadActionService::class.java)),
                BadgeCoordinator(accountGateway, membersService, services.get(BadgeGentlemenService::class.java), resources),
                executorFactory
            )
        }
    }
    register(InvitationsListLegacyFragment::class.java) {
        val services = injection[ServiceFactory::class.java]
        val executorFactory = injection[ExecutorFactory::class.java]
        val accountGateway = injection.createAccountGatewayFromInjector()
        val invitationsService = services.get(InvitationsService::class.java)
        val block = BlockViewModel(executorFactory, injection[BlockStore::class.java], services.get(MembersService::class.java), accountGateway, resources)
        // The "INVITATION_INBOX" text is also used by the DeclineFragment builder below. Both
        // declines are built the same way, so changing it in only one place makes them differ.
        val decline = InboxDeclineInvitationModule(invitationsService, "INVITATION_INBOX", resources, accountGateway)
        val deleteThread = DeleteThreadComponent(services.get(ThreadActionService::class.java))
        // The decline cooldown preferences are opened when this builder runs. The decline module
        // and delete thread component built above are captured by the factory, so every view model
        // it creates shares them.
        InvitationsListLegacyFragment(
            injection[AppRouter::class.java], injection[AppTracker::class.java],
            DeclineCooldownChecker(injection[SharedPreferencesFactory::class.java].getSharedPreferences("inbox_invitation_decline")),
            block.interactor, block.presentation, injection[RemoteConfig::class.java]
        ) {
            // create matches modelClass by exact equality in the when. A subclass, or any class
            // not listed, ends in IllegalArgumentException. Each branch returns an instance of the
            // class it matched, and the unchecked cast to T relies on that.
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
                    InvitationsListViewModel::class.java -> {
                        // One LiveData is shared by the presenter and the view model, so the
                        // presenter's output reaches the view model's observers.
                        val state = MutableLiveData<ListState>()
                        val presenter = ProfileInvitationsListPresenterImpl(resources) {
                            // postValue lets the presenter publish from a background context. The
                            // error message string is looked up again on every publish.
                            state.postValue(it.toListState(resources.getString(InvitationsStrings.errorMessage)))
                        }
                        val repository = ProfileInvitationsListRepositoryImpl(InvitationsStoreImpl(invitationsService))
                        // The use case combines the presenter and a new repository built on the
                        // same invitations service, and the view model runs work on the executor's
                        // IO context.
                        InvitationsListViewModel(executorFactory.ioContext, ProfileInvitationsListUseCaseImpl(presenter, repository), state)
                    }
                    // The decline view model comes from a new
                    // InboxDeclineInvitationViewModelFactory, which reuses the decline module
                    // captured above.
                    InboxDeclineInvitationViewModel::class.java -> InboxDeclineInvitationViewModelFactory(decline, executorFactory).createViewModel()
                    // The interactor and state are taken from the shared deleteThread component,
                    // so each DeleteThreadViewModel built here reports through the same state
                    // object.
                    DeleteThreadViewModel::class.java -> DeleteThreadViewModel(executorFactory.ioContext, deleteThread.interactor, deleteThread.state)
                    // A new promo repository is built on each create call.
                    InvitationsPromoViewModel::class.java ->
                        InvitationsPromoViewModel(executorFactory.ioContext, XlInvitationsPromoRepository(services.get(EligibilityService::class.java)), resources)
                    else -> throw IllegalArgumentException("cannot build $modelClass")
                } as T
            }
        }
    }
    register(ConversationCardFragment::class.java) {
        val services = injection[ServiceFactory::class.java]
        val executorFactory = injection[ExecutorFactory::class.java]
        ConversationCardFragment(injection[AppRouter::class.java], injection[AppTracker::class.java]) {
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
                    // Each create call for this class builds a new ConversationReadModule and
                    // passes on only its interactor.
                    ConversationReadViewModel::class.java ->
                        ConversationReadViewModel(executorFactory.ioContext, ConversationReadModule(services.get(ThreadActionService::class.java)).interactor)
                    ConversationCardViewModel::class.java -> {
                        // The presenter is given state::postValue as its output, so card updates
                        // reach the view model through this LiveData.
                        val state = MutableLiveData<CardState>()
                        val presenter = ConversationCardPresenter(
                            state::postValue, injection[Clock::class.java], injection[Locale::class.java], resources,
                            injection.createAccountGatewayFromInjector()
                        )
                        // The repository reads conversation rights and messages from the services
                        // that were looked up when this builder ran.
                        val repository = ConversationCardApiRepository(
                            services.get(ConversationRightsService::class.java), services.get(MessagesService::class.java)
                        )
                        ConversationCardViewModel(executorFactory.ioContext, repository, presenter, state)
                    }
                    else -> throw IllegalArgumentException("cannot build $modelClass")
                } as T
            }
        }
    }
    // The decline module is built once for each run of this builder, and the factory lambda
    // captures it. The executor factory, by contrast, is looked up again each time the lambda
    // runs.
    register(DeclineFragment::class.java) {
        val services = injection[ServiceFactory::class.java]
        val decline = InboxDeclineInvitationModule(
            services.get(InvitationsService::class.java), "INVITATION_INBOX", resources, injection.createAccountGatewayFromInjector()
        )
        DeclineFragment { InboxDeclineInvitationViewModelFactory(decline, injection[ExecutorFactory::class.java]) }
    }
}
