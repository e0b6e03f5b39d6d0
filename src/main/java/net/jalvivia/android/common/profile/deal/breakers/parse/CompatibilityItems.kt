/*
 * Turns a member's compatibility criteria into items. It keeps only criteria that have a context
 * and at least one value, and takes the first value's id as the item's text id.
 */
package net.jalvivia.android.common.profile.deal.breakers.parse

import net.jalvivia.android.api.xl.models.apixl.members.Member

private fun Member.parseCompatibilityItems(): List<CompatibilityItem> {
    return compatibility?.criteria?.filter { it.context != null && it.values?.isNotEmpty() == true }?.map {
        CompatibilityItem(
            context = it.context ?: "",
            textId = it.values?.get(0)?.id ?: -1
        )
    } ?: emptyList()
}

fun Member.compatibilityItems(): List<CompatibilityItem> {
    return parseCompatibilityItems()
}
