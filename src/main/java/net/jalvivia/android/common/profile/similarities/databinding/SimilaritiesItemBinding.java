/*
 * Binds one similarities row, holding a divider view and two text views found by ids from
 * SimilaritiesViewIds. bind walks the three ids in order and builds the binding only when all of
 * them exist. Otherwise it throws NullPointerException naming the first id not found. There is no
 * inflate, so the row is inflated elsewhere and handed to bind.
 */
package net.jalvivia.android.common.profile.similarities.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.common.profile.similarities.SimilaritiesViewIds;

public final class SimilaritiesItemBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View dividerView;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final TextView labelText;

    public SimilaritiesItemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull View dividerView,
            @NonNull TextView valueText,
            @NonNull TextView labelText
    ) {
        this.rootView = rootView;
        this.dividerView = dividerView;
        this.valueText = valueText;
        this.labelText = labelText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SimilaritiesItemBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so after a miss it still holds the missing id for
        // the message at the end.
        int id = SimilaritiesViewIds.itemDivider;
        View dividerView = ViewBindings.findChildViewById(rootView, id);
        if (dividerView != null) {

            id = SimilaritiesViewIds.valueText;
            TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText != null) {

                id = SimilaritiesViewIds.labelText;
                TextView labelText = ViewBindings.findChildViewById(rootView, id);
                if (labelText != null) {
                    // The root must be a ConstraintLayout, or the cast throws ClassCastException.
                    return new SimilaritiesItemBinding((ConstraintLayout) rootView, dividerView, valueText, labelText);
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }
}
