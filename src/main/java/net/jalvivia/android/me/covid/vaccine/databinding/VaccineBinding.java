/*
 * Binds a vaccine layout whose root is itself a MeBreakerView, so bind does no child lookups. It
 * checks for null, casts the view and passes that one view as both rootView and breakerView.
 * inflate creates the view from VaccineLayoutIds.layoutId without attaching it, adds it to the
 * parent only on request, then calls bind.
 */
package net.jalvivia.android.me.covid.vaccine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import jalvivia.android.me.breaker.view.MeBreakerView;

import java.util.Objects;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.jalvivia.android.me.covid.vaccine.VaccineLayoutIds;

public final class VaccineBinding implements ViewBinding {
    @NonNull
    public final MeBreakerView breakerView;

    @NonNull
    public final MeBreakerView rootView;

    /**
     * When built through bind, both fields refer to the same MeBreakerView.
     */
    public VaccineBinding(@NonNull MeBreakerView meBreakerView, @NonNull MeBreakerView meBreakerView2) {
        this.rootView = meBreakerView;
        this.breakerView = meBreakerView2;
    }

    @NonNull
    public static VaccineBinding bind(@NonNull View view) {
        // A null view throws NullPointerException with the message rootView. A root of any other
        // type fails on the cast with ClassCastException.
        Objects.requireNonNull(view, "rootView");
        MeBreakerView meBreakerView = (MeBreakerView) view;
        return new VaccineBinding(meBreakerView, meBreakerView);
    }

    @NonNull
    public static VaccineBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false; when attachToParent is true, viewGroup must be non-null or addView throws.
        View inflate = layoutInflater.inflate(VaccineLayoutIds.layoutId, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // bind runs after the optional addView, so a failing cast leaves the view added to
        // viewGroup.
        return bind(inflate);
    }

    @Override
    @NonNull
    public MeBreakerView getRoot() {
        return this.rootView;
    }
}
