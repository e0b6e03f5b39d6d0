/*
 * Loads a conversation from the repository and makes exactly one presenter call. onMember is
 * chosen when the member is not displayable, onInterests when there are no messages, and
 * onConversation otherwise. A ConversationException thrown inside the try becomes onError, while
 * other exceptions propagate to the caller. Both data paths derive their information cards and
 * mark-as-read data from the same rights.
 */
package net.jalvivia.android.inbox.messages.core

class ConversationInteractorImpl(
    private val conversationDetailsRepository: ConversationDetailsRepository,
    private val presenter: ConversationView
) : ConversationInteractor {
    override fun loadConversation(aboId: String, refresh: Boolean) {
        try {
            conversationDetailsRepository.getConversation(aboId, refresh)
                .run {
                    // Checked first, so a member that is not displayable suppresses the interests
                    // and conversation views even when messages exist.
                    if (!member.isDisplayable) {
                        presenter.onMember(member)
                    } else if (messages.isNullOrEmpty()) {
                        presenter.onInterests(
                            EmptyConversationData(
                                interests,
                                member,
                                interestsMemberMe,
                                markAsReadData = buildMarkAsReadData(rights, messages, member),
                                informationCards = buildInformationCards(rights, harassmentType),
                                quotasRemaining = rights.quota?.remaining,
                                isDisplayInput = rights.isDisplayInput
                            )
                        )
                    } else {
                        presenter.onConversation(
                            ConversationData(
                                messages = messages,
                                member = member,
                                memberMe = interestsMemberMe,
                                markAsReadData = buildMarkAsReadData(rights, messages, member),
                                informationCards = buildInformationCards(rights, harassmentType),
                                quotasRemaining = rights.quota?.remaining,
                                displayInput = rights.isDisplayInput,
                                conversationState = conversationState,
                                isMemberTyping = isMemberTyping
                            )
                        )
                    }
                }
        } catch (depError: ConversationException) {
            presenter.onError(depError)
        }
    }

    /**
     * Adds cards in a fixed order: a harassment card, then FTI, then at most one restriction card,
     * then a quota card. Example: status HARASSER, isFti true, input hidden, restrictions
     * {DECLINED, BLOCKED_BY_ME}, and a displayed quota that is not available give [HARASSER, FTI,
     * BLOCKED_BY_ME, QUOTAS_REACHED].
     */
    private fun buildInformationCards(
        rights: ConversationRights,
        harassmentType: ConversationStatus?
    ): List<InformationCard> =
        mutableListOf<InformationCard>().apply {
            when (harassmentType) {
                ConversationStatus.HARASSED -> add(InformationCard.HARASSED)
                ConversationStatus.HARASSER -> add(InformationCard.HARASSER)
                else -> Unit // nothing to show
            }

            if (rights.isFti) {
                add(InformationCard.FTI)
            }

            // Restriction cards appear only when input is hidden. The else-if chain keeps just the
            // first match in this priority order, and restrictions not listed add nothing.
            if (!rights.isDisplayInput) {
                if (hasRight(rights, ConversationRestriction.UNAUTHORIZED)) {
                    add(InformationCard.PAYMENT)
                } else if (hasRight(rights, ConversationRestriction.BLOCKED_BY_ME)) {
                    add(InformationCard.BLOCKED_BY_ME)
                } else if (hasRight(rights, ConversationRestriction.BLOCKED_BY_OTHER)) {
                    add(InformationCard.BLOCKED_BY_OTHER)
                } else if (hasRight(rights, ConversationRestriction.DECLINED)) {
                    add(InformationCard.DECLINED)
                } else if (hasRight(rights, ConversationRestriction.FILTERED_CRITERIA)) {
                    add(InformationCard.FILTERED_CRITERIA)
                } else if (hasRight(rights, ConversationRestriction.FILTERED_PHOTO)) {
                    add(InformationCard.FILTERED_PHOTO)
                }
            }

            // A null quota, or one that is not displayed, adds no card.
            rights.quota?.let {
                if (it.isDisplayed) {
                    if (it.isAvailable) {
                        add(InformationCard.QUOTAS)
                    } else {
                        add(InformationCard.QUOTAS_REACHED)
                    }
                }
            }
        }

    private fun buildMarkAsReadData(
        rights: ConversationRights,
        messages: List<Message>?,
        member: Member2
    ): MarkAsReadData? {
        // Returns null unless marking as read is allowed and messages is non-null. An empty list
        // yields only the member's aboId; otherwise the id and date of the list's last element are
        // added.
        return if (rights.canMarkAsRead && messages != null) {
            if (messages.isEmpty()) {
                MarkAsReadData(member.aboId)
            } else {
                MarkAsReadData(member.aboId, messages.last().id, messages.last().date)
            }
        } else {
            null
        }
    }

    companion object {
        private fun hasRight(rights: ConversationRights, restriction: ConversationRestriction) =
            rights.restrictions.contains(restriction)
    }
}
