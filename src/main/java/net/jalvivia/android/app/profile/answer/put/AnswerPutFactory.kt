/*
 * Turns an Answer into the JsonMutableMembers body that saves it. The selected value ids become a
 * Multi or a Single profile item, with the answer type's enum name as the key.
 */
package net.jalvivia.android.app.profile.answer.put

import net.jalvivia.android.api.xl.models.apixl.members.put.JsonMutableMember
import net.jalvivia.android.api.xl.models.apixl.members.put.JsonMutableMembers
import net.jalvivia.android.api.xl.models.apixl.members.put.JsonMutableProfileItem
import net.jalvivia.android.api.xl.models.apixl.members.put.JsonMutableProfileItemValue
import net.jalvivia.android.app.models.model.Answer

/**
 * The request body that saves one answer: the profile item under the criterion's snake_case key.
 */
class AnswerPutFactory {
    fun create(answer: Answer): JsonMutableMembers {
        // With no profile value, the id list is empty.
        val ids = answer.profileValue?.values.orEmpty().map { JsonMutableProfileItemValue.Id(it.id) }
        // Only the type string "multi" keeps every id. Any other type, or null, keeps just the
        // first id, or null when there is none: ids [3, 7] become Single(3).
        val item = if (answer.profileValue?.type == "multi") {
            JsonMutableProfileItem.Multi(ids)
        } else {
            JsonMutableProfileItem.Single(ids.firstOrNull())
        }
        // lowercase uses the root locale, so a constant FOO_BAR always gives the key foo_bar.
        return JsonMutableMembers(JsonMutableMember(profileItems = mapOf(answer.type.name.lowercase() to item)))
    }
}
