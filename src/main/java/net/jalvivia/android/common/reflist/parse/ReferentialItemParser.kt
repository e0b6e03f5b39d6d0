package net.jalvivia.android.common.reflist.parse

import net.jalvivia.android.api.xl.models.referentiallists.JsonProfileItem

/**
 * Reads one referential item's values as id to text.
 */
interface ReferentialItemParser {
    fun parse(item: JsonProfileItem?): Map<Int, String>
}
