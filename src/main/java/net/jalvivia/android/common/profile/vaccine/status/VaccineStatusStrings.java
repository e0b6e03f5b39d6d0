package net.jalvivia.android.common.profile.vaccine.status;

/**
 * Resource ids of the vaccine status texts.
 */
public final class VaccineStatusStrings {

    public static final int primaryStatusText = 2131953320;

    public static final int secondaryStatusText = 2131953321;
}
