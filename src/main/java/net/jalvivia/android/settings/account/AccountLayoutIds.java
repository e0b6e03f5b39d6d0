package net.jalvivia.android.settings.account;

/**
 * accountLayoutId must have a ViewFlipper root and accountSummaryId a LinearLayout root, because the
 * bind methods cast to these types.
 */
public final class AccountLayoutIds {

    public static final int accountLayoutId = 2131624230;

    public static final int accountSummaryId = 2131624675;
}
