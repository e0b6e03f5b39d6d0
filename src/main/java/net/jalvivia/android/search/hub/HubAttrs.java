/*
 * Holds two int constants, one written as a literal and one copied from R.attr.
 */
package net.jalvivia.android.search.hub;

import net.jalvivia.android.R;

public final class HubAttrs {

    public static final int newProfileColor = 2130772224;
    public static final int noNewProfileColor = R.attr.hubNoNewProfileColor;

}
