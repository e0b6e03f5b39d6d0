/*
 * Holds three int constants copied from R.style, letting callers reach these styles by this
 * class's names.
 */
package net.jalvivia.android.search.hub;

import net.jalvivia.android.R;

public final class HubStyles {

    public static final int eligibleSearch = R.style.HubEligibleSearch;
    public static final int ineligibleSearch = R.style.HubIneligibleSearch;
    public static final int deleteDialog = R.style.HubDeleteDialog;

}
