package net.jalvivia.android.one.profile.view.pass.promo;

public final class PassPromoStringIds {
    /**
     * Values run consecutively from descriptionId to frenchTitleId, though frenchTitleId is declared second.
     */
    public static final int descriptionId = 2131952858;
    public static final int frenchTitleId = 2131952861;
    public static final int frenchDescriptionId = 2131952859;
    public static final int titleId = 2131952860;
}
