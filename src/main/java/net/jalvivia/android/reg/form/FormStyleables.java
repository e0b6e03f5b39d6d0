/*
 * A one-element int array and an int constant equal to zero.
 */
package net.jalvivia.android.reg.form;

public final class FormStyleables {
    public static final int[] styleableIds = {2130969560};
    public static final int noneId = 0;
}
