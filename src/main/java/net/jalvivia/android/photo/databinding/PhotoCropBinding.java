/*
 * Binds the crop screen layout, a ConstraintLayout holding a button, a CropImageView and a
 * CenteredToolbar. The two inflate overloads both end in bind, which resolves the three children
 * by id and builds the binding only when all are present.
 */
package net.jalvivia.android.photo.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.canhub.cropper.CropImageView;

import net.jalvivia.android.design.CenteredToolbar;
import net.jalvivia.android.photo.PhotoIds;
import net.jalvivia.android.photo.PhotoLayouts;

public final class PhotoCropBinding implements androidx.viewbinding.ViewBinding {

    public final ConstraintLayout root;
    public final Button button;
    public final CropImageView cropView;
    public final CenteredToolbar toolbar;

    public PhotoCropBinding(ConstraintLayout root, Button button, CropImageView cropView, CenteredToolbar toolbar) {
        this.root = root;
        this.button = button;
        this.cropView = cropView;
        this.toolbar = toolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Passes a null parent and no attach, so the root is inflated with no parent to derive its
     * layout params from.
     */
    public static PhotoCropBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent with attachToParent false still lets the inflater size the root against it.
     * addView then attaches it only on request.
     */
    public static PhotoCropBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        android.view.View view = inflater.inflate(PhotoLayouts.photoCrop, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Children are looked up as button, crop view, toolbar. The id left in i when a lookup returns
     * null is the one the exception reports, and a root that is not a ConstraintLayout throws
     * ClassCastException instead.
     */
    public static PhotoCropBinding bind(android.view.View rootView) {
        int i = PhotoIds.photoCropButton;
        Button button_ = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
        if (button_ != null) {
            i = PhotoIds.photoCropView;
            CropImageView cropView_ = (CropImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (cropView_ != null) {
                i = PhotoIds.photoCropToolbar;
                CenteredToolbar toolbar_ = (CenteredToolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                if (toolbar_ != null) {
                    return new PhotoCropBinding((ConstraintLayout) rootView, button_, cropView_, toolbar_);
                }
            }
        }
        String resName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }
}
