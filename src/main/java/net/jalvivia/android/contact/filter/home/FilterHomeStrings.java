package net.jalvivia.android.contact.filter.home;

/**
 * String resource IDs. These are ints, so resolve them through Resources before showing them as
 * text.
 */
public final class FilterHomeStrings {

    public static final int titleRes = 2132017769;

    public static final int subtitleRes = 2132017770;

    public static final int messageRes = 2132017682;
}
