/*
 * Binds an already inflated thematic announce layout to typed view references by looking up each
 * required child by id, and fails when any of them is missing. The lookups in bind run in a fixed
 * order: space, image, title, then message. Only the root, title and message views are kept as
 * fields. The space and image views are checked for presence and then dropped.
 */
package net.jalvivia.android.common.profile.thematic.announce.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the thematic announce layout.
 */
public final class ThematicAnnounceBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView messageView;
    public final TextView titleView;

    public ThematicAnnounceBinding(
            ConstraintLayout rootView,
            Space space,
            ImageView imageView,
            TextView titleView,
            TextView messageView
    ) {
        this. rootView = rootView;
        this. messageView = messageView;
        this. titleView = titleView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The passed view is cast to ConstraintLayout only after all four lookups succeed, so a root
     * of another type passes every check and then fails with a ClassCastException.
     */
    public static ThematicAnnounceBinding bind(View view) {
        // Declared outside the nested checks and overwritten before each lookup, so at the throw
        // it holds the id of the first view that was not found.
        int id;
        id = net.jalvivia.android.common.profile.thematic.announce.AnnounceViewIds.spaceViewId;
        Space space = ViewBindings.findChildViewById(view, id);
        if (space != null) {
            id = net.jalvivia.android.common.profile.thematic.announce.AnnounceViewIds.imageViewId;
            ImageView imageView = ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                id = net.jalvivia.android.common.profile.thematic.announce.AnnounceViewIds.titleViewId;
                TextView titleView = ViewBindings.findChildViewById(view, id);
                if (titleView != null) {
                    id = net.jalvivia.android.common.profile.thematic.announce.AnnounceViewIds.messageViewId;
                    TextView messageView = ViewBindings.findChildViewById(view, id);
                    if (messageView != null) {
                        return  new ThematicAnnounceBinding((ConstraintLayout) view, space, imageView, titleView, messageView);
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric id into its
        // resource name so the message is readable.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
