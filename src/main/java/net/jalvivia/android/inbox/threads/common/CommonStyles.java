/*
 * Holds two int constants, titleStyle and subtitleStyle, set once in a static initializer.
 */
package net.jalvivia.android.inbox.threads.common;

public final class CommonStyles {
    public static final int subtitleStyle;
    public static final int titleStyle;

    static {
        titleStyle = 2132017166;
        subtitleStyle = 2132017167;
    }
}
