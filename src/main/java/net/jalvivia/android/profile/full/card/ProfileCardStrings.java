/*
 * Holds a single public integer constant, stringId.
 */
package net.jalvivia.android.profile.full.card;

public final class ProfileCardStrings {

    public static final int stringId = 2131689482;

}
