/*
 * Serves two fixed lists of search keys through the SearchHistorySource contract, with nineteen
 * keys under items and thirteen under history.
 */
package net.jalvivia.android.app.helpers

import net.jalvivia.android.search.SearchHistorySource

class DetailedSearchKeys : SearchHistorySource {

    /**
     * Both properties use custom getters, so every access allocates a new list instead of sharing
     * one instance.
     */
    override val items: List<String> get() = listOf(
        "marriage",
        "language",
        "look",
        "ethnicity",
        "nationality",
        "live_with",
        "job",
        "income",
        "food_habit",
        "living_style",
        "pet",
        "temper",
        "romantic",
        "attraction",
        "hobbies",
        "sports",
        "leisure",
        "movie",
        "music"
    )

    override val history: List<String> get() = listOf(
        "age",
        "marital_status",
        "has_children",
        "children_wish",
        "height",
        "smoker",
        "hair_style",
        "hair_color",
        "eyes",
        "weight",
        "studies",
        "religion",
        "religion_behaviour"
    )

}
