/*
 * View binding for the video_call_access layout: it finds the background image and the camera
 * button under a root view and holds them. Unlike the usual three-argument inflate, this one
 * attaches the layout straight into parent and binds parent itself as root. Both children are
 * therefore searched for inside the given parent.
 */
package net.jalvivia.android.video.call.menu.toolbar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.video.call.menu.toolbar.R;

public final class VideoCallAccessBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView backgroundItem;

    @NonNull
    public final ImageButton cameraButton;

    private VideoCallAccessBinding(@NonNull View rootView, @NonNull ImageView backgroundItem, @NonNull ImageButton cameraButton) {
        this.rootView = rootView;
        this.backgroundItem = backgroundItem;
        this.cameraButton = cameraButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoCallAccessBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // With a non-null parent, this two-argument inflate adds the layout's views to parent.
        // That is why bind receives parent rather than a separate inflated view.
        inflater.inflate(R.layout.video_call_access, parent);
        return bind(parent);
    }

    @NonNull
    public static VideoCallAccessBinding bind(@NonNull View rootView) {
        // id always holds the view currently being looked up, so the exception names whichever of
        // the two views is absent first.
        int id = R.id.backgroundItem;
        ImageView backgroundItem = ViewBindings.findChildViewById(rootView, id);
        if (backgroundItem != null) {
            id = R.id.cameraButton;
            ImageButton cameraButton = ViewBindings.findChildViewById(rootView, id);
            if (cameraButton != null) {
                return new VideoCallAccessBinding(rootView, backgroundItem, cameraButton);
            }
        }
        // Reached when either lookup returns null; the message carries that id's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
