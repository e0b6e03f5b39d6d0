package net.jalvivia.android.roboto.views;

// Styleable attribute arrays of the roboto views and the indices into them.
public final class RobotoStyleable {
    public static final int stateNone = 0;
    public static final int stateActive = 1;

    public static final int modeDefault = 0;
    public static final int modeAlt = 1;

    public static final int typeFirst = 1;
    public static final int typeSecond = 2;
    public static final int typeThird = 3;
    public static final int typeFourth = 4;

    public static final int shapeNone = 0;
    public static final int shapeRound = 1;

    public static final int sizeSmall = 0;
    public static final int sizeMedium = 1;
    public static final int sizeLarge = 2;
    public static final int sizeXLarge = 3;

    public static final int alignCenter = 1;

    public static final int alignStart = 0;
    public static final int alignMiddle = 1;
    public static final int alignEnd = 2;
    public static final int alignFill = 3;

    /**
     * Entries stay in ascending id order, as obtainStyledAttributes expects; inserting an id in
     * the middle shifts every index after it.
     */
    public static final int[] attrsPrimary = {
            2130969563,
            2130969567,
            2130969734
    };

    public static final int[] attrsShort = {
            2130969563,
            2130969567
    };

    public static final int[] attrsFull = {
            2130969563,
            2130969564,
            2130969565,
            2130969566,
            2130969567,
            2130969734
    };

    public static final int[] attrsBasic = {
            2130969563,
            2130969567
    };

    /**
     * The two lower ids come first to keep the order sorted, so the ids shared with other arrays
     * sit at positions 2 and 3 here, not 0 and 1.
     */
    public static final int[] attrsExtended = {
            2130968725,
            2130968733,
            2130969563,
            2130969567
    };

    public static final int[] attrsThird = {
            2130969563,
            2130969567,
            2130969734
    };

    public static final int[] attrsLong = {
            2130969563,
            2130969567,
            2130969734,
            2130969735
    };
}
