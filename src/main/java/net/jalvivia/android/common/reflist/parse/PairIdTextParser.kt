/*
 * Maps each value of a referential item to id → text with no filtering; any null throws, and a
 * duplicate id keeps the last text.
 */
package net.jalvivia.android.common.reflist.parse

import net.jalvivia.android.api.xl.models.referentiallists.JsonProfileItem

class PairIdTextParser : ReferentialItemParser {

    override fun parse(item: JsonProfileItem?): Map<Int, String> {
        return requireNotNull(item?.values).associate { requireNotNull(it.id) to requireNotNull(it.text) }
    }

}
