/*
 * Holds the layout resource id that the unlogged activity sets as its content view.
 */
package net.jalvivia.android.unlogged.navigation;

public final class UnloggedLayouts {

    public static final int activityLayout = R.layout.activity_unlogged;

}
