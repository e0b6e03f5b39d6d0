/*
 * Pairs an eligibility flag with an optional ownership flag that defaults to null.
 */
package net.jalvivia.android.activities.lists.incognito.promotion.get.core

data class IncognitoState(
    val eligible: Boolean,
    val own: Boolean? = null
) {
    override fun toString(): String {
        return "Incognito(eligible=$eligible, own=$own)"
    }
}
