/*
 * Holds three string resource identifiers for the call module as compile-time constants.
 */
package net.jalvivia.android.video.call;

public final class CallStrings {

    /**
     * This module strings
     */
    public static final int callTitle = 2131952694;

    public static final int callSubtitle = 2131952695;

    public static final int callAction = 2131953655;

}
