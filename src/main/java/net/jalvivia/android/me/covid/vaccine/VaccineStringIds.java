package net.jalvivia.android.me.covid.vaccine;

/**
 * Resource IDs for the vaccine screen.
 */
public final class VaccineStringIds {

    /**
     * Compile-time constant, so code that reads it copies the value in; recompile callers after
     * changing it.
     */
    public static final int titleId = 2131952113;

    public static final int messageId = 2131952114;

    public static final int buttonId = 2131952115;
}
