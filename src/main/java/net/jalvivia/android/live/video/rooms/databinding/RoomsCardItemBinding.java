/*
 * Binds a rooms card whose root is a MaterialCardView. The card holds a thumbnail, title and
 * subtitle text views, a status icon, a more button, badge and content frames, and a
 * VideoRoomsView. The class has no inflate method, so callers pass an already inflated card view
 * to bind. bind looks up the eight children and builds the binding, or fails with an exception
 * naming the first missing child.
 */
package net.jalvivia.android.live.video.rooms.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import net.jalvivia.android.live.video.rooms.RoomsViewIds;
import net.jalvivia.android.video.rooms.VideoRoomsView;

public final class RoomsCardItemBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Holds the card root. Unlike the other bindings the field is named rootView, and getRoot
     * returns it.
     */
    public final MaterialCardView rootView;
    public final ImageView thumbnailView;
    public final TextView titleView;
    public final FrameLayout badgeLayout;
    public final ImageButton moreButton;
    public final FrameLayout contentLayout;
    public final ImageView statusIcon;
    public final TextView subtitleView;
    public final VideoRoomsView roomsView;

    public RoomsCardItemBinding(MaterialCardView rootView, ImageView thumbnailView, TextView titleView, FrameLayout badgeLayout, ImageButton moreButton, FrameLayout contentLayout, ImageView statusIcon, TextView subtitleView, MaterialCardView root, VideoRoomsView roomsView) {
        this.rootView = rootView;
        this.thumbnailView = thumbnailView;
        this.titleView = titleView;
        this.badgeLayout = badgeLayout;
        this.moreButton = moreButton;
        this.contentLayout = contentLayout;
        this.statusIcon = statusIcon;
        this.subtitleView = subtitleView;
        this.roomsView = roomsView;
    }

    @Override
    public MaterialCardView getRoot() {
        return rootView;
    }

    /**
     * Lookups run thumbnail, title, badge frame, more button, content frame, status icon,
     * subtitle, then the VideoRoomsView. The first null result records its ID, stops the search,
     * and is the only one reported. The title is found under RoomsViewIds.cardTitleView, not
     * RoomsViewIds.titleView, which the list screen binding uses.
     */
    public static RoomsCardItemBinding bind(View rootView) {
        int id = 0;
        missingId: {
            ImageView thumbnailView = ViewBindings.findChildViewById(rootView, RoomsViewIds.thumbnailView);
            if (thumbnailView == null) {
                id = RoomsViewIds.thumbnailView;
                break missingId;
            }
            TextView titleView = ViewBindings.findChildViewById(rootView, RoomsViewIds.cardTitleView);
            if (titleView == null) {
                id = RoomsViewIds.cardTitleView;
                break missingId;
            }
            FrameLayout badgeLayout = ViewBindings.findChildViewById(rootView, RoomsViewIds.badgeLayout);
            if (badgeLayout == null) {
                id = RoomsViewIds.badgeLayout;
                break missingId;
            }
            ImageButton moreButton = ViewBindings.findChildViewById(rootView, RoomsViewIds.moreButton);
            if (moreButton == null) {
                id = RoomsViewIds.moreButton;
                break missingId;
            }
            FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, RoomsViewIds.contentLayout);
            if (contentLayout == null) {
                id = RoomsViewIds.contentLayout;
                break missingId;
            }
            ImageView statusIcon = ViewBindings.findChildViewById(rootView, RoomsViewIds.statusIcon);
            if (statusIcon == null) {
                id = RoomsViewIds.statusIcon;
                break missingId;
            }
            TextView subtitleView = ViewBindings.findChildViewById(rootView, RoomsViewIds.subtitleView);
            if (subtitleView == null) {
                id = RoomsViewIds.subtitleView;
                break missingId;
            }
            // The root is cast before the last lookup. So a root that is not a MaterialCardView
            // throws ClassCastException even when the VideoRoomsView is missing, but only after
            // the seven earlier lookups have succeeded.
            MaterialCardView root = (MaterialCardView) rootView;
            VideoRoomsView roomsView = ViewBindings.findChildViewById(rootView, RoomsViewIds.roomsView);
            if (roomsView == null) {
                id = RoomsViewIds.roomsView;
                break missingId;
            }

            // All eight children are non-null here, and the one card view fills both root
            // parameters of the constructor.
            return new RoomsCardItemBinding(root, thumbnailView, titleView, badgeLayout, moreButton, contentLayout, statusIcon, subtitleView, root, roomsView);
        }
        // Reached only through a break that has already set id. getResourceName turns that ID into
        // its full resource name for the exception message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
