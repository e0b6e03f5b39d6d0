/*
 * Binds the photo warning layer to typed references for its two buttons and message text. inflate
 * expands PhotoWarningLayerLayout.layoutId and passes the result to bind. bind checks four
 * children in order by their PhotoWarningLayerIds constants and throws a NullPointerException
 * naming the first one absent. root is kept as a plain View and never cast, so any view type is
 * accepted as the root.
 */
package net.jalvivia.android.profile.edition.photo.warning.layer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.profile.edition.photo.warning.layer.PhotoWarningLayerIds;
import net.jalvivia.android.profile.edition.photo.warning.layer.PhotoWarningLayerLayout;

public final class PhotoWarningLayerBinding implements ViewBinding {
    public final View root;

    public final Button primaryButton;
    public final Button secondaryButton;

    public final TextView message;

    public PhotoWarningLayerBinding(View root, ImageView roots, Button primaryButton,
        Button secondaryButton, TextView message) {
        this.root = root;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.message = message;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static PhotoWarningLayerBinding bind(View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        missingId: {
            // The ImageView under rootId is checked first, so its absence fails bind before the
            // buttons or message are looked up. findChildViewById returns null when rootView is
            // not a ViewGroup, so such a root also fails here with the missing-view error.
            id = PhotoWarningLayerIds.rootId;
            ImageView roots = ViewBindings.findChildViewById(rootView, id);
            if (roots == null) {
                break missingId;
            }
            id = PhotoWarningLayerIds.primaryButtonId;
            Button primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }
            id = PhotoWarningLayerIds.secondaryButtonId;
            Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }
            id = PhotoWarningLayerIds.messageId;
            TextView message = ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }
            return new PhotoWarningLayerBinding(rootView, roots, primaryButton, secondaryButton, message);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates with attachToRoot false, so the inflater uses parent only to build the root's
     * layout params. Attaching is done separately below.
     */
    public static PhotoWarningLayerBinding inflate(LayoutInflater inflater, ViewGroup parent,
        boolean attachToParent) {
        View root = inflater.inflate(PhotoWarningLayerLayout.layoutId, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so a missing child throws only after root has already been
        // added to parent.
        return bind(root);
    }

}
