package net.jalvivia.android.app.helpers

import net.jalvivia.android.search.SearchSuggestions

class VaccineSearchKeys : SearchSuggestions {

    /**
     * Each call builds a new list, and only this list adds vaccine_status.
     */
    override fun getSuggestions(): List<String> = listOf(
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
