/*
 * Holds int constants grouped by name prefix and arrays of attribute resource ids. The file has
 * only static final values and no logic, so any code that reads a constant or an array depends on
 * these exact numbers.
 */
package net.jalvivia.android.roboto.views;

// Styleable attribute arrays of the roboto views and the indices into them.
public final class RobotoStyleable {
    public static final int stateNone = 0;
    public static final int stateActive = 1;

    public static final int modeDefault = 0;
    public static final int modeAlt = 1;

    /**
     * This group starts at 1, while the state, mode, shape, size and start-to-fill groups start at
     * 0.
     */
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

    /**
     * alignCenter and alignMiddle both have the value 1, so code cannot tell them apart by value.
     */
    public static final int alignCenter = 1;

    public static final int alignStart = 0;
    public static final int alignMiddle = 1;
    public static final int alignEnd = 2;
    public static final int alignFill = 3;

    /**
     * Each array lists its ids in ascending order, and this order fixes the position of each id.
     * Inserting an id shifts every position after it.
     */
    public static final int[] attrsPrimary = {
            2130772955,
            2130772959,
            2130773126
    };

    public static final int[] attrsShort = {
            2130772955,
            2130772959
    };

    public static final int[] attrsFull = {
            2130772955,
            2130772956,
            2130772957,
            2130772958,
            2130772959,
            2130773126
    };

    /**
     * Holds the same ids in the same order as attrsShort.
     */
    public static final int[] attrsBasic = {
            2130772955,
            2130772959
    };

    public static final int[] attrsExtended = {
            2130772117,
            2130772125,
            2130772955,
            2130772959
    };

    public static final int[] attrsThird = {
            2130772955,
            2130772959,
            2130773126
    };

    public static final int[] attrsLong = {
            2130772955,
            2130772959,
            2130773126,
            2130773127
    };
}
