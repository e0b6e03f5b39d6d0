/*
 * Holds two string resource identifiers as compile-time integer constants.
 */
package net.jalvivia.android.venus;

public final class VenusStrings {

    public static final int errorMessage = 2131953636;

    public static final int retryLabel = 2131953637;

}
