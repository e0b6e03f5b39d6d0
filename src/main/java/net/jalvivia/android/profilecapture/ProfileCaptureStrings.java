/*
 * Re-exposes the default criteria button text's string resource as a constant.
 */
package net.jalvivia.android.profilecapture;

public final class ProfileCaptureStrings {
    public static final int criteriaDefaultButtonText = R.string.pc_criteria_default_button;
}
