/*
 * Exposes one compile-time int constant, style, and nothing else.
 */
package net.jalvivia.android.feedback.layers;

public final class FeedbackStyles {

    public static final int style = 2132017682;

}
