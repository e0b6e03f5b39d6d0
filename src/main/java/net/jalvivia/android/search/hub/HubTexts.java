package net.jalvivia.android.search.hub;

import net.jalvivia.android.R;

/**
 * Compile-time constants: callers copy these values, so recompile them after any change.
 */
public final class HubTexts {

    public static final int hubTextLabel = R.style.HubEligibleSearch;
    public static final int hubTextHint = R.style.HubIneligibleSearch;
    public static final int hubTextError = R.style.HubDeleteDialog;

}
