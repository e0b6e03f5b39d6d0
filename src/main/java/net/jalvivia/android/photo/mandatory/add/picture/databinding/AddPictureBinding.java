/*
 * Maps one inflated add-picture layout to typed references to its child views. inflate builds the
 * view tree from PictureLayouts.addPictureLayout and hands the root to bind. bind looks up each
 * required child by its PictureIds constant and throws a NullPointerException naming the first ID
 * it cannot find. Some views, such as the second image and the card, must exist for bind to
 * succeed but are not kept as fields. The root must be a ConstraintLayout because bind casts it
 * without checking.
 */
package net.jalvivia.android.photo.mandatory.add.picture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.photo.mandatory.add.picture.PictureIds;
import net.jalvivia.android.photo.mandatory.add.picture.PictureLayouts;

public final class AddPictureBinding implements ViewBinding {

    /**
     * Returned by getRoot. The caller adds this view to the screen when it did not ask inflate to
     * attach it.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button button;

    @NonNull
    public final ImageView firstImage;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    @NonNull
    public final View divider;

    @NonNull
    public final Group group;

    /**
     * Same object as rootView, because bind passes the cast root for both constructor arguments.
     */
    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final Button secondButton;

    /**
     * secondImage and paywallCard are accepted but not stored. Only the other nine arguments
     * become fields.
     */
    public AddPictureBinding(@NonNull ConstraintLayout rootView,
                                @NonNull Button button, @NonNull ImageView secondImage,
                                @NonNull ImageView firstImage,
                                @NonNull TextView subtitle, @NonNull TextView title,
                                @NonNull CardView paywallCard, @NonNull View divider,
                                @NonNull Group group, @NonNull ConstraintLayout layout,
                                @NonNull Button secondButton) {
        this.rootView = rootView;
        this.button = button;
        this.firstImage = firstImage;
        this.subtitle = subtitle;
        this.title = title;
        this.divider = divider;
        this.group = group;
        this.layout = layout;
        this.secondButton = secondButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AddPictureBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach, so the root gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AddPictureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation is always told not to attach, and addView attaches separately. Passing
        // attachToParent true with a null parent therefore throws a NullPointerException at
        // addView.
        View root = inflater.inflate(PictureLayouts.addPictureLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AddPictureBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress, so the code after the labelled block can name
        // the view that failed.
        int id;
        // Any failed lookup breaks out of this block to the throw below. Only a complete set of
        // views reaches the return. ViewBindings.findChildViewById searches below the root, so the
        // root's own ID never matches.
        missingId: {
            id = PictureIds.addPictureButton;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = PictureIds.addPictureSecondImage;
            ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
            if (secondImage == null) {
                break missingId;
            }

            id = PictureIds.addPictureFirstImage;
            ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
            if (firstImage == null) {
                break missingId;
            }

            id = PictureIds.addPictureSubtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = PictureIds.addPictureTitle;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = PictureIds.addPictureCard;
            CardView paywallCard = ViewBindings.findChildViewById(rootView, id);
            if (paywallCard == null) {
                break missingId;
            }

            id = PictureIds.addPictureDivider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = PictureIds.addPictureGroup;
            Group group = ViewBindings.findChildViewById(rootView, id);
            if (group == null) {
                break missingId;
            }

            // If the root is not a ConstraintLayout, this cast throws a ClassCastException before
            // any later lookup runs.
            ConstraintLayout layout = (ConstraintLayout) rootView;

            id = PictureIds.addPictureSecondButton;
            Button secondButton = ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }

            return new AddPictureBinding((ConstraintLayout) rootView, button, secondImage,
                    firstImage, subtitle, title, paywallCard, divider, group, layout,
                    secondButton);
        }
        // Example: if the button is absent, id is still PictureIds.addPictureButton.
        // getResourceName turns it into a "package:type/entry" name, which is appended to the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
