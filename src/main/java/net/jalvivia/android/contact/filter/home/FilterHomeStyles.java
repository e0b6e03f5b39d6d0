/*
 * Holds a single style resource ID constant as a static int.
 */
package net.jalvivia.android.contact.filter.home;

public final class FilterHomeStyles {

    public static final int filterHomeStyle = 2131820544;
}
