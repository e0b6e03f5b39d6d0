/*
 * Binds the photo loading layout, a RelativeLayout with an image and a progress bar. Both inflate
 * overloads route through bind, which needs the two children and throws when either is absent.
 */
package net.jalvivia.android.photo.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import net.jalvivia.android.photo.PhotoIds;
import net.jalvivia.android.photo.PhotoLayouts;

public final class PhotoLoadingBinding implements androidx.viewbinding.ViewBinding {

    public final RelativeLayout root;
    public final ImageView image;
    public final ProgressBar progress;

    public PhotoLoadingBinding(RelativeLayout root, ImageView image, ProgressBar progress) {
        this.root = root;
        this.image = image;
        this.progress = progress;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * Uses a null parent without attaching, so the root gets no layout params derived from a
     * parent.
     */
    public static PhotoLoadingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attaching is done with addView after inflation rather than by the inflater, and is skipped
     * unless attachToParent is true.
     */
    public static PhotoLoadingBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        android.view.View view = inflater.inflate(PhotoLayouts.photoLoading, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * i moves from photoLoadingImage to photoLoadingProgress only after the image is found, so the
     * exception names whichever of the two lookups failed first.
     */
    public static PhotoLoadingBinding bind(android.view.View rootView) {
        int i = PhotoIds.photoLoadingImage;
        ImageView image_ = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
        if (image_ != null) {
            i = PhotoIds.photoLoadingProgress;
            ProgressBar progress_ = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (progress_ != null) {
                return new PhotoLoadingBinding((RelativeLayout) rootView, image_, progress_);
            }
        }
        String resName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }
}
