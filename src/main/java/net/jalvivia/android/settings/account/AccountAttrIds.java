/*
 * Holds a one-element attribute id array and the index of its only entry.
 */
package net.jalvivia.android.settings.account;

public final class AccountAttrIds {

    public static final int defaultIndex = 0;

    public static final int[] attrIds = new int[] {
        2130969184
    };
}
