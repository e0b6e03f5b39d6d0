package net.jalvivia.android.one.profile.view.pass.promo;

public final class PassPromoLayoutIds {
    /**
     * PassPromoBinding.inflate loads this layout; bind casts its root to ConstraintLayout.
     */
    public static final int resourceId = 2131624512;
}
