/*
 * Removes five profile-capture draft entries from shared preferences that are obtained lazily from
 * a supplier on first use.
 */
package net.jalvivia.android.app.helpers;

import android.content.SharedPreferences;

import java.util.function.Supplier;

/**
 * Clears the saved profile capture drafts.
 */
public class DraftPreferencesCleaner {

    public final Supplier<SharedPreferences> preferencesSupplier;
    public SharedPreferences preferences;

    public DraftPreferencesCleaner(Supplier<SharedPreferences> preferencesSupplier) {
        this.preferencesSupplier = preferencesSupplier;
    }

    /**
     * Fetched once and reused; if the supplier returns null, it is asked again on the next call.
     */
    public final SharedPreferences getPreferences() {
        if (preferences == null) {
            preferences = preferencesSupplier.get();
        }
        return preferences;
    }

    /**
     * Each key gets its own edit with apply, which writes in the background; removing a key that
     * is not there changes nothing.
     */
    public void clearDrafts() {

        getPreferences().edit().remove("singleObjectDraft").apply();

        getPreferences().edit().remove("favoriteBookDraft").apply();

        getPreferences().edit().remove("freetimeDraft").apply();

        getPreferences().edit().remove("holidayDraft").apply();

        getPreferences().edit().remove("professionDraft").apply();
    }

}
