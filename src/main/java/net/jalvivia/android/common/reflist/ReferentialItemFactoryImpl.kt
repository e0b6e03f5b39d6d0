/*
 * Builds ReferentialItem entries from profile models. A choice item keeps each selected value id
 * that is not ignored and has a text in the choice list. A range item uses the first range, and
 * only when both bounds are set. Both kinds attach the title, a side resource from toResId and the
 * given key, and return null instead of an empty item.
 */
package net.jalvivia.android.common.reflist

import net.jalvivia.android.api.xl.models.apixl.members.ProfileItemModel
import net.jalvivia.android.api.xl.models.apixl.members.ProfileRangeModel

class ReferentialItemFactoryImpl : ReferentialItemFactory {

    /**
     * Example: selected ids 0, 3 and 7, where the choice list only knows 3, give one answer for 3.
     * Id 0 is filtered out and 7 has no text.
     */
    override fun createChoiceItem(
        titleId: Int,
        valueList: ProfileItemModel?,
        choiceList: ProfileItemModel?,
        context: String
    ): ReferentialItem? = valueList
        ?.values
        ?.filter { !ignoredValues.contains(it.id) }
        ?.mapNotNull { value ->
            val text = choiceList?.findValueText(value.id)
            if (text != null) {
                ReferentialAnswer(
                    text = text,
                    textId = value.id,
                    isRange = false
                )
            } else {
                null
            }
        }
        ?.takeIf {
            // An item with no answers is never built; the caller gets null.
            it.isNotEmpty()
        }?.let {
            ReferentialItem(
                resId = titleId.toResId(),
                titleId = titleId,
                answers = it,
                context = context
            )
        }

    override fun createRangeItem(
        titleId: Int,
        textId: Int,
        range: ProfileRangeModel?,
        context: String
    ): ReferentialItem? {
        val aboutMeRange = range?.ranges?.firstOrNull()
        val min = aboutMeRange?.min ?: -1
        val max = aboutMeRange?.max ?: -1
        // Zero and -1 both count as unset. So min 18 and max 35 give an item, while min 0 or a
        // missing range give null.
        return if (min != 0 && max != 0 && min != -1 && max != -1) {
            ReferentialItem(
                resId = titleId.toResId(),
                titleId = titleId,
                answers = listOf(
                    ReferentialAnswer(
                        textId = textId,
                        min = min,
                        max = max,
                        isRange = true
                    )
                ),
                context = context
            )
        } else {
            null
        }
    }

    private fun ProfileItemModel.findValueText(idValue: Int): String? {
        // If ids repeat, the first choice with a matching id wins.
        return this.values.firstOrNull { it.id == idValue }?.text
    }

    // Resource shown next to a title; -1 when the title has none.
    private fun Int.toResId(): Int {
        return when (this) {
            ReferentialStringIds.MAPPED_TITLE_1 -> ReferentialValueIds.TITLE_RES_ID_1
            ReferentialStringIds.MAPPED_TITLE_2 -> ReferentialValueIds.TITLE_RES_ID_2
            ReferentialStringIds.MAPPED_TITLE_3 -> ReferentialValueIds.TITLE_RES_ID_3
            ReferentialStringIds.MAPPED_TITLE_4 -> ReferentialValueIds.TITLE_RES_ID_4
            ReferentialStringIds.MAPPED_TITLE_5 -> ReferentialValueIds.TITLE_RES_ID_5
            ReferentialStringIds.MAPPED_TITLE_6 -> ReferentialValueIds.TITLE_RES_ID_6
            ReferentialStringIds.MAPPED_TITLE_7 -> ReferentialValueIds.TITLE_RES_ID_7
            ReferentialStringIds.MAPPED_TITLE_8 -> ReferentialValueIds.TITLE_RES_ID_8
            else -> -1
        }
    }

    companion object {
        /**
         * These ids are dropped from the selected values before any text lookup.
         */
        @Deprecated("")
        private val ignoredValues = intArrayOf(-1, 0)
    }
}
