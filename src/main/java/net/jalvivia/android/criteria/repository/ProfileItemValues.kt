package net.jalvivia.android.criteria.repository

import net.jalvivia.android.api.xl.models.apixl.members.put.JsonMutableProfileItem
import net.jalvivia.android.api.xl.models.apixl.members.put.JsonMutableProfileItemValue

/**
 * The values of a profile or search item, whatever its kind.
 */
internal fun JsonMutableProfileItem.getValues(): List<JsonMutableProfileItemValue> = when (this) {
    is JsonMutableProfileItem.Single -> listOfNotNull(id)
    is JsonMutableProfileItem.Multi -> id
    is JsonMutableProfileItem.Range -> values
}
