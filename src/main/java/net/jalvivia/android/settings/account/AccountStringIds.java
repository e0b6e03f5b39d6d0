package net.jalvivia.android.settings.account;

/**
 * Fixed resource ids; each must match the value in the compiled resources.
 */
public final class AccountStringIds {

    public static final int titleId = net.jalvivia.android.R.string.settings_account_email_error;

    public static final int descriptionId = 2131952784;
}
