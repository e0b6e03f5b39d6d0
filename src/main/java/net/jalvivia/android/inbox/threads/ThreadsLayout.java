/*
 * Holds a single public int constant, layout, with a fixed value.
 */
package net.jalvivia.android.inbox.threads;

public final class ThreadsLayout {
    public static final int layout = 2131624265;
}
