/*
 * Wraps one Member, shaped like Members, which also holds a single member field.
 */
package net.jalvivia.android.api.xl.models.apixl.members

data class ResultMember(val member: Member)
