/*
 * Holds the compatibility items the formatter matches against rows.
 */
package net.jalvivia.android.common.profile.deal.breakers.parse

data class CompatibilityEntity(val items: List<CompatibilityItem> = emptyList())
