/*
 * Binds the photo edit layout, a ConstraintLayout with two buttons, a close image button, an image
 * and a label. inflate builds the tree and hands it to bind, which checks five child ids in order
 * and creates the binding only after all five resolve.
 */
package net.jalvivia.android.photo.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import net.jalvivia.android.photo.PhotoIds;
import net.jalvivia.android.photo.PhotoLayouts;

public final class PhotoEditBinding implements androidx.viewbinding.ViewBinding {

    public final ConstraintLayout root;
    public final Button primaryButton;
    public final Button secondaryButton;
    public final ImageButton closeButton;
    public final TextView label;

    public PhotoEditBinding(ConstraintLayout root, Button primaryButton, Button secondaryButton, ImageButton closeButton, ImageView image, TextView label) {
        this.root = root;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.closeButton = closeButton;
        this.label = label;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * The inflater receives parent only for layout params and never attaches. Attaching happens
     * through addView when attachToParent is true, so a null parent in that case throws
     * NullPointerException.
     */
    public static PhotoEditBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        android.view.View view = inflater.inflate(PhotoLayouts.photoEdit, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * The check order is primary button, secondary button, close button, image, label, and each
     * step reassigns i before its lookup. That makes the exception name the first absent child:
     * with both buttons and the close button present but the image missing, the message ends with
     * the resource name of photoEditImage.
     */
    public static PhotoEditBinding bind(android.view.View rootView) {
        int i = PhotoIds.photoEditPrimaryButton;
        Button primaryButton_ = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
        if (primaryButton_ != null) {
            i = PhotoIds.photoEditSecondaryButton;
            Button secondaryButton_ = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (secondaryButton_ != null) {
                i = PhotoIds.photoEditCloseButton;
                ImageButton closeButton_ = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                if (closeButton_ != null) {
                    i = PhotoIds.photoEditImage;
                    ImageView image_ = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                    if (image_ != null) {
                        i = PhotoIds.photoEditLabel;
                        TextView label_ = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                        if (label_ != null) {
                            // The root is cast only here, so a root that is not a ConstraintLayout
                            // throws ClassCastException after all five lookups succeed.
                            return new PhotoEditBinding((ConstraintLayout) rootView, primaryButton_, secondaryButton_, closeButton_, image_, label_);
                        }
                    }
                }
            }
        }
        String resName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }
}
