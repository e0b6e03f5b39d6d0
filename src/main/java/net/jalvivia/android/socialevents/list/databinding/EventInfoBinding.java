/*
 * Binds an event-info row with a ConstraintLayout root and exposes its infoText view. bind
 * requires the info text and the trailing text children, looked up in that order, and throws
 * naming the first one that is absent.
 */
package net.jalvivia.android.socialevents.list.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.socialevents.list.ListIds;

public final class EventInfoBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final TextView infoText;

    public EventInfoBinding(
            final ConstraintLayout rootView,
            final TextView infoText,
            final TextView trailingText
    ) {
        this.rootView = rootView;
        this.infoText = infoText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EventInfoBinding bind(@NonNull final View view) {

        // Because id is overwritten just before each lookup, the message built at the throw names
        // the child that failed; if both are missing, only ListIds.infoText is reported, since the
        // second lookup never runs.
        int id = ListIds.infoText;
        final TextView infoText = ViewBindings.findChildViewById(view, id);
        if (infoText != null) {
            id = ListIds.trailingText;
            final TextView trailingText = ViewBindings.findChildViewById(view, id);
            if (trailingText != null) {
                // A root that is not a ConstraintLayout fails here with ClassCastException rather
                // than the missing-view exception.
                return new EventInfoBinding((ConstraintLayout) view, infoText, trailingText);
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id))
        );
    }
}
