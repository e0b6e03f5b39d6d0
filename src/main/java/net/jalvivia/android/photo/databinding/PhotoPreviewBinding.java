/*
 * Binds an already inflated preview layout whose root is a ConstraintLayout, requiring an image
 * child with id photoPreviewImage before it builds the binding.
 */
package net.jalvivia.android.photo.databinding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import net.jalvivia.android.photo.PhotoIds;

public final class PhotoPreviewBinding implements androidx.viewbinding.ViewBinding {

    public final ConstraintLayout root;

    public PhotoPreviewBinding(ConstraintLayout root, ImageView image) {
        this.root = root;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * No inflate is offered. If the image is missing, the exception names photoPreviewImage, and a
     * root of another type throws ClassCastException.
     */
    public static PhotoPreviewBinding bind(android.view.View rootView) {
        int i = PhotoIds.photoPreviewImage;
        ImageView image_ = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
        if (image_ != null) {
            return new PhotoPreviewBinding((ConstraintLayout) rootView, image_);
        }
        String resName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }
}
