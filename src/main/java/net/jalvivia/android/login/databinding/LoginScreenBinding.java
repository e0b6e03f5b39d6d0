package net.jalvivia.android.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.design.CenteredToolbar;
import net.jalvivia.android.loading.layout.ButtonLoadingLayout;
import net.jalvivia.android.login.LoginResourceIds;
import net.jalvivia.android.login.LoginResources;
import net.jalvivia.android.login.ui.LoginErrorView;

public final class LoginScreenBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageButton backButton;
    public final EditText emailField;
    public final ButtonLoadingLayout loadingButton;
    public final LoginErrorView errorView;
    public final Button loginButton;
    public final Button secondaryButton;
    public final EditText passwordField;
    public final CheckBox rememberCheckBox;
    public final CenteredToolbar toolbar;

    /**
     * messageText, guideline and descriptionText must exist for bind to succeed but are not kept
     * as fields. The loginButton field receives the view found under LoginResources.submitButton.
     */
    public LoginScreenBinding(ConstraintLayout rootView2, ImageButton backButton2, EditText emailField2, TextView messageText, Button loginButton2, Button secondaryButton2, ButtonLoadingLayout loadingButton2, LoginErrorView errorView2, Guideline guideline, EditText passwordField2, TextView descriptionText, CheckBox rememberCheckBox2, CenteredToolbar toolbar2) {
        this.rootView = rootView2;
        this.backButton = backButton2;
        this.emailField = emailField2;
        this.loginButton = loginButton2;
        this.secondaryButton = secondaryButton2;
        this.loadingButton = loadingButton2;
        this.errorView = errorView2;
        this.passwordField = passwordField2;
        this.rememberCheckBox = rememberCheckBox2;
        this.toolbar = toolbar2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static LoginScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so layout params come from parent, then added only on request.
        // parent may be null only when attachToParent is false.
        View root = inflater.inflate(LoginResourceIds.LOGIN_SCREEN_LAYOUT, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LoginScreenBinding bind(View rootView2) {
        // Views are checked in a fixed order, and i is updated before each lookup. Only the first
        // missing ID is reported, so fixing it can expose the next missing one.
        int i = LoginResources.backButton;
        ImageButton backButton2 = (ImageButton) ViewBindings.findChildViewById(rootView2, i);
        if (backButton2 != null) {
            i = LoginResources.emailField;
            EditText emailField2 = (EditText) ViewBindings.findChildViewById(rootView2, i);
            if (emailField2 != null) {
                i = LoginResources.messageText;
                TextView messageText = (TextView) ViewBindings.findChildViewById(rootView2, i);
                if (messageText != null) {
                    i = LoginResources.submitButton;
                    Button submitButton = (Button) ViewBindings.findChildViewById(rootView2, i);
                    if (submitButton != null) {
                        i = LoginResources.secondaryButton;
                        Button secondaryButton = (Button) ViewBindings.findChildViewById(rootView2, i);
                        if (secondaryButton != null) {
                            i = LoginResources.loadingButton;
                            ButtonLoadingLayout loadingButton2 = (ButtonLoadingLayout) ViewBindings.findChildViewById(rootView2, i);
                            if (loadingButton2 != null) {
                                i = LoginResources.errorView;
                                LoginErrorView errorView2 = (LoginErrorView) ViewBindings.findChildViewById(rootView2, i);
                                if (errorView2 != null) {
                                    i = LoginResources.guideline;
                                    Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView2, i);
                                    if (guideline != null) {
                                        i = LoginResources.passwordField;
                                        EditText passwordField2 = (EditText) ViewBindings.findChildViewById(rootView2, i);
                                        if (passwordField2 != null) {
                                            i = LoginResources.descriptionText;
                                            TextView descriptionText = (TextView) ViewBindings.findChildViewById(rootView2, i);
                                            if (descriptionText != null) {
                                                i = LoginResources.rememberCheckBox;
                                                CheckBox rememberCheckBox2 = (CheckBox) ViewBindings.findChildViewById(rootView2, i);
                                                if (rememberCheckBox2 != null) {
                                                    i = LoginResources.toolbar;
                                                    CenteredToolbar toolbar2 = (CenteredToolbar) ViewBindings.findChildViewById(rootView2, i);
                                                    if (toolbar2 != null) {
                                                        // The root cast assumes a ConstraintLayout. Any
                                                        // other root throws ClassCastException.
                                                        return new LoginScreenBinding((ConstraintLayout) rootView2, backButton2, emailField2, messageText, submitButton, secondaryButton, loadingButton2, errorView2, guideline, passwordField2, descriptionText, rememberCheckBox2, toolbar2);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed check falls through to here, with i still holding the ID that was not
        // found.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(i)));
    }
}
