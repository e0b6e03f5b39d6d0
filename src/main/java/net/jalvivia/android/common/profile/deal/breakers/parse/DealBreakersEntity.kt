/*
 * Holds the referential items that become rows, in order.
 */
package net.jalvivia.android.common.profile.deal.breakers.parse

import net.jalvivia.android.common.reflist.ReferentialItem

data class DealBreakersEntity(val items: List<ReferentialItem> = emptyList())
