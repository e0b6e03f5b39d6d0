/*
 * Turns a description entity into a view state. A null or empty description is replaced by a
 * localized label chosen by gender and paired with the title color resource. A present description
 * is shown unchanged with the body color. Both resolvers test the same null-or-empty condition, so
 * text and color always switch together.
 */
package net.jalvivia.android.common.profile.full.description.format

import android.content.res.Resources
import net.jalvivia.android.common.profile.full.description.DescriptionIds
import net.jalvivia.android.common.profile.full.description.DescriptionLabelIds
import net.jalvivia.android.common.profile.full.description.parse.ProfileFullDescriptionEntity

class ProfileFullDescriptionFormatter(val resources: Resources) : DescriptionFormatter {

    override fun format(entity: ProfileFullDescriptionEntity): ProfileFullDescriptionViewState {
        return ProfileFullDescriptionViewState(
            resolveDescription(entity.description, entity.isMale),
            resolveColor(entity.description)
        )
    }

    /**
     * Example: null or "" with isMale false gives descriptionLabelTwo, and with isMale true gives
     * descriptionLabelOne; "Hello" is returned as is whatever isMale is.
     */
    fun resolveDescription(description: String?, isMale: Boolean): String {
        if (description.isNullOrEmpty()) {
            return if (!isMale) {
                resources.getString(DescriptionLabelIds.descriptionLabelTwo)
            } else {
                resources.getString(DescriptionLabelIds.descriptionLabelOne)
            }
        }
        // The early return above means description is non-null here, so the assertion only
        // restates that.
        return description!!
    }

    /**
     * Returns a color resource id, not a color; the view's bind resolves it later.
     */
    fun resolveColor(description: String?): Int {
        return if (description.isNullOrEmpty()) {
            DescriptionIds.descriptionTitle
        } else {
            DescriptionIds.descriptionBody
        }
    }

}
