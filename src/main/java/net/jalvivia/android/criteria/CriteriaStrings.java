package net.jalvivia.android.criteria;

/**
 * Static final ints are copied into callers at compile time, so editing one requires recompiling
 * its users.
 */
public final class CriteriaStrings {
    public static final int pickerTitle = 2132017769;
    public static final int pickerHint = 2132017788;
}
