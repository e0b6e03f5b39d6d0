package net.jalvivia.android.common.profile.vaccine.status;

/**
 * Layout resource id of the vaccine status.
 */
public final class VaccineStatusLayoutIds {

    public static final int layoutId = 2131624676;
}
