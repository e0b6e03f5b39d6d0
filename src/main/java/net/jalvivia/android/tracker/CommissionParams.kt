/*
 * Puts the same commission group under both the "cg" and "commission_group" keys in one map.
 */
package net.jalvivia.android.tracker

fun commissionGroupParams(commissionGroup: String): Map<String, String> {
    return mapOf(
        "cg" to commissionGroup,
        "commission_group" to commissionGroup
    )
}
