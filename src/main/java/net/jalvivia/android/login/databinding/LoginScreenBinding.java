/*
 * Gives typed access to the login screen's views. inflate builds the screen layout without
 * attaching it, adds it to parent only when asked, and hands the new root to bind. bind looks up
 * twelve child IDs in a fixed order, stops at the first that is absent, and throws
 * NullPointerException with that ID's resource name. The constructor keeps the root and nine of
 * those views; the other three are only checked for presence.
 */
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
    /**
     * Holds the view that bind finds under LoginResources.submitButton, passed in the constructor
     * slot named loginButton.
     */
    public final Button loginButton;
    public final Button secondaryButton;
    public final EditText passwordField;
    public final CheckBox rememberCheckBox;
    public final CenteredToolbar toolbar;

    /**
     * messageText, guideline and descriptionText are taken only so bind can require them; the
     * constructor stores none of them.
     */
    public LoginScreenBinding(ConstraintLayout rootView, ImageButton backButton, EditText emailField, TextView messageText, Button loginButton, Button secondaryButton, ButtonLoadingLayout loadingButton, LoginErrorView errorView, Guideline guideline, EditText passwordField, TextView descriptionText, CheckBox rememberCheckBox, CenteredToolbar toolbar) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.emailField = emailField;
        this.loginButton = loginButton;
        this.secondaryButton = secondaryButton;
        this.loadingButton = loadingButton;
        this.errorView = errorView;
        this.passwordField = passwordField;
        this.rememberCheckBox = rememberCheckBox;
        this.toolbar = toolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static LoginScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToParent false lets it supply layout params without adding the
        // view. parent may be null only when attachToParent is false, since addView would then
        // throw NullPointerException.
        View root = inflater.inflate(LoginResourceIds.LOGIN_SCREEN_LAYOUT, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so a missing child throws after the root has already been
        // added to parent.
        return bind(root);
    }

    public static LoginScreenBinding bind(View rootView) {
        // i always holds the ID of the lookup in progress, so when a check fails the exception
        // names exactly that view.
        int i = LoginResources.backButton;
        // A view with the right ID but a different class fails this cast with ClassCastException
        // rather than reaching the NullPointerException below.
        ImageButton backButton = (ImageButton) ViewBindings.findChildViewById(rootView, i);
        if (backButton != null) {
            i = LoginResources.emailField;
            EditText emailField = (EditText) ViewBindings.findChildViewById(rootView, i);
            if (emailField != null) {
                i = LoginResources.messageText;
                TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, i);
                if (messageText != null) {
                    i = LoginResources.submitButton;
                    Button submitButton = (Button) ViewBindings.findChildViewById(rootView, i);
                    if (submitButton != null) {
                        i = LoginResources.secondaryButton;
                        Button secondaryButton = (Button) ViewBindings.findChildViewById(rootView, i);
                        if (secondaryButton != null) {
                            i = LoginResources.loadingButton;
                            ButtonLoadingLayout loadingButton = (ButtonLoadingLayout) ViewBindings.findChildViewById(rootView, i);
                            if (loadingButton != null) {
                                // Example: if the error view is absent, i is
                                // LoginResources.errorView when control falls to the throw, and
                                // guideline through toolbar are never looked up.
                                i = LoginResources.errorView;
                                LoginErrorView errorView = (LoginErrorView) ViewBindings.findChildViewById(rootView, i);
                                if (errorView != null) {
                                    i = LoginResources.guideline;
                                    Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, i);
                                    if (guideline != null) {
                                        i = LoginResources.passwordField;
                                        EditText passwordField = (EditText) ViewBindings.findChildViewById(rootView, i);
                                        if (passwordField != null) {
                                            i = LoginResources.descriptionText;
                                            TextView descriptionText = (TextView) ViewBindings.findChildViewById(rootView, i);
                                            if (descriptionText != null) {
                                                i = LoginResources.rememberCheckBox;
                                                CheckBox rememberCheckBox = (CheckBox) ViewBindings.findChildViewById(rootView, i);
                                                if (rememberCheckBox != null) {
                                                    i = LoginResources.toolbar;
                                                    CenteredToolbar toolbar = (CenteredToolbar) ViewBindings.findChildViewById(rootView, i);
                                                    if (toolbar != null) {
                                                        // The root is cast only after all twelve lookups
                                                        // succeed; a root that is not a ConstraintLayout
                                                        // throws ClassCastException here.
                                                        return new LoginScreenBinding((ConstraintLayout) rootView, backButton, emailField, messageText, submitButton, secondaryButton, loadingButton, errorView, guideline, passwordField, descriptionText, rememberCheckBox, toolbar);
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
        // Reached from any failed check; getResourceName turns the ID left in i into the name used
        // in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
