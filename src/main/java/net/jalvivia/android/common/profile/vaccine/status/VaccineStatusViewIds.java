package net.jalvivia.android.common.profile.vaccine.status;

/**
 * Ids of the views in the vaccine status layout.
 */
public final class VaccineStatusViewIds {

    public static final int iconViewId = 2131429849;

    public static final int statusViewId = 2131429850;
}
