/*
 * Wraps a MutableMember under current, as putMemberMe sends it.
 */
package net.jalvivia.android.api.xl.models.apixl.members.put

data class MutableMembers(val current: MutableMember)
