/*
 * Holds two public integer constants, dimenId and colorId.
 */
package net.jalvivia.android.profile.full.card;

public final class ProfileCardDimens {

    public static final int dimenId = 2131099694;
    public static final int colorId = 2131099997;

}
