package net.jalvivia.android.one.profile.view.member.core

/** A member of the stack could not be loaded or read. */
class OneProfileViewMemberException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)
