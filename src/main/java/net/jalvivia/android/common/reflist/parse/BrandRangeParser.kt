/*
 * Turns a referential profile item into an id-to-text map, keeping only entries whose id lies in
 * the brand's inclusive min–max referential id range. A null item or values list throws
 * IllegalArgumentException, as does a null id on any entry or a null text on a kept entry.
 */
package net.jalvivia.android.common.reflist.parse

import net.jalvivia.android.api.xl.models.referentiallists.JsonProfileItem
import net.jalvivia.android.brand.BrandResources

class BrandRangeParser(
        private val brandResources: BrandResources
) : ReferentialItemParser {

    override fun parse(item: JsonProfileItem?): Map<Int, String> {
        return requireNotNull(item?.values)
                .asSequence()
                .filter {
                    requireNotNull(it.id) in brandResources.minReferentialId..brandResources.maxReferentialId
                }
                .associate { requireNotNull(it.id) to requireNotNull(it.text) }
    }

}
