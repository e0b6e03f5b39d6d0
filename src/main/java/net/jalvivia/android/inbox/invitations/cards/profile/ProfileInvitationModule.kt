/*
 * Wires the profile-invitation card together. At construction it builds the rights, member and
 * messages repositories over the remote services, a presenter with its formatters, and an
 * interactor that holds them all. The presenter's only output is this module's MutableLiveData,
 * which it fills through postValue, and callers see it as a read-only LiveData. Parsers sit on the
 * repository side and formatters on the presenter side. One ReferentialListBuilder is shared by
 * three parsers, and one Resources is shared by most formatters. Nothing is rebuilt after
 * construction.
 */
package net.jalvivia.android.inbox.invitations.cards.profile

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.util.Locale
import net.jalvivia.android.account.account.AccountGateway
import net.jalvivia.android.api.xl.services.ConversationRightsService
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.api.xl.services.MessagesService
import net.jalvivia.android.api.xl.services.ReferentialListService
import net.jalvivia.android.common.date.helper.LastConnectionFormatter
import net.jalvivia.android.common.member.location.DefaultGeoLocationMapper
import net.jalvivia.android.common.member.location.ResourceMemberDistanceCalculator
import net.jalvivia.android.common.profile.call.badges.format.DefaultBadgesMapper
import net.jalvivia.android.common.profile.call.badges.parse.MemberBadgesParser
import net.jalvivia.android.common.profile.deal.breakers.format.DealBreakerFormatter
import net.jalvivia.android.common.profile.deal.breakers.format.DealBreakerFormatterImpl
import net.jalvivia.android.common.profile.deal.breakers.parse.CompatibilityMapper
import net.jalvivia.android.common.profile.deal.breakers.parse.DealBreakersEntityParser
import net.jalvivia.android.common.profile.deal.breakers.parse.DealBreakersParser
import net.jalvivia.android.common.profile.full.description.format.DescriptionFormatter
import net.jalvivia.android.common.profile.full.description.format.ProfileFullDescriptionFormatter
import net.jalvivia.android.common.profile.full.description.parse.ProfileFullDescriptionParser
import net.jalvivia.android.common.profile.full.format.ProfilePicturesFormatter
import net.jalvivia.android.common.profile.full.header.format.ProfileHeaderFormatter
import net.jalvivia.android.common.profile.full.header.format.ProfileHeaderFormatterImpl
import net.jalvivia.android.common.profile.full.header.parse.DefaultProfileHeaderParser
import net.jalvivia.android.common.profile.full.header.parse.ProfileHeaderParser
import net.jalvivia.android.common.profile.full.parse.ProfilePicturesMapper
import net.jalvivia.android.common.profile.last.connection.format.LastConnectionDateFormatter
import net.jalvivia.android.common.profile.last.connection.format.ProfileLastConnectionFormatterImpl
import net.jalvivia.android.common.profile.last.connection.parse.MemberLastConnectionParser
import net.jalvivia.android.common.profile.reflist.format.ProfileRefListFormatterImpl
import net.jalvivia.android.common.profile.reflist.parse.ReflistParserSecondary
import net.jalvivia.android.common.profile.thematic.announce.format.ThematicAnnounceFormatter
import net.jalvivia.android.common.profile.thematic.announce.parse.ThematicAnnounceParser
import net.jalvivia.android.common.reflist.ReferentialItemFactoryImpl
import net.jalvivia.android.common.reflist.ReferentialItemsMapper
import net.jalvivia.android.common.reflist.ReferentialListBuilder
import net.jalvivia.android.common.similarities.format.SimilaritiesFormatter
import net.jalvivia.android.common.similarities.format.SimilaritiesFormatterImpl
import net.jalvivia.android.common.similarities.parse.SimilaritiesParser
import net.jalvivia.android.inbox.invitations.cards.profile.core.MemberRepository
import net.jalvivia.android.inbox.invitations.cards.profile.core.MessagesRepository
import net.jalvivia.android.inbox.invitations.cards.profile.core.ProfileCardPresenter
import net.jalvivia.android.inbox.invitations.cards.profile.core.ProfileInvitationInteractor
import net.jalvivia.android.inbox.invitations.cards.profile.core.ProfileInvitationListener
import net.jalvivia.android.inbox.invitations.cards.profile.core.ProfileInvitationRepository
import net.jalvivia.android.inbox.invitations.cards.profile.presentation.CardState
import net.jalvivia.android.inbox.invitations.cards.profile.presentation.ProfileInvitationCardPresenter
import net.jalvivia.android.inbox.invitations.cards.profile.repository.ProfileInvitationMemberRepository
import net.jalvivia.android.inbox.invitations.cards.profile.repository.ProfileInvitationMessagesRepository
import net.jalvivia.android.inbox.invitations.cards.profile.repository.ProfileInvitationRightsRepository
import net.jalvivia.android.libs.location.LocaleDistanceCalculator
import net.jalvivia.android.libs.location.ResourceDistanceFormatter
import net.jalvivia.remoteconfig.RemoteConfig

/**
 * The services and helpers are plain constructor parameters, not properties, so they can be used
 * only during initialization. referentialListHelper defaults to a ReferentialItemsMapper over
 * ReferentialItemFactoryImpl when the caller does not pass one.
 */
class ProfileInvitationModule(
    conversationRightsService: ConversationRightsService,
    referentialListsService: ReferentialListService,
    referentialListHelper: ReferentialListBuilder = ReferentialItemsMapper(ReferentialItemFactoryImpl()),
    accountGateway: AccountGateway,
    membersService: MembersService,
    messagesService: MessagesService,
    connectionDateFormatter: LastConnectionFormatter,
    resources: Resources,
    remoteConfig: RemoteConfig
) {

    /**
     * Must stay declared before interactor. Property initializers run in textual order, and
     * providePresenter binds liveData::postValue while interactor is being initialized, so a later
     * declaration would leave liveData unassigned at that moment.
     */
    private val liveData = MutableLiveData<CardState>()
    /**
     * The same object as liveData, exposed under the read-only type so outside code gets no way to
     * set values.
     */
    val readOnlyLiveData: LiveData<CardState> = liveData
    /**
     * Arguments are evaluated left to right, so the rights, member and messages repositories are
     * built before the presenter. The result is typed as ProfileInvitationListener, which hides
     * the concrete interactor.
     */
    val interactor = this.provideInteractor(
        this.provideRightsRepository(conversationRightsService),
        this.provideRepository(
            referentialListsService,
            accountGateway,
            membersService,
            referentialListHelper
        ),
        this.provideMessagesRepository(messagesService),
        this.providePresenter(
            connectionDateFormatter,
            resources,
            remoteConfig
        )
    )

    /**
     * Each call makes a new formatter, and it is called only once, from providePresenter.
     */
    private fun provideBreakerFormatter(resources: Resources): DealBreakerFormatter {
        return DealBreakerFormatterImpl(resources)
    }

    /**
     * Uses the caller's ReferentialListBuilder rather than creating its own.
     */
    private fun provideBreakerParser(referentialListHelper: ReferentialListBuilder): DealBreakersParser {
        return DealBreakersEntityParser(referentialListHelper)
    }

    private fun provideDescriptionFormatter(resources: Resources): DescriptionFormatter {
        return ProfileFullDescriptionFormatter(resources)
    }

    /**
     * ProfileInvitationInteractor takes the presenter first, then the three repositories in the
     * same order as the parameters here.
     */
    private fun provideInteractor(
        rightsRepository: ProfileInvitationRepository,
        memberRepository: MemberRepository,
        messagesRepository: MessagesRepository,
        presenter: ProfileCardPresenter
    ): ProfileInvitationListener {
        return ProfileInvitationInteractor(
            presenter,
            rightsRepository,
            memberRepository,
            messagesRepository
        )
    }

    /**
     * Wraps the injected LastConnectionFormatter so the presenter receives the
     * LastConnectionDateFormatter type it expects.
     */
    private fun provideLastConnectionFormatter(connectionDateFormatter: LastConnectionFormatter): LastConnectionDateFormatter {
        return ProfileLastConnectionFormatterImpl(connectionDateFormatter)
    }

    /**
     * Each parser and mapper is a new instance per module. The three that work on reference lists
     * (deal breakers, similarities and the secondary reflist parser) all share the single
     * referentialListHelper.
     */
    private fun provideRepository(
        referentialListsService: ReferentialListService,
        accountGateway: AccountGateway,
        membersService: MembersService,
        referentialListHelper: ReferentialListBuilder
    ): MemberRepository {
        return ProfileInvitationMemberRepository(
            referentialListsService,
            accountGateway,
            membersService,
            provideHeaderParser(),
            provideBreakerParser(referentialListHelper),
            provideSimilaritiesParser(referentialListHelper),
            ProfilePicturesMapper(),
            MemberLastConnectionParser(),
            ProfileFullDescriptionParser(),
            ThematicAnnounceParser(),
            ReflistParserSecondary(referentialListHelper),
            MemberBadgesParser(),
            CompatibilityMapper(),
            DefaultGeoLocationMapper()
        )
    }

    /**
     * This repository needs only the messages service and gets none of the parsers.
     */
    private fun provideMessagesRepository(messagesService: MessagesService): MessagesRepository {
        return ProfileInvitationMessagesRepository(messagesService)
    }

    /**
     * Gives the presenter liveData::postValue as its output, so it can deliver a CardState from a
     * background thread. If several values are posted before the main thread runs, LiveData
     * dispatches only the last one.
     */
    private fun providePresenter(
        connectionDateFormatter: LastConnectionFormatter,
        resources: Resources,
        remoteConfig: RemoteConfig
    ): ProfileCardPresenter {
        // Locale.getDefault() is read once here, so distance formatting keeps the locale that was
        // in effect when the module was created, even if the device locale changes later.
        return ProfileInvitationCardPresenter(
            liveData::postValue,
            this.provideHeaderFormatter(resources),
            this.provideBreakerFormatter(resources),
            this.provideSimilaritiesFormatter(resources),
            ProfilePicturesFormatter(),
            this.provideLastConnectionFormatter(connectionDateFormatter),
            this.provideDescriptionFormatter(resources),
            ThematicAnnounceFormatter(resources),
            ProfileRefListFormatterImpl(resources),
            DefaultBadgesMapper(),
            resources,
            remoteConfig,
            ResourceMemberDistanceCalculator(
                ResourceDistanceFormatter(resources),
                LocaleDistanceCalculator(Locale.getDefault()),
                resources
            )
        )
    }

    private fun provideHeaderFormatter(resources: Resources): ProfileHeaderFormatter {
        return ProfileHeaderFormatterImpl(resources)
    }

    private fun provideHeaderParser(): ProfileHeaderParser {
        return DefaultProfileHeaderParser()
    }

    /**
     * Conversation rights come from their own service and reach the interactor as its
     * ProfileInvitationRepository, separate from the member and messages repositories.
     */
    private fun provideRightsRepository(conversationRightsService: ConversationRightsService): ProfileInvitationRepository {
        return ProfileInvitationRightsRepository(conversationRightsService)
    }

    private fun provideSimilaritiesFormatter(resources: Resources): SimilaritiesFormatter {
        return SimilaritiesFormatterImpl(resources)
    }

    /**
     * Shares the same ReferentialListBuilder as the deal-breaker and reflist parsers.
     */
    private fun provideSimilaritiesParser(referentialListHelper: ReferentialListBuilder): SimilaritiesParser {
        return SimilaritiesParser(referentialListHelper)
    }
}
