/*
 * Wraps an inflated view tree and keeps direct references to its content frame, action button and
 * recycler view. inflate builds the tree from a layout id in RefListLayoutIds and hands it to
 * bind. bind looks up each child by an id from RefListViewIds and fails on the first one that is
 * absent. All fields are final, so the binding reflects the tree as it was found at bind time.
 */
package net.jalvivia.android.common.profile.ref.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.common.profile.ref.list.RefListLayoutIds;
import net.jalvivia.android.common.profile.ref.list.RefListViewIds;

public final class ProfileRefListBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final ImageButton actionButton;

    @NonNull
    public final RecyclerView recyclerView;

    public ProfileRefListBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull FrameLayout contentFrame,
            @NonNull ImageButton actionButton,
            @NonNull RecyclerView recyclerView
    ) {
        this.rootView = rootView;
        this.contentFrame = contentFrame;
        this.actionButton = actionButton;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProfileRefListBinding bind(@NonNull View rootView) {
        // id is overwritten before each lookup, so on failure it holds the id of the first child
        // not found, and the exception below names that id.
        int id = RefListViewIds.contentFrame;
        FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
        if (contentFrame != null) {

            id = RefListViewIds.actionButton;
            ImageButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton != null) {

                id = RefListViewIds.recyclerView;
                RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                if (recyclerView != null) {
                    // The root itself must be a ConstraintLayout, or this cast throws
                    // ClassCastException.
                    return new ProfileRefListBinding((ConstraintLayout) rootView, contentFrame, actionButton, recyclerView);
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)
        ));
    }

    @NonNull
    public static ProfileRefListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        int id = RefListLayoutIds.refListLayout;
        // With attachToRoot false, inflate returns the layout's own root while still using parent
        // for layout params; attaching is then done by hand below.
        View rootView = inflater.inflate(id, parent, false);
        // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }
}
