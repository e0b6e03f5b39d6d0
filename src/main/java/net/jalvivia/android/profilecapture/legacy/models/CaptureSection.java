/*
 * Lists the capture sections of the legacy profile flow, each tied to a color value from
 * LegacyColors that is exposed as criteriaValue.
 */
package net.jalvivia.android.profilecapture.legacy.models;

import net.jalvivia.android.criteria.legacy.LegacyColors;

public enum CaptureSection {
    START_END_SCREEN(LegacyColors.textColor, LegacyColors.textColor),
    GENERAL_DESCRIPTION(LegacyColors.backgroundColor, LegacyColors.backgroundColor),
    PHYSICAL_APPEARANCE(LegacyColors.accentColor, LegacyColors.accentColor),
    ORIGIN(LegacyColors.primaryColor, LegacyColors.accentColor),
    SMOKER(LegacyColors.primaryColor, LegacyColors.primaryColor),
    PHOTO_AND_ESSAY(LegacyColors.primaryColor, LegacyColors.primaryColor),
    LOVE_YOUR_IMPERFECTION(LegacyColors.textColor, LegacyColors.textColor),
    TRANSPARENCY(LegacyColors.primaryColor, LegacyColors.primaryColor);

    /**
     * Holds the first constructor argument of each constant, for example primaryColor for ORIGIN
     * and textColor for START_END_SCREEN.
     */
    public final int criteriaValue;

    CaptureSection(int textColor, int headerColor) {
        this.criteriaValue = textColor;
    }

    public int getCriteriaValue() {
        return criteriaValue;
    }
}
