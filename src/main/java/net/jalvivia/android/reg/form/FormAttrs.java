/*
 * Four int constants; as compile-time constants, their values are inlined into any code that reads
 * them.
 */
package net.jalvivia.android.reg.form;

public final class FormAttrs {
    public static final int formErrorAttr = 2130772044;
    public static final int formHintAttr = 2130772043;
    public static final int formIconAttr = 2130772041;
    public static final int formLabelAttr = 2130772042;
}
