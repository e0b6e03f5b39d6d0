/*
 * Inflates the overlay layout straight into a required parent and binds its image child, treating
 * the parent itself as the binding's root.
 */
package net.jalvivia.android.photo.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.Objects;

import net.jalvivia.android.photo.PhotoIds;
import net.jalvivia.android.photo.PhotoLayouts;

public final class PhotoOverlayBinding implements androidx.viewbinding.ViewBinding {

    public final android.view.View root;

    public final AppCompatImageView image;

    public PhotoOverlayBinding(android.view.View root, AppCompatImageView image) {
        this.root = root;
        this.image = image;
    }

    @Override
    public android.view.View getRoot() {
        return root;
    }

    /**
     * Unlike the other inflate methods, this one attaches through the two-argument inflate. bind
     * then searches the whole parent, so the returned root is parent rather than the inflated
     * view. A null parent throws NullPointerException with the message parent.
     */
    public static PhotoOverlayBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        Objects.requireNonNull(parent, "parent");
        inflater.inflate(PhotoLayouts.photoOverlay, parent);
        return bind(parent);
    }

    public static PhotoOverlayBinding bind(android.view.View rootView) {
        int i = PhotoIds.photoOverlayImage;
        AppCompatImageView image_ = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
        if (image_ != null) {
            return new PhotoOverlayBinding(rootView, image_);
        }
        String resName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }
}
