/*
 * Declares the one operation that turns a search criterion, with a profile, resources and
 * referential options, into an Answer. The shown legacy implementation returns null for criteria
 * it does not handle.
 */
package net.jalvivia.android.app.helpers;

import android.content.res.Resources;

import net.jalvivia.android.api.xl.models.apixl.members.Profile;
import net.jalvivia.android.app.models.model.Answer;
import net.jalvivia.android.common.reflist.model.ReferentialList;
import net.jalvivia.android.search.SearchCriterion;

/**
 * Factory of profile fields (answers).
 */
public interface ProfileFieldFactory {

    /**
     * isActive and textAppearances are passed in by the caller; the legacy implementation uses
     * isActive only to pick the relation-type label.
     */
    Answer createFieldModel(
            SearchCriterion criteria,
            Resources resources,
            boolean isActive,
            Profile profile,
            ReferentialList refList,
            int[] textAppearances);

}
