/*
 * Holds one string resource ID as the constant title.
 */
package net.jalvivia.android.socialevents.unsubscribe;

public final class UnsubscribeStringIds {

    public static final int title = 2132017788;

}
