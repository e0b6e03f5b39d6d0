/*
 * View binding for the me_incognito_fragment layout, whose root is itself a MeBreakerView. inflate
 * inflates the layout without attaching it, adds it to viewGroup only when attachToParent is true,
 * then passes it to bind. bind casts the root and wraps it, so both fields hold that one root
 * view.
 */
package net.jalvivia.android.me.incognito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import jalvivia.android.me.breaker.view.MeBreakerView;

import java.util.Objects;

import net.jalvivia.android.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class MeIncognitoFragmentBinding implements ViewBinding {
    @NonNull
    public final MeBreakerView meIncognitoView;

    @NonNull
    public final MeBreakerView rootView;

    public MeIncognitoFragmentBinding(@NonNull MeBreakerView meBreakerView, @NonNull MeBreakerView meBreakerView2) {
        this.rootView = meBreakerView;
        this.meIncognitoView = meBreakerView2;
    }

    @NonNull
    public static MeIncognitoFragmentBinding bind(@NonNull View view) {
        // A null view fails here with a NullPointerException carrying the message rootView, before
        // the cast is reached.
        Objects.requireNonNull(view, "rootView");
        // The cast throws ClassCastException if the layout's root is not a MeBreakerView.
        MeBreakerView meBreakerView = (MeBreakerView) view;
        // The same instance is passed twice, so meIncognitoView and rootView always refer to one view.
        return new MeIncognitoFragmentBinding(meBreakerView, meBreakerView);
    }

    @NonNull
    public static MeIncognitoFragmentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup,
            boolean attachToParent) {
        // When attachToParent is true, viewGroup must be non-null or addView throws.
        View inflate = layoutInflater.inflate(R.layout.me_incognito_fragment, viewGroup, false);
        // Inflating with false leaves attaching to this single addView, so the view is never added
        // twice.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public MeBreakerView getRoot() {
        return this.rootView;
    }
}
