/*
 * Binds the live video rooms page to typed view references. inflate builds the tree from
 * LiveVideoRoomsLayouts.videoRoomsLayout without attaching it, attaches it only if asked, and
 * delegates to bind. bind first casts the root to ConstraintLayout. It then requires four children
 * in the order placeholder title, list, placeholder subtitle and placeholder image, and throws a
 * NullPointerException naming the first missing id. The public fields expose the root, the same
 * object again as contentLayout, and the list.
 */
package net.jalvivia.android.discover.live.video.rooms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.discover.live.video.rooms.LiveVideoRoomsLayouts;
import net.jalvivia.android.discover.live.video.rooms.LiveVideoRoomsViewIds;

/**
 * Binding de la page : flux live video
 */
public final class FragmentLiveVideoRoomsBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final RecyclerView listView;

    public FragmentLiveVideoRoomsBinding(
            @NonNull ConstraintLayout root,
            @NonNull ConstraintLayout contentLayout,
            TextView placeholderTitle,
            @NonNull RecyclerView listView,
            TextView placeholderSubtitle,
            ImageView placeholderImage) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.listView = listView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentLiveVideoRoomsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // The view is inflated detached and added manually afterwards. parent must be non-null
        // whenever attachToParent is true.
        View root = inflater.inflate(LiveVideoRoomsLayouts.videoRoomsLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLiveVideoRoomsBinding bind(@NonNull View rootView) {
        int id;
        // Because the cast runs first, a root that is not a ConstraintLayout fails with a
        // ClassCastException before any child lookup runs.
        ConstraintLayout contentLayout = (ConstraintLayout) rootView;

        id = LiveVideoRoomsViewIds.placeholderTitleId;
        // The lookups search the descendants of rootView. The order of the checks decides which id
        // is reported when several views are missing: with both the title and the image absent,
        // the message names the title.
        TextView placeholderTitle = ViewBindings.findChildViewById(rootView, id);
        if (placeholderTitle == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        id = LiveVideoRoomsViewIds.listId;
        RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
        if (listView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        id = LiveVideoRoomsViewIds.placeholderSubtitleId;
        TextView placeholderSubtitle = ViewBindings.findChildViewById(rootView, id);
        if (placeholderSubtitle == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }

        id = LiveVideoRoomsViewIds.placeholderImageId;
        ImageView placeholderImage = ViewBindings.findChildViewById(rootView, id);
        if (placeholderImage == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }

        // root and contentLayout receive the same rootView, so they are one object.
        return new FragmentLiveVideoRoomsBinding(
                (ConstraintLayout) rootView, contentLayout, placeholderTitle, listView, placeholderSubtitle, placeholderImage
        );
    }

}
