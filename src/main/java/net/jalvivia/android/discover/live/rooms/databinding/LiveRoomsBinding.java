/*
 * Binds the live rooms page layout to typed view references. inflate builds the tree from
 * LiveRoomsLayouts.roomsLayout without attaching it, adds it to the parent only if asked, and then
 * calls bind. bind checks four children by id in the order title, description, list and footer,
 * and it fails on the first one that is missing. The root view serves both as root and as
 * rootLayout, so it must be a ConstraintLayout.
 */
package net.jalvivia.android.discover.live.rooms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.discover.live.rooms.LiveRoomsLayouts;
import net.jalvivia.android.discover.live.rooms.LiveRoomsViewIds;

/**
 * Binding de la page : flux live
 */
public final class LiveRoomsBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final RecyclerView listView;

    public LiveRoomsBinding(
            @NonNull ConstraintLayout root,
            @NonNull TextView titleText,
            @NonNull ConstraintLayout rootLayout,
            @NonNull TextView descriptionText,
            @NonNull RecyclerView listView,
            @NonNull TextView footerText) {
        this.root = root;
        this.titleText = titleText;
        this.rootLayout = rootLayout;
        this.descriptionText = descriptionText;
        this.listView = listView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static LiveRoomsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                           boolean attachToParent) {
        // The view is inflated detached and attached manually afterwards. If attachToParent is
        // true, parent must be non-null, since addView is called on it.
        View root = inflater.inflate(LiveRoomsLayouts.roomsLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveRoomsBinding bind(@NonNull View rootView) {
        int id;
        id = LiveRoomsViewIds.roomsTitleId;
        // findChildViewById searches only the descendants of rootView, so an id set on the root
        // itself would not be found here.
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        // The cast comes after the title check but before the other lookups. So a root that is not
        // a ConstraintLayout throws a ClassCastException even when every other child exists.
        ConstraintLayout rootLayout = (ConstraintLayout) rootView;

        id = LiveRoomsViewIds.roomsDescriptionId;
        TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
        if (descriptionText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        id = LiveRoomsViewIds.roomsListId;
        RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
        if (listView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        // A missing footer stops the binding in the same way as a missing title, description or
        // list.
        id = LiveRoomsViewIds.roomsFooterId;
        TextView footerText = ViewBindings.findChildViewById(rootView, id);
        if (footerText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        // rootView is passed twice after the same cast, once as root and once through rootLayout,
        // so both fields name one object.
        return new LiveRoomsBinding(
                (ConstraintLayout) rootView, titleText, rootLayout, descriptionText, listView, footerText
        );
    }

}
