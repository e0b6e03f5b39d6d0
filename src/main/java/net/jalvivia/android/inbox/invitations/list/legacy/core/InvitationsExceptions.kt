/*
 * Declares two exceptions. Each takes a nullable message and a cause that defaults to null.
 */
package net.jalvivia.android.inbox.invitations.list.legacy.core

class InboxRightsException(message: String?, cause: Throwable? = null) : Exception(message, cause)

class InboxMessagesException(message: String?, cause: Throwable? = null) : Exception(message, cause)
