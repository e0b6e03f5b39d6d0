/*
 * Holds one fixed integer id, newProfiles, as a compile-time constant.
 */
package net.jalvivia.android.search.hub;

public final class HubPlurals {

    public static final int newProfiles = 2131820567;

}
