/*
 * Exposes one compile-time int constant, style, and nothing else.
 */
package net.jalvivia.android.flow.care;

public final class FlowCareStyles {

    public static final int style = 2132017790;

}
