package net.jalvivia.android.api.xl.models.apixl.interactions

import net.jalvivia.android.api.xl.models.apixl.members.Member

/**
 * The members that the interactions of a list point at.
 */
data class Linked(val members: List<Member>? = null)
