/*
 * Maps the slot layout to its views. inflate creates the tree from
 * PictureLayouts.pictureSlotLayout. bind requires seven child views: three images, a title, a
 * caption, a label and a button. It builds a binding from them, but only the caption, label,
 * button and root are kept. A missing view causes a NullPointerException that names its resource
 * ID. The root is cast to ConstraintLayout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.photo.mandatory.add.picture.PictureIds;
import net.jalvivia.android.photo.mandatory.add.picture.PictureLayouts;

public final class PictureSlotBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button button;

    @NonNull
    public final TextView caption;

    @NonNull
    public final TextView label;

    /**
     * Keeps four of its eight arguments. thirdImage, title, firstImage and secondImage are checked
     * by bind but then dropped.
     */
    public PictureSlotBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView thirdImage,
                                 @NonNull TextView title, @NonNull ImageView firstImage,
                                 @NonNull TextView caption, @NonNull ImageView secondImage,
                                 @NonNull TextView label, @NonNull Button button) {
        this.rootView = rootView;
        this.caption = caption;
        this.label = label;
        this.button = button;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PictureSlotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, then adds the view to the parent only on request.
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(PictureLayouts.pictureSlotLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PictureSlotBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup overwrites id before it searches. When a lookup fails, the throw reports
        // exactly that view. For example, a missing label gives the name of PictureIds.slotLabel.
        missingId: {
            id = PictureIds.slotThirdImage;
            ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
            if (thirdImage == null) {
                break missingId;
            }

            id = PictureIds.slotTitle;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = PictureIds.slotFirstImage;
            ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
            if (firstImage == null) {
                break missingId;
            }

            id = PictureIds.slotCaption;
            TextView caption = ViewBindings.findChildViewById(rootView, id);
            if (caption == null) {
                break missingId;
            }

            id = PictureIds.slotSecondImage;
            ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
            if (secondImage == null) {
                break missingId;
            }

            id = PictureIds.slotLabel;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            // PictureInfoBinding uses the same actionButton ID constant. Each lookup only searches
            // below the root it was given, so a matching view in another tree is not returned.
            id = PictureIds.actionButton;
            Button button1 = ViewBindings.findChildViewById(rootView, id);
            if (button1 == null) {
                break missingId;
            }

            // The arguments follow the constructor's parameter order, not the lookup order. The
            // button goes last.
            return new PictureSlotBinding((ConstraintLayout) rootView, thirdImage, title,
                    firstImage, caption, secondImage, label, button1);
        }
        // Turns the last ID tried into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
