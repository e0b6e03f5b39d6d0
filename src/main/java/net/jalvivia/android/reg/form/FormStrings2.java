package net.jalvivia.android.reg.form;

/**
 * A compile-time int constant inlined into callers, so changing it means recompiling every class
 * that reads it.
 */
public final class FormStrings2 {
    public static final int errorMessageString = 2132017788;
}
