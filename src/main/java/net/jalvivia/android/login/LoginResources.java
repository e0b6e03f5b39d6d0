/*
 * Gives the login screen's view id resources short names, and each field copies one generated R.id
 * value.
 */
package net.jalvivia.android.login;

public final class LoginResources {

   /**
    * loginButton, submitButton, secondaryButton and loadingButton are four separate fields, and
    * each is bound to its own R.id entry.
    */
   public static final int loginButton = R.id.loginButton;
   public static final int titleText = R.id.titleText;
   public static final int loginForm = R.id.loginForm;
   public static final int backButton = R.id.backButton;
   public static final int emailField = R.id.emailField;
   public static final int messageText = R.id.messageText;
   public static final int submitButton = R.id.submitButton;
   public static final int secondaryButton = R.id.secondaryButton;
   public static final int loadingButton = R.id.loadingButton;
   public static final int errorView = R.id.errorView;
   public static final int guideline = R.id.guideline;
   public static final int passwordField = R.id.passwordField;
   public static final int descriptionText = R.id.descriptionText;
   public static final int rememberCheckBox = R.id.rememberCheckBox;
   public static final int toolbar = R.id.toolbar;
}
