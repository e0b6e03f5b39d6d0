package net.jalvivia.android.routing

import android.content.Intent

/**
 * Only conversationId and profileId are required to open a conversation; name, new flag and origin
 * have defaults.
 */
interface ConversationRoutes {

	/**
	 * Inbox des messages recus par membre loggé sur l’appli mobile
	 */
	fun conversationList(): Intent

	/**
	 * Lecture d'une conversation
	 */
	fun conversation(
			conversationId: String,
			profileId: String,
			profileName: String? = null,
			isNew: Boolean = false,
			origin: String? = null
	): Intent

	/**
	 * Invitations reçues
	 */
	fun invitationReceived(isReceived: Boolean = false): Intent

	/**
	 * Inbox des messages recus par membre loggé sur l’appli mobile
	 */
	fun conversationInbox(): Intent

}
