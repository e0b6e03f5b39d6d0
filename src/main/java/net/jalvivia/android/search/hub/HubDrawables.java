/*
 * Holds two int constants, both written as literal numbers in source.
 */
package net.jalvivia.android.search.hub;

public final class HubDrawables {

    public static final int hubDrawableIcon = 2131231204;
    public static final int hubDrawableBackground = 2131231205;

}
