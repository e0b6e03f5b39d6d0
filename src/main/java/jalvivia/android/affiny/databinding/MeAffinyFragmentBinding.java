/*
 * Binds the me_affiny_fragment layout, whose root is a MeBreakerView. inflate builds the layout,
 * adds it to the parent itself when asked, and then passes the root to bind. bind casts that root
 * and exposes it through both fields, and getRoot returns the same view.
 */
package jalvivia.android.affiny.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import jalvivia.android.me.breaker.view.MeBreakerView;

import java.util.Objects;

import net.jalvivia.android.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class MeAffinyFragmentBinding implements ViewBinding {
    @NonNull
    public final MeBreakerView meAffinyView;

    @NonNull
    public final MeBreakerView rootView;

    public MeAffinyFragmentBinding(@NonNull MeBreakerView rootView, @NonNull MeBreakerView meAffinyView) {
        this.rootView = rootView;
        this.meAffinyView = meAffinyView;
    }

    @NonNull
    public static MeAffinyFragmentBinding bind(@NonNull View view) {
        // A null view fails here with a NullPointerException carrying the message "rootView".
        Objects.requireNonNull(view, "rootView");
        // Any root that is not a MeBreakerView throws ClassCastException at this cast.
        MeBreakerView meBreakerView = (MeBreakerView) view;
        // The same instance is passed twice, so meAffinyView and rootView always refer to one view.
        return new MeAffinyFragmentBinding(meBreakerView, meBreakerView);
    }

    @NonNull
    public static MeAffinyFragmentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // When attachToParent is true, parent must be non-null or addView throws.
        View root = layoutInflater.inflate(R.layout.me_affiny_fragment, parent, false);
        // Inflating with attach false and adding afterwards makes bind receive the layout's own
        // root. Inflating with attach true would return the parent instead.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public MeBreakerView getRoot() {
        return this.rootView;
    }
}
