/*
 * Binds an already inflated card layout to typed fields for its image, frame, thumbnail, badge and
 * label. No inflate method is offered, so callers pass an existing view tree to bind, which
 * resolves each child by id in turn and throws if any is absent.
 */
package net.jalvivia.android.photo.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import net.jalvivia.android.photo.PhotoIds;

public final class PhotoCardBinding implements androidx.viewbinding.ViewBinding {

    public final CardView root;
    public final ImageView image;
    public final FrameLayout frame;
    public final ImageView thumbnail;
    public final ImageView badge;
    public final CardView card;
    public final TextView label;

    public PhotoCardBinding(CardView root, ImageView image, FrameLayout frame, ImageView thumbnail, ImageView badge, CardView card, TextView label) {
        this.root = root;
        this.image = image;
        this.frame = frame;
        this.thumbnail = thumbnail;
        this.badge = badge;
        this.card = card;
        this.label = label;
    }

    @Override
    public CardView getRoot() {
        return root;
    }

    /**
     * Lookups run image, frame, thumbnail, badge, label. The first one that returns null stops the
     * chain with i left at that id, so the exception message names it.
     */
    public static PhotoCardBinding bind(android.view.View rootView) {
        int i = PhotoIds.photoCardImage;
        ImageView image_ = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
        if (image_ != null) {
            i = PhotoIds.photoCardFrame;
            FrameLayout frame_ = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (frame_ != null) {
                i = PhotoIds.photoCardThumbnail;
                ImageView thumbnail_ = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                if (thumbnail_ != null) {
                    i = PhotoIds.photoCardBadge;
                    ImageView badge_ = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                    if (badge_ != null) {
                        // The root itself is cast to CardView here, after the badge is found, and
                        // the same object is passed as both root and card. A root of another type
                        // throws ClassCastException at this step rather than a missing-view error.
                        CardView card_ = (CardView) rootView;
                        i = PhotoIds.photoCardLabel;
                        TextView label_ = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                        if (label_ != null) {
                            return new PhotoCardBinding(card_, image_, frame_, thumbnail_, badge_, card_, label_);
                        }
                    }
                }
            }
        }
        String resName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }
}
