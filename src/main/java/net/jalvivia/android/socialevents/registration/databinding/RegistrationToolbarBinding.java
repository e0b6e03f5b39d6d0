/*
 * Binds a LinearLayout that holds a single CenteredToolbar, found under
 * RegistrationIds.standaloneToolbar. RegistrationFlipperBinding.bind calls this method on its
 * registrationToolbar container.
 */
package net.jalvivia.android.socialevents.registration.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.design.CenteredToolbar;
import net.jalvivia.android.socialevents.registration.RegistrationIds;

public final class RegistrationToolbarBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final CenteredToolbar toolbar;

    public RegistrationToolbarBinding(
            final LinearLayout rootView,
            final CenteredToolbar toolbar
    ) {
        this.rootView = rootView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RegistrationToolbarBinding bind(@NonNull final View view) {

        // Only one lookup happens, so id can stay final and is the id named in the message if the
        // toolbar is missing.
        final int id = RegistrationIds.standaloneToolbar;

        // Returns null when view has no child with this id or is not a ViewGroup; either case
        // leads to the exception below.
        final CenteredToolbar toolbar = ViewBindings.findChildViewById(view, id);
        if (toolbar != null) {
            // The cast throws ClassCastException when the root is not a LinearLayout, even though
            // the toolbar was found.
            return new RegistrationToolbarBinding((LinearLayout) view, toolbar);
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id))
        );
    }
}
