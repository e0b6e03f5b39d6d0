/*
 * Binds the call overlay layout rooted at a ConstraintLayout. bind looks up an avatar, mute and
 * camera icons, top and bottom containers with a bottom icon, and two view flippers, and throws a
 * NullPointerException naming the first id not found. bind passes the root view as both root and
 * contentLayout, so an instance built by bind has them as the same object.
 * FragmentVideoCallBinding obtains an instance by calling bind on its overlay child.
 */
package net.jalvivia.android.video.call.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.video.call.CallIds;

public final class CallOverlayBinding implements ViewBinding {

    // ----------------------------------------------------------------------------------------------
    // Déclaration des "variables globales"
    // ----------------------------------------------------------------------------------------------
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final ImageView muteIcon;

    @NonNull
    public final ImageView cameraIcon;

    @NonNull
    public final FrameLayout topContainer;

    @NonNull
    public final FrameLayout bottomContainer;

    /**
     * When created by bind, this is the same object as root.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ViewFlipper primaryFlipper;

    @NonNull
    public final ViewFlipper secondaryFlipper;

    // ----------------------------------------------------------------------------------------------
    // Initialisation des "variables globales"
    // ----------------------------------------------------------------------------------------------
    public CallOverlayBinding(
        @NonNull final ConstraintLayout root,
        @NonNull final ImageView avatar,
        @NonNull final ImageView muteIcon,
        @NonNull final ImageView cameraIcon,
        @NonNull final FrameLayout topContainer,
        @NonNull final ImageView bottomIcon,
        @NonNull final FrameLayout bottomContainer,
        @NonNull final ConstraintLayout contentLayout,
        @NonNull final ViewFlipper primaryFlipper,
        @NonNull final ViewFlipper secondaryFlipper
    ) {
        this.root = root;
        this.avatar = avatar;
        this.muteIcon = muteIcon;
        this.cameraIcon = cameraIcon;
        this.topContainer = topContainer;
        this.bottomContainer = bottomContainer;
        this.contentLayout = contentLayout;
        this.primaryFlipper = primaryFlipper;
        this.secondaryFlipper = secondaryFlipper;
    }

    // ----------------------------------------------------------------------------------------------
    // getRoot
    // ----------------------------------------------------------------------------------------------
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    // ----------------------------------------------------------------------------------------------
    // bind
    // ----------------------------------------------------------------------------------------------
    @NonNull
    public static CallOverlayBinding bind(@NonNull final View view) {
        // Updated before each lookup so that, after a break, it names the view that was not found.
        int id;
        missingId: {
            id = CallIds.avatar;
            ImageView avatar = ViewBindings.findChildViewById(view, id);
            if (avatar == null) {
                break missingId;
            }
            id = CallIds.muteIcon;
            // Lookups run in a fixed order, so when several views are missing, only the earliest
            // in this sequence is reported.
            ImageView muteIcon = ViewBindings.findChildViewById(view, id);
            if (muteIcon == null) {
                break missingId;
            }
            id = CallIds.cameraIcon;
            ImageView cameraIcon = ViewBindings.findChildViewById(view, id);
            if (cameraIcon == null) {
                break missingId;
            }
            id = CallIds.topContainer;
            FrameLayout topContainer = ViewBindings.findChildViewById(view, id);
            if (topContainer == null) {
                break missingId;
            }
            id = CallIds.bottomIcon;
            ImageView bottomIcon = ViewBindings.findChildViewById(view, id);
            if (bottomIcon == null) {
                break missingId;
            }
            id = CallIds.bottomContainer;
            FrameLayout bottomContainer = ViewBindings.findChildViewById(view, id);
            if (bottomContainer == null) {
                break missingId;
            }
            // The cast comes after six lookups, so a missing child is reported before a wrong root
            // type. A view that is not a ConstraintLayout throws ClassCastException here.
            ConstraintLayout contentLayout = (ConstraintLayout) view;
            id = CallIds.primaryFlipper;
            ViewFlipper primaryFlipper = ViewBindings.findChildViewById(view, id);
            if (primaryFlipper == null) {
                break missingId;
            }
            id = CallIds.secondaryFlipper;
            ViewFlipper secondaryFlipper = ViewBindings.findChildViewById(view, id);
            if (secondaryFlipper == null) {
                break missingId;
            }
            // contentLayout is passed as both the root argument and the contentLayout argument.
            return new CallOverlayBinding(contentLayout, avatar, muteIcon, cameraIcon, topContainer, bottomIcon, bottomContainer, contentLayout, primaryFlipper, secondaryFlipper);
        }
        // Example: if secondaryFlipper is absent, id is CallIds.secondaryFlipper here and the
        // message names that resource.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
