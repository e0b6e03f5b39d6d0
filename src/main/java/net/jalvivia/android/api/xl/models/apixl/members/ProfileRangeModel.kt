package net.jalvivia.android.api.xl.models.apixl.members

/**
 * A range item (age, height, weight): its ranges, each with a min and a max.
 */
open class ProfileRangeModel(var ranges: List<Range>? = null) {

    data class Range(val min: Int? = null, val max: Int? = null)
}
