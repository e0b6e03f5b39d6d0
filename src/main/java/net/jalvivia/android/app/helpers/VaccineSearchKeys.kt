/*
 * Offers eight search suggestion keys ending with vaccine_status, and each read of suggestions
 * returns a freshly built list.
 */
package net.jalvivia.android.app.helpers

import net.jalvivia.android.search.SearchSuggestions

class VaccineSearchKeys : SearchSuggestions {

    override val suggestions: List<String> get() = listOf(
        "height",
        "studies",
        "smoker",
        "has_children",
        "children_wish",
        "body_shape",
        "relation_type",
        "vaccine_status",
    )
}
