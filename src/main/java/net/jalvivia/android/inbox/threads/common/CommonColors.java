/*
 * Holds two int constants, primary and secondary, with fixed values.
 */
package net.jalvivia.android.inbox.threads.common;

public final class CommonColors {
    public static final int primary = 2131099692;
    public static final int secondary = 2131099694;
}
