/*
 * Binds the login button layout. inflate attaches the inflated views straight to parent and binds
 * parent itself. bind requires a button and a title text below the given root and throws
 * NullPointerException naming the first one that is absent.
 */
package net.jalvivia.android.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.login.LoginResourceIds;
import net.jalvivia.android.login.LoginResources;

public final class LoginButtonBinding implements ViewBinding {
    public final View rootView;
    public final Button loginButton;
    public final TextView titleText;

    public LoginButtonBinding(View rootView, Button loginButton, TextView titleText) {
        this.rootView = rootView;
        this.loginButton = loginButton;
        this.titleText = titleText;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    // The layout is merged directly into the parent.
    public static LoginButtonBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The two-argument inflate attaches to parent, and bind then searches parent, so a null
        // parent is refused up front with the message parent.
        Objects.requireNonNull(parent, "parent");
        inflater.inflate(LoginResourceIds.LOGIN_BUTTON_LAYOUT, parent);
        // getRoot of the result is the caller's parent, not a newly inflated view.
        return bind(parent);
    }

    public static LoginButtonBinding bind(View rootView) {
        int i = LoginResources.loginButton;
        Button loginButton = (Button) ViewBindings.findChildViewById(rootView, i);
        if (loginButton != null) {
            i = LoginResources.titleText;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, i);
            if (titleText != null) {
                return new LoginButtonBinding(rootView, loginButton, titleText);
            }
        }
        // Example: with the button found but no title, i is LoginResources.titleText here, so the
        // message names the title view.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
