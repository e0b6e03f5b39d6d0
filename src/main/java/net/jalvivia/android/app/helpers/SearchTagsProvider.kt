/*
 * Supplies twenty SearchCriterion values, in a fixed order, for the MoreCriteriaFactory contract.
 */
package net.jalvivia.android.app.helpers

import net.jalvivia.android.search.MoreCriteriaFactory
import net.jalvivia.android.search.SearchCriterion

class SearchTagsProvider : MoreCriteriaFactory {

    /**
     * Each call builds a new mutable ArrayList, so a caller may add, remove or reorder entries
     * without affecting later calls or other callers.
     */
    override fun getTags(): ArrayList<SearchCriterion> {
        return arrayListOf(
            SearchCriterion.MARITAL_STATUS,
            SearchCriterion.LIVE_WITH,
            SearchCriterion.HAS_CHILDREN,
            SearchCriterion.CHILDREN_WISH,
            SearchCriterion.ETHNICITY,
            SearchCriterion.NATIONALITY,
            SearchCriterion.STUDIES,
            SearchCriterion.LANGUAGE,
            SearchCriterion.SMOKER,
            SearchCriterion.HEIGHT,
            SearchCriterion.WEIGHT,
            SearchCriterion.BODY_SHAPE,
            SearchCriterion.HAIR_COLOR,
            SearchCriterion.HAIR_STYLE,
            SearchCriterion.EYES,
            SearchCriterion.LOOK,
            SearchCriterion.ATTRACTION,
            SearchCriterion.TEMPER,
            SearchCriterion.HOBBIES,
            SearchCriterion.SPORTS
        )
    }

}
