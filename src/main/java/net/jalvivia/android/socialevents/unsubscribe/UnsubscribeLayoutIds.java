/*
 * Holds the layout resource ID that UnsubscribeBinding.inflate inflates.
 */
package net.jalvivia.android.socialevents.unsubscribe;

public final class UnsubscribeLayoutIds {

    public static final int layout = 2131624242;

}
