/*
 * Three int constants: errorColor copies its value from net.jalvivia.android.R.color, while
 * hintColor and textColor are literals.
 */
package net.jalvivia.android.reg.form;

public final class FormColors {
    public static final int errorColor = net.jalvivia.android.R.color.errorColor;
    public static final int hintColor = 2131099703;
    public static final int textColor = 2131099934;
}
