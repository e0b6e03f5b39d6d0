package net.jalvivia.android.common.reflist

import net.jalvivia.android.api.xl.models.apixl.members.ProfileItemModel
import net.jalvivia.android.api.xl.models.apixl.members.ProfileRangeModel

interface ReferentialItemFactory {

    /**
     * Both methods return null rather than an item with no usable answers.
     */
    fun createChoiceItem(
        titleId: Int,
        valueList: ProfileItemModel?,
        choiceList: ProfileItemModel?,
        context: String
    ): ReferentialItem?

    fun createRangeItem(
        titleId: Int,
        textId: Int,
        range: ProfileRangeModel?,
        context: String
    ): ReferentialItem?
}
