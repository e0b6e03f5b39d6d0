/*
 * Binds the video call fragment layout, whose FrameLayout root holds an image, a text, and two
 * nested layouts bound by CallControlsBinding and CallOverlayBinding. bind checks the children in
 * the order image, text, controls, overlay, and each nested bind checks its own children. As a
 * result, a NullPointerException can name an id from any of the three layouts. bind stores the
 * root FrameLayout as both root and container, and inflate builds the view from
 * CallLayouts.callFragment and hands it to bind.
 */
package net.jalvivia.android.video.call.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.video.call.CallIds;
import net.jalvivia.android.video.call.CallLayouts;

public final class FragmentVideoCallBinding implements ViewBinding {

    // ----------------------------------------------------------------------------------------------
    // Déclaration des "variables globales"
    // ----------------------------------------------------------------------------------------------
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView text;

    /**
     * A nested binding whose root must be a ConstraintLayout, because CallControlsBinding.bind
     * casts it.
     */
    @NonNull
    public final CallControlsBinding controls;

    /**
     * When created by bind, this is the same object as root.
     */
    @NonNull
    public final FrameLayout container;

    @NonNull
    public final CallOverlayBinding overlay;

    // ----------------------------------------------------------------------------------------------
    // Initialisation des "variables globales"
    // ----------------------------------------------------------------------------------------------
    public FragmentVideoCallBinding(
        @NonNull final FrameLayout root,
        @NonNull final ImageView image,
        @NonNull final TextView text,
        @NonNull final CallControlsBinding controls,
        @NonNull final FrameLayout container,
        @NonNull final CallOverlayBinding overlay
    ) {
        this.root = root;
        this.image = image;
        this.text = text;
        this.controls = controls;
        this.container = container;
        this.overlay = overlay;
    }

    // ----------------------------------------------------------------------------------------------
    // getRoot
    // ----------------------------------------------------------------------------------------------
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    // ----------------------------------------------------------------------------------------------
    // bind
    // ----------------------------------------------------------------------------------------------
    @NonNull
    public static FragmentVideoCallBinding bind(@NonNull final View view) {
        // Holds the id last tried; the nested binds report their own ids in their own exceptions.
        int id;
        missingId: {
            id = CallIds.image;
            ImageView image = ViewBindings.findChildViewById(view, id);
            if (image == null) {
                break missingId;
            }
            id = CallIds.text;
            TextView text = ViewBindings.findChildViewById(view, id);
            if (text == null) {
                break missingId;
            }
            id = CallIds.controls;
            View viewControls = ViewBindings.findChildViewById(view, id);
            if (viewControls == null) {
                break missingId;
            }
            // Runs before the overlay lookup, so a child missing inside the controls is reported
            // ahead of a missing overlay.
            CallControlsBinding controls = CallControlsBinding.bind(viewControls);
            // view must be a FrameLayout; otherwise this cast throws ClassCastException after the
            // controls were already bound.
            FrameLayout container = (FrameLayout) view;
            id = CallIds.overlay;
            View viewOverlay = ViewBindings.findChildViewById(view, id);
            if (viewOverlay == null) {
                break missingId;
            }
            CallOverlayBinding overlay = CallOverlayBinding.bind(viewOverlay);
            return new FragmentVideoCallBinding(container, image, text, controls, container, overlay);
        }
        // Reached only through a break; id is then the last id set, for example CallIds.overlay
        // when the overlay view was absent.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    // ----------------------------------------------------------------------------------------------
    // inflate
    // ----------------------------------------------------------------------------------------------
    @NonNull
    public static FragmentVideoCallBinding inflate(
        @NonNull final LayoutInflater inflater,
        @Nullable final ViewGroup parent,
        final boolean attachToParent
    ) {
        // parent only supplies layout params here; when attachToParent is true, it must be
        // non-null because addView is called on it.
        View root = inflater.inflate(CallLayouts.callFragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // A missing child throws even if the root was already added to parent.
        return bind(root);
    }
}
