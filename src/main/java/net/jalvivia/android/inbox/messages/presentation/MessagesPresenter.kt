/*
 * Turns the conversation core's callbacks into MessagesState values and sends each one to the view
 * lambda given at construction. Each of the four ConversationView callbacks builds exactly one
 * state: a full message thread, an inactive-member interstitial, an interests empty state, or
 * loading after an error. Shared extension helpers map core models to view data, including member
 * headers, information cards, interest answers, picture placeholders, and conversation quota to
 * background animation frames. The presenter keeps nothing between calls, and feature flags are
 * read from remote config during each callback.
 */
package net.jalvivia.android.inbox.messages.presentation

import android.content.res.Resources
import android.view.View
import java.time.Clock
import java.util.Locale
import net.jalvivia.android.common.reflist.ReferentialItem
import net.jalvivia.android.flow.care.FlowCareViewData
import net.jalvivia.android.inbox.conversation.ConversationColorIds
import net.jalvivia.android.inbox.conversation.ConversationStringIds
import net.jalvivia.android.inbox.conversation.ConversationStrings
import net.jalvivia.android.inbox.conversation.Dimens
import net.jalvivia.android.inbox.messages.core.ConversationData
import net.jalvivia.android.inbox.messages.core.ConversationQuota
import net.jalvivia.android.inbox.messages.core.EmptyConversationData
import net.jalvivia.android.inbox.messages.core.Gender
import net.jalvivia.android.inbox.messages.core.Member2
import net.jalvivia.android.inbox.messages.core.MemberStatus
import net.jalvivia.android.inbox.messages.core.ConversationView
import net.jalvivia.android.inbox.messages.core.InformationCard as CoreInformationCard
import net.jalvivia.remoteconfig.RemoteConfig
import timber.log.Timber

/**
 * The view lambda is the only output, and every callback method calls it exactly once at its end.
 */
class MessagesPresenter(
        private val remoteConfig: RemoteConfig,
        private val resources: Resources,
        private val clock: Clock,
        private val locale: Locale,
        private val view: (MessagesState) -> Unit
) : ConversationView {

    /**
     * The error is logged through Timber, and the view is sent the Loading state, so it gets no
     * separate error state.
     */
    override fun onError(cause: Throwable) {
        Timber.e(cause)
        view(MessagesState.Loading)
    }

    override fun onConversation(conversation: ConversationData) {

        // last() throws on an empty list, so this callback requires at least one message. The
        // thread id is taken from the newest message.
        val threadId = conversation.messages.last().threadId
        val partnerId = conversation.member.aboId

        // A new mapper is built for each conversation because it is bound to this partner and
        // thread.
        val messageViewDataMapper = MessageViewDataMapper(clock, resources, partnerId, locale, threadId)

        // Each message is mapped with its successor, so the last one gets null as next. The index
        // == 0 flag marks the first message. For example, with three messages, index 2 gets
        // nextMessage null and only index 0 gets true.
        val messages = conversation.messages.mapIndexed { index, message ->
            val nextMessage = conversation.messages.getOrNull(index + 1)
            messageViewDataMapper.toViewData(message, nextMessage, index == 0)
        }
        println(messages)

        // isMemberFirstMessage is true when no mapped message came from ME, including when every
        // message came from the partner. conversationState is passed on only when the
        // ice_cube_animation flag compares equal to true.
        val viewData = MessagesViewData(
                threadId = conversation.messages.last().threadId,
                messages = messages,
                memberId = conversation.member.aboId,
                isMemberFirstMessage = messages.none { it.from == MessageSender.ME },
                conversationState = if (remoteConfig.forNamespace("feature-flip").getBoolean("ice_cube_animation") == true) conversation.conversationState else null
        )

        // The header is built the same way in all three content states through toHeaderViewData.
        val memberViewData = conversation.member.toHeaderViewData()

        // The mutual-match banner exists only for mutual members, and it uses the same mutual
        // image, colour and borders as getStyleFor(true). Placeholders follow each member's own
        // gender.
        val interestPictureData = if (conversation.member.isMutual) {
            val mutualMatchTitle = resources.getString(ConversationStrings.mutualMatchTitle)

            MutualMatchViewData(
                    memberPictureUrl = conversation.member.photoUrl,
                    memberPicturePlaceholder = getDefaultPictureRes(conversation.member.gender),
                    memberMePictureUrl = conversation.memberMe.photoUrl,
                    memberMePicturePlaceholder = getDefaultPictureRes(conversation.memberMe.gender),
                    mutualMatchTitle = mutualMatchTitle,
                    mutualMatchPicture = InterestsPictureViewData(
                            imageRes = Dimens.mutualInterestsImage,
                            colorRes = ConversationColorIds.secondColorId,
                            borderColors = Dimens.mutualBorderColors
                    )
            )
        } else {
            null
        }

        val displayInput = conversation.displayInput

        // mapNotNull drops every card that toViewData maps to null. That covers a null card,
        // QUOTAS when quotasRemaining is null, and any card without a branch.
        val informationCards = conversation.informationCards.mapNotNull {
            it.toViewData(
                    conversation.member.nickname,
                    conversation.member.gender,
                    conversation.quotasRemaining,
                    conversation.member.aboId
            )
        }

        val markAsReadData = conversation.markAsReadData

        // This is the same flag check as for conversationState, so with the flag off both the
        // state and its background frames are null.
        val backgroundData = if (remoteConfig.forNamespace("feature-flip").getBoolean("ice_cube_animation") == true) {
            conversation.conversationState.toBackgroundData()
        } else {
            null
        }

        // The typing indicator exists only while the member is typing, and its accessibility text
        // has the nickname inserted into the memberIsTyping string.
        val typingData = if (conversation.isMemberTyping) {
            TypingViewData(
                    contentDescription = String.format(
                            resources.getString(ConversationStrings.memberIsTyping),
                            conversation.member.nickname
                    )
            )
        } else {
            null
        }


        // All parts are sent together as one Messages state. Nullable parts such as mutualMatch,
        // the background and typing stay null when their condition is false.
        view(MessagesState.Messages(
                messages = viewData,
                header = memberViewData,
                mutualMatch = interestPictureData,
                markAsReadData = markAsReadData,
                informationCards = informationCards,
                displayInput = displayInput,
                conversationStateBackgroundViewData = backgroundData,
                typingViewData = typingData
        ))
    }

    /**
     * Builds the interstitial shown for a member who cannot be messaged, and picks icon, title,
     * detail text and tag from the status.
     */
    override fun onMember(member: Member2) {

        val interstitialData = when (member.status) {
            // Only the suspended text depends on gender: FEMALE gets the women wording and any
            // other value gets the men wording. The nickname is formatted into the detail.
            MemberStatus.SUSPENDED -> InactiveUserViewData(
                    icon = Dimens.inactiveMemberPicture,
                    text = resources.getString(ConversationStrings.memberSuspendedTitle),
                    detail = String.format(
                            if (member.gender == Gender.FEMALE) {
                                resources.getString(ConversationStrings.memberSuspendedContentWomen)
                            } else {
                                resources.getString(ConversationStrings.memberSuspendedContentMen)
                            },
                            member.nickname
                    ),
                    tag = "suspended"
            )
            // Fraud uses the scam picture and the scammer tag instead of the inactive-member
            // picture.
            MemberStatus.FRAUD_USER -> InactiveUserViewData(
                    icon = Dimens.scamPicture,
                    text = resources.getString(ConversationStrings.scamTitle),
                    detail = String.format(
                            resources.getString(ConversationStrings.scamContent),
                            member.nickname
                    ),
                    tag = "scammer"
            )
            // A closed account reuses the inactive-member picture with the deleted tag.
            MemberStatus.CLOSED_BY_USER -> InactiveUserViewData(
                    icon = Dimens.inactiveMemberPicture,
                    text = resources.getString(ConversationStrings.memberClosedTitle),
                    detail = String.format(
                            resources.getString(ConversationStrings.memberClosedContent),
                            member.nickname
                    ),
                    tag = "deleted"
            )
            else -> InactiveUserViewData(0, "", "", "")
        }

        val memberData = member.toHeaderViewData()

        view(MessagesState.InactiveUser(
                viewData = interstitialData,
                header = memberData
        ))
    }

    /**
     * Builds the empty-conversation screen from the partner's interests. Whether any interests
     * exist decides the subtitle text and visibility together with the mutual flag.
     */
    override fun onInterests(interestsData: EmptyConversationData) {
        val emptyInterests = interestsData.interests.toReflistItems()

        // For example, a non-mutual member with interests gets the hobbies title and a
        // gender-specific empty text whose visibility is GONE. A mutual member with interests gets
        // the mutualMatchSubtitle text, and it is VISIBLE.
        val hasInterests = emptyInterests.isNotEmpty()

        val viewData = InterestsViewData(
                memberPictureUrl = interestsData.member.photoUrl,
                memberPicturePlaceholder = getDefaultPictureRes(interestsData.member.gender),
                memberMePictureUrl = interestsData.memberMe.photoUrl,
                memberMePicturePlaceholder = getDefaultPictureRes(interestsData.memberMe.gender),
                interests = emptyInterests,
                isMutualMatch = interestsData.member.isMutual,
                interestsTitle = getTitleFor(interestsData.member.isMutual),
                interestsSubtitle = getEmptyStateText(hasInterests, interestsData.member.isMutual, interestsData.member.gender, interestsData.member.nickname),
                interestsSubtitleVisibility = getVisibilityFor(interestsData.member.isMutual, hasInterests),
                interestsPicture = getStyleFor(interestsData.member.isMutual)
        )

        val markAsReadData = interestsData.markAsReadData

        val headerViewData = interestsData.member.toHeaderViewData()
        val quotasRemaining = interestsData.quotasRemaining
        val isMemberTyping = interestsData.isMemberTyping

        // Cards are mapped as in onConversation, with this screen's quotasRemaining and partner
        // id, and null results are dropped.
        val informationViewData = interestsData.informationCards.mapNotNull {
            it.toViewData(
                    interestsData.member.nickname,
                    interestsData.member.gender,
                    quotasRemaining,
                    interestsData.member.aboId
            )
        }

        // displayInput comes from isDisplayInput here, while onConversation reads displayInput.
        view(MessagesState.Interests(
                interests = viewData,
                header = headerViewData,
                markAsReadData = markAsReadData,
                informationCards = informationViewData,
                displayInput = interestsData.isDisplayInput
        ))

    }

    // toViewData

    fun CoreInformationCard?.toViewData(nickname: String, gender: Gender, quotasRemaining: Int?, partnerId: String): InformationCard? {
        // The receiver is nullable: a null card, or any card without a branch, falls through to
        // else and returns null. For gender-specific texts, MALE picks the male string and every
        // other value picks the female one. PAYMENT maps to Empty, which is not null, so
        // mapNotNull keeps it in the list.
        return when (this) {
            CoreInformationCard.FILTERED_CRITERIA -> InformationCard.FilteredCriteria(
                    text = resources.getString(
                            if (gender == Gender.MALE) ConversationStrings.filteredCriteriaMale
                            else ConversationStrings.filteredCriteriaFemale
                    )
            )
            CoreInformationCard.FILTERED_PHOTO -> InformationCard.FilteredPhoto(
                    text = String.format(
                            if (gender == Gender.MALE) resources.getString(ConversationStrings.filteredPhotoMale)
                            else resources.getString(ConversationStrings.filteredPhotoFemale),
                            nickname
                    )
            )
            CoreInformationCard.BLOCKED_BY_ME -> InformationCard.BlockedByMe(
                    text = String.format(
                            if (gender == Gender.MALE) resources.getString(ConversationStrings.blockedByMeMale)
                            else resources.getString(ConversationStrings.blockedByMeFemale),
                            nickname
                    )
            )
            CoreInformationCard.BLOCKED_BY_OTHER -> InformationCard.BlockedByOther(
                    text = String.format(
                            if (gender == Gender.MALE) resources.getString(ConversationStrings.blockedByOtherMale)
                            else resources.getString(ConversationStrings.blockedByOtherFemale),
                            nickname
                    )
            )
            CoreInformationCard.DECLINED -> InformationCard.Declined(
                    text = String.format(
                            resources.getString(ConversationStrings.invitationDeclined),
                            nickname
                    )
            )
            CoreInformationCard.QUOTAS_REACHED -> InformationCard.QuotasReached(
                    text = String.format(
                            resources.getString(ConversationStrings.quotasReachedContent),
                            nickname
                    )
            )
            // This card needs a quota count; when it is null, the let is skipped and the card
            // becomes null. The count is used twice: once so getQuantityString can choose the
            // plural form under Android plural rules, and once as the format argument. For
            // example, with 3, the form for 3 is chosen and then filled with 3.
            CoreInformationCard.QUOTAS -> quotasRemaining?.let {
                InformationCard.Quotas(
                        text = String.format(
                                resources.getQuantityString(
                                        ConversationStringIds.id,
                                        quotasRemaining
                                ),
                                quotasRemaining
                        )
                )
            }
            CoreInformationCard.FTI -> InformationCard.Fti(
                    text = resources.getString(ConversationStrings.ftiIcebreakerText)
            )
            // The lara_search flag decides both the main button text and laraEnabled, so the two
            // always agree within one card. laraParam carries a startup command with the partner
            // id appended after a space.
            CoreInformationCard.HARASSED -> {
                InformationCard.Harassed(
                        text = resources.getString(ConversationStrings.harassedText),
                        mainButtonText = resources.getString(
                                if (remoteConfig.forNamespace("feature-flip").getBoolean("lara_search") == true) ConversationStrings.harassedTipsRefactored
                                else ConversationStrings.harassedSafetyTips
                        ),
                        reportButtonText = String.format(resources.getString(ConversationStrings.harassedReport), nickname),
                        laraParam = mapOf("startupUserSays" to "morpheus-report-user $partnerId"),
                        laraEnabled = remoteConfig.forNamespace("feature-flip").getBoolean("lara_search") == true
                )
            }
            // The harasser card has no report button; its laraParam command also ends with the
            // partner id.
            CoreInformationCard.HARASSER -> {
                InformationCard.Harasser(
                        text = resources.getString(ConversationStrings.harasserText),
                        mainButtonText = resources.getString(ConversationStrings.harasserCta),
                        laraParam = mapOf("startupUserSays" to "morpheus-good-practices $partnerId"),
                        laraEnabled = remoteConfig.forNamespace("feature-flip").getBoolean("lara_search") == true
                )
            }
            CoreInformationCard.PAYMENT -> InformationCard.Empty
            else -> null
        }
    }

    /**
     * An inactive member gets no photo URL and has isInactive set. FEMALE gets the female
     * placeholder and any other gender gets the male one. The same member fields are copied into
     * FlowCareViewData, with isMemberMale true only for MALE.
     */
    fun Member2.toHeaderViewData(): HeaderViewData =
            HeaderViewData(
                    aboId = aboId,
                    nickname = nickname,
                    photoHref = if (isActive) photoUrl else null,
                    placeholder = if (gender == Gender.FEMALE) Dimens.femaleDefaultPicture else Dimens.maleDefaultPicture,
                    isOnline = isOnline,
                    isPremium = isPremium,
                    isMutual = isMutual,
                    isBlocked = isBlocked,
                    hasBlockedMe = hasBlockedMe,
                    isInactive = !isActive,
                    flowCareViewData = FlowCareViewData(
                            aboId = aboId,
                            nickname = nickname,
                            isMemberMale = gender == Gender.MALE,
                            isMemberAlreadyBlocked = isBlocked
                    )
            )

    /**
     * Each item's question is the string from its titleId. Its answers are joined with ", ". A
     * range answer is formatted through its textId string with min and max, and any other answer
     * uses its raw text. For example, a range 25 to 30 followed by the text Tennis gives the
     * formatted range string, then ", Tennis".
     */
    fun List<ReferentialItem>.toReflistItems(): List<InterestItem> {
        return map {
            InterestItem(
                    question = resources.getString(it.titleId),
                    answer = it.answers.joinToString(", ") { answer ->
                        if (answer.isRange) {
                            resources.getString(answer.textId, answer.min, answer.max)
                        } else {
                            answer.text
                        }
                    }
            )
        }
    }

    /**
     * The subtitle is hidden only for a non-mutual member who has interests; in every other case
     * it is VISIBLE.
     */
    fun getVisibilityFor(isMutualInterest: Boolean, hasInterests: Boolean) =
            if (isMutualInterest || !hasInterests) View.VISIBLE else View.GONE

    /**
     * Mutual members get the mutual-match title and all others get the hobbies title.
     */
    fun getTitleFor(isMutualInterest: Boolean) =
            resources.getString(
                    if (isMutualInterest) ConversationStrings.mutualMatchTitle else ConversationStrings.hobbiesTitle
            )

    /**
     * Returns the placeholder drawable for one side of the picture pair, so the caller passes each
     * member's own gender.
     */
    fun getDefaultPictureRes(gender: Gender) = when (gender) {
        Gender.MALE -> Dimens.maleDefaultPicture
        Gender.FEMALE -> Dimens.femaleDefaultPicture
    }

    /**
     * The mutual subtitle is used only when both flags are true. A mutual member without interests
     * therefore still gets the gender-specific empty title followed by its description, joined by
     * a space.
     */
    fun getEmptyStateText(hasInterests: Boolean, isMutualInterest: Boolean, gender: Gender, nickname: String) =
            if (isMutualInterest && hasInterests) {
                String.format(resources.getString(ConversationStrings.mutualMatchSubtitle), nickname)
            } else {
                // Exhaustive over Gender with no else, like getDefaultPictureRes.
                when (gender) {
                    Gender.MALE -> {
                        String.format(
                                resources.getString(ConversationStrings.hobbiesEmptyTitleMale),
                                nickname
                        ) + " " + resources.getString(
                                ConversationStrings.hobbiesEmptyDescriptionMale
                        )
                    }
                    Gender.FEMALE -> {
                        String.format(
                                resources.getString(ConversationStrings.hobbiesEmptyTitleFemale),
                                nickname
                        ) + " " + resources.getString(
                                ConversationStrings.hobbiesEmptyDescriptionFemale
                        )
                    }
                }
            }

    /**
     * The mutual style uses the mutual image, the second colour and the mutual borders; otherwise
     * the default image, the first colour and the default borders are used.
     */
    fun getStyleFor(isMutualInterest: Boolean) = if (isMutualInterest) {
        InterestsPictureViewData(
                imageRes = Dimens.mutualInterestsImage,
                colorRes = ConversationColorIds.secondColorId,
                borderColors = Dimens.mutualBorderColors
        )
    } else {
        InterestsPictureViewData(
                imageRes = Dimens.defaultInterestsImage,
                colorRes = ConversationColorIds.firstColorId,
                borderColors = Dimens.defaultBorderColors
        )
    }


    fun ConversationQuota?.toBackgroundData(): ConversationStateBackgroundViewData? =
            when (this) {
                ConversationQuota.INIT -> ConversationStateBackgroundViewData(
                        0,
                        41
                )
                ConversationQuota.DATE_LEADS_2_WAYS -> ConversationStateBackgroundViewData(
                        47,
                        81
                )
                ConversationQuota.DATE_LEADS_4_WAYS -> ConversationStateBackgroundViewData(
                        88,
                        133
                )
                ConversationQuota.DATE_LEADS_8_WAYS -> ConversationStateBackgroundViewData(
                        150,
                        200
                )
                else -> null
            }


}
