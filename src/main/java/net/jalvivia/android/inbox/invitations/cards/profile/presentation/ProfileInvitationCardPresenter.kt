/*
 * Formats invitation data into card states and pushes them to a view callback. showReply and
 * showSubscribe both build the same profile card from the member's formatted sections. Both also
 * build the same message list through MessageMapper. Reply adds harassment and feature-flag
 * fields, while subscribe adds a prompt naming the member. showError logs the failure and emits
 * the empty state, and nothing is kept between calls.
 */
package net.jalvivia.android.inbox.invitations.cards.profile.presentation

import android.content.res.Resources
import net.jalvivia.android.common.member.location.MemberDistanceCalculator
import net.jalvivia.android.common.profile.call.badges.format.BadgesMapper
import net.jalvivia.android.common.profile.deal.breakers.format.DealBreakerFormatter
import net.jalvivia.android.common.profile.full.description.format.DescriptionFormatter
import net.jalvivia.android.common.profile.full.format.ProfileFullFormat
import net.jalvivia.android.common.profile.full.header.format.ProfileHeaderFormatter
import net.jalvivia.android.common.profile.last.connection.format.LastConnectionDateFormatter
import net.jalvivia.android.common.profile.reflist.format.ProfileRefListFormatter
import net.jalvivia.android.common.profile.thematic.announce.format.ThematicAnnounceFormat
import net.jalvivia.android.common.similarities.format.SimilaritiesFormatter
import net.jalvivia.android.inbox.invitations.InvitationsStrings
import net.jalvivia.android.inbox.invitations.cards.profile.core.ProfileCardPresenter
import net.jalvivia.android.inbox.invitations.cards.profile.core.ProfileInvitationData
import net.jalvivia.android.inbox.invitations.cards.profile.core.ProfileInvitationMember
import net.jalvivia.android.inbox.invitations.cards.profile.presentation.ProfileInvitationCardItem.MessageItem
import net.jalvivia.android.inbox.messages.core.Gender
import net.jalvivia.android.inbox.messages.core.Message
import net.jalvivia.android.inbox.messages.core.MessageType
import net.jalvivia.android.libs.blurred.text.DefaultBlurredTextFormatter
import net.jalvivia.remoteconfig.RemoteConfig
import timber.log.Timber

/**
 * The view lambda receives every state this presenter produces, and each formatter fills one
 * section of the card.
 */
class ProfileInvitationCardPresenter(
    private val view: (CardState) -> Unit,
    private val profileHeaderFormatter: ProfileHeaderFormatter,
    private val dealBreakersFormatter: DealBreakerFormatter,
    private val similaritiesFormatter: SimilaritiesFormatter,
    private val profilePicturesFormatter: ProfileFullFormat,
    private val lastConnectionDateFormatter: LastConnectionDateFormatter,
    private val descriptionFormatter: DescriptionFormatter,
    private val thematicAnnounceFormatter: ThematicAnnounceFormat,
    private val profileRefListFormatter: ProfileRefListFormatter,
    private val callBadgesFormatter: BadgesMapper,
    private val resources: Resources,
    private val remoteConfig: RemoteConfig,
    private val distanceFormatter: MemberDistanceCalculator
) : ProfileCardPresenter {

    /**
     * Any failure reduces the card to Empty after logging, and the exception itself is never
     * passed to the view.
     */
    override fun showError(exception: Throwable) {
        Timber.e(exception)
        view(CardState.Empty)
    }

    override fun showReply(data: ProfileInvitationData) {
        // The value is compared with == true, so a null result counts as off.
        val laraEnabled = remoteConfig.forNamespace("feature-flip").getBoolean("lara_search") == true

        // The same flag is stored in the state and also picks the harassment text.
        view(
            CardState.Reply(
                memberCard = buildMemberCard(data.member),
                messagesList = buildMessages(data.messages, data.canRead, data.member.gender),
                isPotentiallyHarassed = data.isPotentiallyHarassed,
                laraEnabled = laraEnabled,
                aboId = data.member.aboId,
                cyberHarassmentText = harassmentText(laraEnabled, data.member.gender)
            )
        )
    }

    override fun showSubscribe(data: ProfileInvitationData) {
        // The localized label is used as a format pattern, with the nickname as its single
        // argument.
        val subscribeText = String.format(
            resources.getString(InvitationsStrings.subscribeLabel),
            data.member.header.nickname
        )

        view(
            CardState.Subscribe(
                subscribeText = subscribeText,
                memberCard = buildMemberCard(data.member),
                messagesList = buildMessages(data.messages, data.canRead, data.member.gender)
            )
        )
    }

    private fun buildMemberCard(member: ProfileInvitationMember): ProfileInvitationCard {
        // The distance between the member's location and the viewer's is computed once here and
        // feeds only the deal-breaker section.
        val distance = distanceFormatter.calculate(member.location, member.locationMe)

        return ProfileInvitationCard(
            headerViewState = profileHeaderFormatter.format(member.header, false),
            dealBreakerViewState = dealBreakersFormatter.format(
                member.dealBreakersEntity,
                member.compatibilityEntity,
                distance
            ),
            similaritiesViewState = similaritiesFormatter.format(member.similarities),
            profilePicturesViewState = profilePicturesFormatter.format(member.photos),
            lastConnectionDateViewState = lastConnectionDateFormatter.format(member.lastConnectionDate),
            descriptionViewState = descriptionFormatter.format(member.description),
            thematicAnnouncesViewState = thematicAnnounceFormatter.formatAnnounces(member.thematicAnnounces),
            refListViewState = profileRefListFormatter.format(member.refList),
            spotifyTrackId = member.spotifyTrackId,
            callBadgesViewState = callBadgesFormatter.map(member.callBadges)
        )
    }

    /**
     * Builds items in the reverse of the given order. The input must not be empty, because first()
     * throws NoSuchElementException otherwise.
     */
    private fun buildMessages(
        messages: List<Message>,
        canRead: Boolean,
        gender: Gender
    ): List<ProfileInvitationCardItem> {
        val messagesList: MutableList<MessageItem> = mutableListOf()
        val messagesMapper = MessageMapper(resources)
        // asReversed gives a reversed view rather than a copy, so the last message of the input
        // becomes the first one here.
        val reversedMessages = messages.asReversed()

        // All messages are shown when the member may read them, or when the first message after
        // reversal is not text. For example, a GIF invitation shows every item even without read
        // access. Only an unreadable invitation that starts with text is reduced.
        if (canRead || reversedMessages.first().type != MessageType.TEXT) {
            messagesList.addAll(reversedMessages.map { message ->
                messagesMapper.toMessageItem(message)
            })
        } else {
            // Without read access, a text invitation only shows its first message, blurred
            messagesList.addAll(
                listOf(
                    MessageItem(
                        reversedMessages.first().id,
                        DefaultBlurredTextFormatter().blurText(reversedMessages.first().content),
                        MessageType.TEXT.name.lowercase(),
                        isBlurred = true
                    )
                )
            )
        }

        // Any gender other than MALE picks the other plural label for the header title.
        return messagesMapper.toDisplayList(messagesList, gender == Gender.MALE)
    }

    /**
     * The gendered text is used only when the flag is on. With the flag off, or with a null or
     * other gender, the generic text is returned.
     */
    private fun harassmentText(laraEnabled: Boolean, gender: Gender?) = when {
        laraEnabled && gender == Gender.FEMALE -> resources.getString(InvitationsStrings.cyberHarassmentWithLaraFemale)
        laraEnabled && gender == Gender.MALE -> resources.getString(InvitationsStrings.cyberHarassmentWithLaraMale)
        else -> resources.getString(InvitationsStrings.cyberHarassmentWithoutLara)
    }
}
