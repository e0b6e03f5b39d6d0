/*
 * The member's own link, read from self, when the body gives it.
 */
package net.jalvivia.android.api.xl.models.apixl.members

data class MemberLinks(val self: MemberLink? = null)
