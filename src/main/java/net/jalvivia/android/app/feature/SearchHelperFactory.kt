/*
 * Maps each search, contact-filter and profile-capture feature interface to a concrete helper from
 * the helpers package. Every method constructs a new helper on each call, so no state is shared
 * between callers or between calls.
 */
package net.jalvivia.android.app.feature

import net.jalvivia.android.app.helpers.ContactFilterKeys
import net.jalvivia.android.app.helpers.DefaultProfileCaptureThemeProvider
import net.jalvivia.android.app.helpers.DetailedSearchKeys
import net.jalvivia.android.app.helpers.ExtraSearchKeys
import net.jalvivia.android.app.helpers.ProfileCaptureSteps
import net.jalvivia.android.app.helpers.ProfileCaptureStepsProvider
import net.jalvivia.android.app.helpers.ProfileCaptureThemeProvider
import net.jalvivia.android.app.helpers.SearchTagsProvider
import net.jalvivia.android.app.helpers.VaccineSearchKeys
import net.jalvivia.android.contact.filter.ContactFilterKeyProvider
import net.jalvivia.android.search.MoreCriteriaFactory
import net.jalvivia.android.search.SearchHistorySource
import net.jalvivia.android.search.SearchListSource
import net.jalvivia.android.search.SearchSuggestions

class SearchHelperFactory : SearchFeatures {

    /**
     * Check the return type rather than the method name when changing a mapping; for example,
     * searchSorter supplies the MoreCriteriaFactory as a SearchTagsProvider.
     */
    override fun searchResults(): SearchListSource = ExtraSearchKeys()

    override fun searchCriteria(): SearchSuggestions = VaccineSearchKeys()

    override fun contactFilter(): ContactFilterKeyProvider = ContactFilterKeys()

    override fun profileHelper(): ProfileCaptureThemeProvider = DefaultProfileCaptureThemeProvider()

    override fun profileFormatter(): ProfileCaptureStepsProvider = ProfileCaptureSteps()

    override fun searchSorter(): MoreCriteriaFactory = SearchTagsProvider()

    override fun searchFilter(): SearchHistorySource = DetailedSearchKeys()
}
