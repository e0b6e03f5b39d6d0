package net.jalvivia.android.inbox.invitations.cards.profile.core

/** Whether the reader may open the conversation, and may answer it. */
data class ProfileInvitationRights(val canAccessConversation: Boolean, val replyAuthorized: Boolean)

interface ProfileInvitationRepository {
    @Throws(ProfileInvitationsRightsException::class)
    fun loadInvitationRights(aboId: String): ProfileInvitationRights
}

interface MemberRepository {
    @Throws(ProfileInvitationMemberException::class)
    fun loadInvitation(aboId: String): ProfileInvitationMember
}

interface MessagesRepository {
    @Throws(ProfileInvitationsMessagesException::class)
    fun loadInvitationMessages(aboId: String): ProfileInvitation
}

/** Reply: the reader can read the conversation; Subscribe: only its last message, with the offer to subscribe. */
interface ProfileCardPresenter {
    fun showReply(data: ProfileInvitationData)
    fun showSubscribe(data: ProfileInvitationData)
    fun showError(exception: Throwable)
}

class ProfileInvitationsRightsException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)

class ProfileInvitationMemberException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)

class ProfileInvitationsMessagesException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)
