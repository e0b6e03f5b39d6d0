package net.jalvivia.android.settings.account;

/**
 * Fixed resource ids; each must match the value in the compiled resources.
 */
public final class AccountStringIds {

    public static final int titleId = 2131952392;

    public static final int descriptionId = 2131952784;
}
