/*
 * Holds a member's parsed answers keyed by referential list id, split into profile values and
 * search values.
 */
package net.jalvivia.android.app.parse

data class EditProfileRefList(
    val profileValues: Map<String, ParsedValue>,
    val searchValues: Map<String, ParsedValue>
) {

    sealed class ParsedValue {
        data class Simple(val id: Int) : ParsedValue()
        data class Multi(val ids: List<Int>) : ParsedValue()
        data class Range(val min: Int, val max: Int) : ParsedValue()
    }

}
