/*
 * Collects the search sources, the contact filter key provider and the profile-capture helpers
 * behind one interface, so one implementation supplies them all. Several accessor names do not
 * match their return types (searchSorter returns the more-criteria factory, searchFilter the
 * history source), so choose an accessor by its return type.
 */
package net.jalvivia.android.app.feature;

import net.jalvivia.android.app.helpers.ProfileCaptureStepsProvider;
import net.jalvivia.android.app.helpers.ProfileCaptureThemeProvider;
import net.jalvivia.android.contact.filter.ContactFilterKeyProvider;
import net.jalvivia.android.search.MoreCriteriaFactory;
import net.jalvivia.android.search.SearchHistorySource;
import net.jalvivia.android.search.SearchListSource;
import net.jalvivia.android.search.SearchSuggestions;

public interface SearchFeatures {

    SearchListSource searchResults();
    SearchSuggestions searchCriteria();
    ContactFilterKeyProvider contactFilter();
    ProfileCaptureThemeProvider profileHelper();
    ProfileCaptureStepsProvider profileFormatter();
    MoreCriteriaFactory searchSorter();
    SearchHistorySource searchFilter();

}
