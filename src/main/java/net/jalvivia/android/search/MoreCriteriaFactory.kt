package net.jalvivia.android.search

/** The extra search criteria offered beyond the main search form. */
interface MoreCriteriaFactory {
    fun getTags(): ArrayList<SearchCriterion>
}
