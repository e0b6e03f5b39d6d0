package net.jalvivia.android.settings.account;

public final class AccountDimenIds {

    public static final int sectionSpacingId = 2131099692;

    public static final int itemSpacingId = 2131099934;

    public static final int iconSizeId = 2131099942;
}
