/*
 * Single badge target whose label, "ME", is exposed both as a field and through getLabel.
 */
package net.jalvivia.android.gentlemanbadge.badge.core;

public enum BadgeTarget {

    ME("ME");

    public final String label;

    BadgeTarget(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

}
