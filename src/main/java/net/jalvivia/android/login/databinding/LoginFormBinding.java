/*
 * Binds the login form layout. inflate builds it detached from parent, adds it only when asked,
 * and passes the new root to bind. bind requires one LoginFormView child and a root that is a
 * ConstraintLayout.
 */
package net.jalvivia.android.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.login.LoginResourceIds;
import net.jalvivia.android.login.LoginResources;
import net.jalvivia.android.login.ui.LoginFormView;

public final class LoginFormBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final LoginFormView loginForm;

    /**
     * bind passes the same root as both the first and the third argument; only the first is
     * stored.
     */
    public LoginFormBinding(ConstraintLayout rootView, LoginFormView loginForm, ConstraintLayout rootLayout) {
        this.rootView = rootView;
        this.loginForm = loginForm;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static LoginFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LoginResourceIds.LOGIN_FORM_LAYOUT, parent, false);
        // With attachToParent true, parent must be non-null or addView throws
        // NullPointerException; with false, a null parent is accepted by inflate.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LoginFormBinding bind(View rootView) {
        LoginFormView loginForm = (LoginFormView) ViewBindings.findChildViewById(rootView, LoginResources.loginForm);
        if (loginForm != null) {
            // The root is cast only once the form is found, so a root that is not a
            // ConstraintLayout but holds the form throws ClassCastException here.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;
            return new LoginFormBinding(rootLayout, loginForm, rootLayout);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(LoginResources.loginForm)));
    }
}
