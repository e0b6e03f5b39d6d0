package net.jalvivia.android.one.profile.view.pass.promo;

public final class PassPromoStringIds {
    /**
     * Values run consecutively from firstId to fourthId, though fourthId is declared second.
     */
    public static final int firstId = 2131952858;
    public static final int fourthId = 2131952861;
    public static final int secondId = 2131952859;
    public static final int thirdId = 2131952860;
}
