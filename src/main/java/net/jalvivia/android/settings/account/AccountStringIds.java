/*
 * Exposes two string resource ids, one through the R class and one as a literal.
 */
package net.jalvivia.android.settings.account;

public final class AccountStringIds {

    public static final int emailErrorId = net.jalvivia.android.R.string.settings_account_email_error;

    public static final int emailSentId = 2131952784;
}
