/*
 * Exposes one compile-time int constant, style, and nothing else.
 */
package net.jalvivia.android.ecare;

public final class EcareStyles {

    public static final int style = 2131952392;

}
