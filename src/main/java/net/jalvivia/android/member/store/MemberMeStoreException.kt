/*
 * Checked failure of member profile writes; the cause defaults to null.
 */
package net.jalvivia.android.member.store

class MemberMeStoreException(message: String, cause: Throwable? = null) : Exception(message, cause)
