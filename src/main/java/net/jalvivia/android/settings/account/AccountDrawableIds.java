package net.jalvivia.android.settings.account;

/**
 * Fixed resource ids; each must match the value in the compiled resources.
 */
public final class AccountDrawableIds {

    public static final int avatarIconId = 2131231082;

    public static final int editIconId = 2131231140;

    public static final int checkIconId = 2131231323;

    public static final int arrowIconId = 2131231325;
}
