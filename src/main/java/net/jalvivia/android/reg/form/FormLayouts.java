/*
 * Gathers the registration form's layout resource ids as static int fields, so Java and Kotlin
 * code can reach every form layout through this one class.
 */
package net.jalvivia.android.reg.form;

import net.jalvivia.android.R;

/** Layouts of the registration form bindings. */
public final class FormLayouts {
    /**
     * Each field copies an R.layout id, so renaming a layout file means changing the matching
     * right-hand side here.
     */
    public static final int editQuestion = R.layout.edit_question;
    public static final int flipperText = R.layout.flipper_text;
    public static final int iconText = R.layout.icon_text;
    public static final int progressToolbar = R.layout.progress_toolbar;
    public static final int regformChipQuestion = R.layout.regform_chip_question;
    public static final int regformChips = R.layout.regform_chips;
    public static final int regformLoading = R.layout.regform_loading;
    public static final int regformQuestions = R.layout.regform_questions;
    public static final int regformSimpleValidation = R.layout.regform_simple_validation;
    public static final int regformTextValidation = R.layout.regform_text_validation;
    public static final int regformToolbar = R.layout.regform_toolbar;
    public static final int regformValidation = R.layout.regform_validation;
    /**
     * Resolves to regform_password, so code that inflates registrationForm gets that layout.
     */
    public static final int registrationForm = R.layout.regform_password;
}
