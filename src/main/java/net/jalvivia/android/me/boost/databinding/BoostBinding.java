/*
 * Binds a layout whose root is itself a MeBreakerView, so bind does no child lookups. It checks
 * for null, casts the view and passes that one view as both rootView and breakerView. inflate
 * creates the view from BoostLayoutIds.layoutId without attaching it, adds it to the parent only
 * on request, then calls bind.
 */
package net.jalvivia.android.me.boost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import jalvivia.android.me.breaker.view.MeBreakerView;

import java.util.Objects;

import net.jalvivia.android.me.boost.BoostLayoutIds;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class BoostBinding implements ViewBinding {
    @NonNull
    public final MeBreakerView breakerView;

    @NonNull
    public final MeBreakerView rootView;

    /**
     * When built through bind, rootView and breakerView refer to the same object.
     */
    public BoostBinding(@NonNull MeBreakerView meBreakerView, @NonNull MeBreakerView meBreakerView2) {
        this.rootView = meBreakerView;
        this.breakerView = meBreakerView2;
    }

    @NonNull
    public static BoostBinding bind(@NonNull View view) {
        // A null view throws NullPointerException with the message rootView. A root that is not a
        // MeBreakerView fails on the cast with ClassCastException instead.
        Objects.requireNonNull(view, "rootView");
        MeBreakerView meBreakerView = (MeBreakerView) view;
        return new BoostBinding(meBreakerView, meBreakerView);
    }

    @NonNull
    public static BoostBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup,
            boolean attachToParent) {
        // When attachToParent is true, viewGroup must be non-null or addView throws.
        View inflate = layoutInflater.inflate(BoostLayoutIds.layoutId, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // bind runs after the optional addView, so a failing cast leaves the view already added to
        // viewGroup.
        return bind(inflate);
    }

    @Override
    @NonNull
    public MeBreakerView getRoot() {
        return this.rootView;
    }
}
