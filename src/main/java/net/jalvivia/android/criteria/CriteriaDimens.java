/*
 * Two fixed int constants for horizontal and vertical margin, read elsewhere by name.
 */
package net.jalvivia.android.criteria;

public final class CriteriaDimens {
    public static final int horizontalMargin = 2131165914;
    public static final int verticalMargin = 2131165915;
}
