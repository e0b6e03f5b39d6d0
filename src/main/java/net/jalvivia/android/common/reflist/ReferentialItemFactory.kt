/*
 * Contract for building one ReferentialItem from profile models, either as chosen answers looked
 * up in a choice list or as a single range, with null allowed as a result.
 */
package net.jalvivia.android.common.reflist

import net.jalvivia.android.api.xl.models.apixl.members.ProfileItemModel
import net.jalvivia.android.api.xl.models.apixl.members.ProfileRangeModel

interface ReferentialItemFactory {

    fun createChoiceItem(
        titleResId: Int,
        modelSrc: ProfileItemModel?,
        list: ProfileItemModel?,
        apiKey: String
    ): ReferentialItem?

    fun createRangeItem(
        titleFromResId: Int,
        titleToResId: Int,
        modelSrc: ProfileRangeModel?,
        apiKey: String
    ): ReferentialItem?
}
