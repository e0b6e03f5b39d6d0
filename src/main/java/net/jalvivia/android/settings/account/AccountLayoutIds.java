package net.jalvivia.android.settings.account;

/**
 * accountLayoutId must have a ViewFlipper root and accountMenuId a LinearLayout root, because the
 * bind methods cast to these types.
 */
public final class AccountLayoutIds {

    public static final int accountLayoutId = 2131624230;

    public static final int accountMenuId = 2131624675;
}
