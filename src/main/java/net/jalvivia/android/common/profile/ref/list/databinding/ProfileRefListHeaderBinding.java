/*
 * Binds a ConstraintLayout root that holds a single title TextView, found by an id from
 * RefListViewIds. bind returns the binding when the title exists and otherwise throws
 * NullPointerException naming the missing id. There is no inflate, so callers inflate the view
 * themselves.
 */
package net.jalvivia.android.common.profile.ref.list.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.common.profile.ref.list.RefListViewIds;

public final class ProfileRefListHeaderBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView titleText;

    public ProfileRefListHeaderBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView titleText
    ) {
        this.rootView = rootView;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProfileRefListHeaderBinding bind(@NonNull View rootView) {
        int id = RefListViewIds.titleText;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText != null) {
            // The cast throws ClassCastException if the root passed in is not a ConstraintLayout.
            return new ProfileRefListHeaderBinding((ConstraintLayout) rootView, titleText);
        } else {
            // getResourceName turns the numeric id into its package:type/entry name for the
            // message.
            throw new NullPointerException("Missing required view with ID: ".concat(
                    rootView.getResources().getResourceName(id)
            ));
        }
    }
}
