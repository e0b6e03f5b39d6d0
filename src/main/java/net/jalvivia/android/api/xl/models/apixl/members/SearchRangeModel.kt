package net.jalvivia.android.api.xl.models.apixl.members

import net.jalvivia.android.api.xl.models.apixl.members.put.JsonMutableProfileItem

/**
 * A search range item as a [ProfileRangeModel]: each from/to becomes a min/max.
 */
class SearchRangeModel(item: JsonMutableProfileItem.Range?) :
    ProfileRangeModel(item?.values?.map { Range(min = it.from, max = it.to) })
