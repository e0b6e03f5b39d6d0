/*
 * Holds typed references to the views of a live room card. bind takes a view that is already
 * inflated and looks up five of its children by id, one after another. It throws a
 * NullPointerException naming the first id it cannot find. It then casts the root to CardView and
 * passes every view to the constructor. Callers therefore inflate the card layout themselves and
 * pass in its root.
 */
package net.jalvivia.android.discover.live.rooms.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.discover.live.rooms.LiveRoomsViewIds;

/**
 * Binding d'un item de la liste : card d'un salon live
 */
public final class LiveRoomCardBinding implements ViewBinding {

    @NonNull
    public final CardView root;

    @NonNull
    public final TextView cardTitle;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final TextView countText;

    /**
     * Holds the view found under badgeId, because the constructor stores its badge argument here.
     */
    @NonNull
    public final TextView activeLiveIcon;

    /**
     * The parameter order differs from the field order. badge comes third and ends up in
     * activeLiveIcon, so callers must pass the views in exactly this order.
     */
    public LiveRoomCardBinding(
            @NonNull CardView root,
            @NonNull TextView cardTitle,
            @NonNull TextView badge,
            @NonNull TextView statusText,
            @NonNull ImageView avatarImage,
            @NonNull TextView countText) {
        this.root = root;
        this.cardTitle = cardTitle;
        this.statusText = statusText;
        this.avatarImage = avatarImage;
        this.countText = countText;
        this.activeLiveIcon = badge;
    }

    @NonNull
    @Override
    public CardView getRoot() {
        return root;
    }

    @NonNull
    public static LiveRoomCardBinding bind(@NonNull View rootView) {
        int id;
        id = LiveRoomsViewIds.cardTitleId;
        // findChildViewById searches the descendants of rootView but not rootView itself, so a
        // null result means the card layout lacks this child.
        TextView cardTitle = ViewBindings.findChildViewById(rootView, id);
        if (cardTitle == null) {
            // getResourceName turns the numeric id into its package:type/entry name for the
            // message. It throws Resources.NotFoundException if the id is unknown to those
            // resources.
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        id = LiveRoomsViewIds.badgeId;
        TextView badge = ViewBindings.findChildViewById(rootView, id);
        if (badge == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        id = LiveRoomsViewIds.statusId;
        TextView statusText = ViewBindings.findChildViewById(rootView, id);
        if (statusText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        id = LiveRoomsViewIds.avatarId;
        ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
        if (avatarImage == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        id = LiveRoomsViewIds.countId;
        TextView countText = ViewBindings.findChildViewById(rootView, id);
        if (countText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        // This cast requires the card layout's root to be a CardView. Any other root type raises a
        // ClassCastException, and it does so only after all five lookups have succeeded.
        return new LiveRoomCardBinding(
                (CardView) rootView, cardTitle, badge, statusText, avatarImage, countText
        );
    }

}
