package net.jalvivia.android.bouncingbutton;

// View ids of the bouncing button layout.
public final class BouncingButtonIds {

    /**
     * BouncingButtonBinding.bind throws a NullPointerException when any of these ids is absent
     * from the bound view.
     */
    public static final int ButtonImage = 2131427637;
    public static final int ButtonText = 2131427638;
    public static final int ButtonContainer = 2131429761;
}
