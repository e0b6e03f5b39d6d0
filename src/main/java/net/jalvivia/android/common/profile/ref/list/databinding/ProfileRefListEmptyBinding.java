/*
 * Binds a ConstraintLayout that holds an empty-state icon and a text view, and requires both
 * children by ids from RefListViewIds. There is only bind and no inflate;
 * ProfileRefListFullBinding calls bind on each of its included views.
 */
package net.jalvivia.android.common.profile.ref.list.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.common.profile.ref.list.RefListViewIds;

public final class ProfileRefListEmptyBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View emptyIcon;

    @NonNull
    public final ConstraintLayout emptyContainer;

    public ProfileRefListEmptyBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull View emptyIcon,
            @NonNull ConstraintLayout emptyContainer,
            @NonNull TextView emptyText
    ) {
        this.rootView = rootView;
        this.emptyIcon = emptyIcon;
        this.emptyContainer = emptyContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProfileRefListEmptyBinding bind(@NonNull View rootView) {
        // On failure, id holds the first id not found, and the exception reports it by resource
        // name.
        int id = RefListViewIds.emptyIcon;
        View emptyIcon = ViewBindings.findChildViewById(rootView, id);
        if (emptyIcon != null) {
            // The cast comes before the text lookup, so a root that is not a ConstraintLayout
            // fails here with ClassCastException before emptyText is checked.
            ConstraintLayout root = (ConstraintLayout) rootView;

            id = RefListViewIds.emptyText;
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText != null) {
                // root is passed twice, so emptyContainer and rootView refer to the same view.
                return new ProfileRefListEmptyBinding(root, emptyIcon, root, emptyText);
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }

}
