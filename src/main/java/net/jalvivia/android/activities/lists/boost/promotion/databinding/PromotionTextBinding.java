/*
 * Wraps a single TextView that is both the binding's root and its primaryText, so the two fields
 * always refer to the same object.
 */
package net.jalvivia.android.activities.lists.boost.promotion.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PromotionTextBinding implements ViewBinding {
    @NonNull
    public final TextView rootView;

    @NonNull
    public final TextView primaryText;

    public PromotionTextBinding(@NonNull TextView rootView,
            @NonNull TextView primaryText) {
        this.rootView = rootView;
        this.primaryText = primaryText;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static PromotionTextBinding bind(@NonNull View rootView) {
        // The explicit check turns a null argument into a NullPointerException with the message
        // rootView, rather than letting the null cast through into both fields.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        TextView _rootView = (TextView) rootView;
        TextView primaryText = (TextView) rootView;

        return new PromotionTextBinding(_rootView, primaryText);
    }
}
