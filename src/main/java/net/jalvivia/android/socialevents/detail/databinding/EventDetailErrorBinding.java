/*
 * Wraps the event detail error view, a LinearLayout, and checks that it holds an error page and a
 * toolbar. FragmentEventDetailBinding.bind finds this view by EventDetailIds.errorId and calls
 * bind. bind throws NullPointerException naming the first missing id.
 */
package net.jalvivia.android.socialevents.detail.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.design.CenteredToolbar;
import net.jalvivia.android.design.ErrorPageView;
import net.jalvivia.android.socialevents.detail.EventDetailIds;

public final class EventDetailErrorBinding implements ViewBinding {
    public final ErrorPageView errorPage;
    public final LinearLayout rootView;
    public final CenteredToolbar toolbar;

    public EventDetailErrorBinding(LinearLayout rootView, ErrorPageView errorPage, CenteredToolbar toolbar) {
        this.rootView = rootView;
        this.errorPage = errorPage;
        this.toolbar = toolbar;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static EventDetailErrorBinding bind(View rootView) {
        // id is reassigned before the second lookup, so the message names errorPage or
        // errorToolbar, whichever failed.
        int id = EventDetailIds.errorPage;
        ErrorPageView errorPage = (ErrorPageView) ViewBindings.findChildViewById(rootView, id);
        if (errorPage != null) {
            // The toolbar is found under errorToolbar, a different id from the
            // EventDetailIds.toolbar that the content bindings look up, and is stored in the
            // toolbar field.
            id = EventDetailIds.errorToolbar;
            CenteredToolbar toolbar = (CenteredToolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar != null) {
                // The root must be a LinearLayout; another type fails this cast with
                // ClassCastException after both lookups pass.
                return new EventDetailErrorBinding((LinearLayout) rootView, errorPage, toolbar);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
