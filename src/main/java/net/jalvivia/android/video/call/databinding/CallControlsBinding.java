/*
 * Binds the call controls layout. bind finds a label, two checkboxes, a floating action button, a
 * material button and a status text under a ConstraintLayout, in that order, and throws a
 * NullPointerException naming the first id it cannot find. bind passes the root view for both root
 * and container, so those fields then point to the same object. FragmentVideoCallBinding calls
 * bind for its nested controls view.
 */
package net.jalvivia.android.video.call.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import net.jalvivia.android.video.call.CallIds;

public final class CallControlsBinding implements ViewBinding {

    // ----------------------------------------------------------------------------------------------
    // Déclaration des "variables globales"
    // ----------------------------------------------------------------------------------------------
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView label;

    @NonNull
    public final CheckBox audioCheckBox;

    @NonNull
    public final CheckBox videoCheckBox;

    /**
     * When created by bind, this is the same object as root.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final FloatingActionButton fab;

    @NonNull
    public final MaterialButton button;

    @NonNull
    public final TextView statusText;

    // ----------------------------------------------------------------------------------------------
    // Initialisation des "variables globales"
    // ----------------------------------------------------------------------------------------------
    public CallControlsBinding(
        @NonNull final ConstraintLayout root,
        @NonNull final TextView label,
        @NonNull final CheckBox audioCheckBox,
        @NonNull final CheckBox videoCheckBox,
        @NonNull final ConstraintLayout container,
        @NonNull final FloatingActionButton fab,
        @NonNull final MaterialButton button,
        @NonNull final TextView statusText
    ) {
        this.root = root;
        this.label = label;
        this.audioCheckBox = audioCheckBox;
        this.videoCheckBox = videoCheckBox;
        this.container = container;
        this.fab = fab;
        this.button = button;
        this.statusText = statusText;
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
    public static CallControlsBinding bind(@NonNull final View view) {
        // Tracks the id of the lookup in progress, which the throw below turns into a resource
        // name.
        int id;
        missingId: {
            id = CallIds.label;
            TextView label = ViewBindings.findChildViewById(view, id);
            if (label == null) {
                break missingId;
            }
            id = CallIds.audioCheckBox;
            CheckBox audioCheckBox = ViewBindings.findChildViewById(view, id);
            if (audioCheckBox == null) {
                break missingId;
            }
            id = CallIds.videoCheckBox;
            CheckBox videoCheckBox = ViewBindings.findChildViewById(view, id);
            if (videoCheckBox == null) {
                break missingId;
            }
            // The cast comes after three lookups, so a missing label or checkbox is reported
            // before a root of the wrong type. A view that is not a ConstraintLayout throws
            // ClassCastException here.
            ConstraintLayout container = (ConstraintLayout) view;
            id = CallIds.fab;
            FloatingActionButton fab = ViewBindings.findChildViewById(view, id);
            if (fab == null) {
                break missingId;
            }
            id = CallIds.button;
            MaterialButton button = ViewBindings.findChildViewById(view, id);
            if (button == null) {
                break missingId;
            }
            id = CallIds.statusText;
            TextView statusText = ViewBindings.findChildViewById(view, id);
            if (statusText == null) {
                break missingId;
            }
            // container fills both the root and the container parameters.
            return new CallControlsBinding(container, label, audioCheckBox, videoCheckBox, container, fab, button, statusText);
        }
        // Example: with fab absent, id equals CallIds.fab when the break happens, so the message
        // carries the fab's resource name. getResourceName runs only on this failure path.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
