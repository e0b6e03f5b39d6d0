package net.jalvivia.android.bouncingbutton;

// Layout resource of the bouncing button.
public final class BouncingButtonLayout {

    /**
     * BouncingButtonBinding.inflate inflates this layout, so it must contain all three
     * BouncingButtonIds.
     */
    public static final int Layout = 2131624584;
}
