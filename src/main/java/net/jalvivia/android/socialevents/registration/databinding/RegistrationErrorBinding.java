/*
 * Binds the registration error page: a LinearLayout root holding a CenteredToolbar and an
 * ErrorPageView. RegistrationFlipperBinding.bind calls this method on the child found under
 * RegistrationIds.registrationError. It succeeds only when both views are present.
 */
package net.jalvivia.android.socialevents.registration.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.design.CenteredToolbar;
import net.jalvivia.android.design.ErrorPageView;
import net.jalvivia.android.socialevents.registration.RegistrationIds;

public final class RegistrationErrorBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final CenteredToolbar toolbar;

    public final ErrorPageView errorPage;

    public RegistrationErrorBinding(
            final LinearLayout rootView,
            final CenteredToolbar toolbar,
            final ErrorPageView errorPage
    ) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.errorPage = errorPage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RegistrationErrorBinding bind(@NonNull final View view) {

        // The toolbar is checked first; if both views are missing, the message names only
        // RegistrationIds.errorToolbar, because the error page lookup is never reached.
        int id = RegistrationIds.errorToolbar;
        final CenteredToolbar toolbar = ViewBindings.findChildViewById(view, id);
        if (toolbar != null) {
            id = RegistrationIds.errorPage;
            final ErrorPageView errorPage = ViewBindings.findChildViewById(view, id);
            if (errorPage != null) {
                // The root must be a LinearLayout, or this cast throws ClassCastException after
                // both children were found.
                return new RegistrationErrorBinding((LinearLayout) view, toolbar, errorPage);
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id))
        );
    }
}
