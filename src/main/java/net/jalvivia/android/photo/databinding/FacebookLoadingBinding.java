/*
 * Wraps the loading layout whose root is a FacebookPhotoLoadingView and holds its single progress
 * bar child. inflate builds the view tree and hands it to bind, which looks up that child by id
 * and throws at once if it is absent.
 */
package net.jalvivia.android.photo.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import net.jalvivia.android.choosephoto.facebook.FacebookPhotoLoadingView;
import net.jalvivia.android.photo.PhotoIds;
import net.jalvivia.android.photo.PhotoLayouts;

public final class FacebookLoadingBinding implements androidx.viewbinding.ViewBinding {

    public final FacebookPhotoLoadingView root;
    public final ProgressBar progress;

    public FacebookLoadingBinding(FacebookPhotoLoadingView root, ProgressBar progress) {
        this.root = root;
        this.progress = progress;
    }

    @Override
    public FacebookPhotoLoadingView getRoot() {
        return root;
    }

    /**
     * The view is always inflated with attachToParent false, so the parent only supplies layout
     * params. Attaching is done afterwards with addView, which throws NullPointerException if
     * attachToParent is true and parent is null.
     */
    public static FacebookLoadingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        android.view.View view = inflater.inflate(PhotoLayouts.facebookLoading, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static FacebookLoadingBinding bind(android.view.View rootView) {
        int i = PhotoIds.facebookLoadingProgress;
        ProgressBar progress_ = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
        if (progress_ != null) {
            return new FacebookLoadingBinding((FacebookPhotoLoadingView) rootView, progress_);
        }
        String resName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }
}
