/*
 * The member's call badges, as CallInterestsService reads and writes them.
 */
package net.jalvivia.android.api.xl.models.callinterests

data class CallInterests(val interests: List<CallInterest>? = null)
