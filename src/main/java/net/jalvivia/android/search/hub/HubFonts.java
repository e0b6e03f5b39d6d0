/*
 * Holds two fixed integer ids, regular and bold, as compile-time constants.
 */
package net.jalvivia.android.search.hub;

public final class HubFonts {

    public static final int regular = 2131296256;
    public static final int bold = 2131296258;

}
