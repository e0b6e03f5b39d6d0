/*
 * Badge levels, each tied to a text label. fromLabel maps a label back to its level ignoring case,
 * so "BASIC" yields ONE. It throws IllegalArgumentException for any unknown or null label.
 */
package net.jalvivia.android.gentlemanbadge.badge.core;

public enum BadgeLevel {

    ZERO("empty"),
    ONE("basic");

    public final String label;

    BadgeLevel(String label) {
        this.label = label;
    }

    public static BadgeLevel fromLabel(String label) {
        for (BadgeLevel grade : values()) {
            if (grade.label.equalsIgnoreCase(label)) {
                return grade;
            }
        }

        throw new IllegalArgumentException("No BadgeLevel Enum found with value: " + label + " found");
    }

}
