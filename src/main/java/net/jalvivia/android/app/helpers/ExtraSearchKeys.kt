/*
 * Provides search keys for the SearchListSource contract: a two-entry items list and a
 * twenty-six-entry history list, each rebuilt on every read.
 */
package net.jalvivia.android.app.helpers

import net.jalvivia.android.search.SearchListSource

class ExtraSearchKeys : SearchListSource {
    override val items: List<String>
        get() = listOf(
            "living_style",
            "imperfection"
        )

    /**
     * Many keys here, such as marriage and music, also appear in DetailedSearchKeys; the two
     * classes share no state, so each list must be edited separately.
     */
    override val history: List<String>
        get() = listOf(
            "marital_status",
            "gender_identity",
            "marriage",
            "language",
            "hair_style",
            "hair_color",
            "eyes",
            "look",
            "weight",
            "ethnicity",
            "nationality",
            "live_with",
            "job",
            "income",
            "religion",
            "religion_behaviour",
            "food_habit",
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
}
