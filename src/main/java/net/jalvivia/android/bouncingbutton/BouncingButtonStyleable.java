package net.jalvivia.android.bouncingbutton;

// Styleable attributes of the bouncing button; the indices point into Attributes.
public final class BouncingButtonStyleable {

    /**
     * Each index must equal its attribute's position in Attributes, so reordering the array shifts
     * them.
     */
    public static final int FirstAttrIndex = 0;
    public static final int SecondAttrIndex = 1;
    public static final int ThirdAttrIndex = 2;
    public static final int FourthAttrIndex = 3;
    /**
     * The reference is final, but the elements of the array can still be written.
     */
    public static final int[] Attributes = new int[]{2130772092, 2130772093, 2130773128, 2130773183};
}
