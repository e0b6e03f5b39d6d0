/*
 * Holds the layout id that ProfileCardViewBinding.inflate expands.
 */
package net.jalvivia.android.profile.full.card;

public final class ProfileCardLayout {

    public static final int layoutId = 2131624205;

}
