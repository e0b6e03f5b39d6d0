/*
 * Holds typed references to the views of a live video room card. bind takes a view that is already
 * inflated and requires its title, image and subtitle children by id, in that order. It throws a
 * NullPointerException naming the first missing id, and only then casts the root to CardView. The
 * public fields expose the root, the title and the image.
 */
package net.jalvivia.android.discover.live.video.rooms.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.discover.live.video.rooms.LiveVideoRoomsViewIds;

/**
 * Binding d'un item de la liste : card d'un salon live video
 */
public final class LiveVideoRoomsCardBinding implements ViewBinding {

    @NonNull
    public final CardView root;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView imageView;

    /**
     * Arguments must come in the order root, title, image, subtitle for each view to land in the
     * matching field.
     */
    public LiveVideoRoomsCardBinding(
            @NonNull CardView root,
            @NonNull TextView titleText,
            @NonNull ImageView imageView,
            @NonNull TextView subtitleText) {
        this.root = root;
        this.titleText = titleText;
        this.imageView = imageView;
    }

    @NonNull
    @Override
    public CardView getRoot() {
        return root;
    }

    @NonNull
    public static LiveVideoRoomsCardBinding bind(@NonNull View rootView) {
        int id;
        id = LiveVideoRoomsViewIds.cardTitleId;
        // findChildViewById searches only the descendants of rootView, so the root itself never
        // matches a card id.
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        id = LiveVideoRoomsViewIds.cardImageId;
        ImageView imageView = ViewBindings.findChildViewById(rootView, id);
        if (imageView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        id = LiveVideoRoomsViewIds.cardSubtitleId;
        TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
        if (subtitleText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        // The root must be a CardView. Otherwise the cast throws a ClassCastException after all
        // three lookups have passed.
        return new LiveVideoRoomsCardBinding(
                (CardView) rootView, titleText, imageView, subtitleText
        );
    }

}
