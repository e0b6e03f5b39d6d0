/*
 * Wraps the gallery page layout in typed view fields. inflate loads the layout detached, adds it
 * to the parent only when asked, and then calls bind, which finds the spinner and the picture
 * inside the root.
 */
package net.jalvivia.android.app.screen.activities.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.app.screen.activities.profile.ProfileLayoutIds;
import net.jalvivia.android.app.screen.activities.profile.ProfileViewIds;

/**
 * Typed handles to one gallery page: the picture and its loading spinner.
 */
public final class PicturePreviewBinding implements ViewBinding {
    public final FrameLayout root;
    public final ProgressBar loadingView;
    public final ImageView pictureView;

    public PicturePreviewBinding(FrameLayout root, ProgressBar loadingView, ImageView pictureView) {
        this.root = root;
        this.loadingView = loadingView;
        this.pictureView = pictureView;
    }

    /**
     * Children are looked up one at a time and the first missing one stops the search, leaving id
     * set to that child's id so the exception names it. The root must be a FrameLayout or the cast
     * throws.
     */
    public static PicturePreviewBinding bind(View view) {
        int id = ProfileViewIds.loadingView;
        ProgressBar loadingView = ViewBindings.findChildViewById(view, id);
        if (loadingView != null) {
            id = ProfileViewIds.pictureView;
            ImageView pictureView = ViewBindings.findChildViewById(view, id);
            if (pictureView != null) {
                return new PicturePreviewBinding((FrameLayout) view, loadingView, pictureView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static PicturePreviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is false here so inflate returns the page's own root; passing true would
        // return the parent, and bind would search the wrong view.
        View view = inflater.inflate(ProfileLayoutIds.galleryItemLayout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
