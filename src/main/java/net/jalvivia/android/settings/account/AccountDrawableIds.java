/*
 * Groups four drawable resource identifiers as compile-time constants for the account settings
 * code.
 */
package net.jalvivia.android.settings.account;

public final class AccountDrawableIds {

    public static final int verifiedIconId = 2131231082;

    public static final int legalTermsIconId = 2131231140;

    public static final int placeholderFemaleId = 2131231323;

    public static final int placeholderMaleId = 2131231325;
}
