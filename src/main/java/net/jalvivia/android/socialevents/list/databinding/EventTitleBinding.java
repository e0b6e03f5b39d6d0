/*
 * Binds an event title row with a ConstraintLayout root and exposes its title and subtitle text
 * views. bind checks three children in the order title, subtitle, trailing text. It stops at the
 * first absent one and throws an exception naming that id.
 */
package net.jalvivia.android.socialevents.list.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.socialevents.list.ListIds;

public final class EventTitleBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final TextView titleText;

    public final TextView subtitleText;

    public EventTitleBinding(
            final ConstraintLayout rootView,
            final TextView titleText,
            final TextView subtitleText,
            final TextView trailingText
    ) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EventTitleBinding bind(@NonNull final View view) {

        // Each later lookup runs only if the earlier one succeeded; for example, with titleText
        // present and subtitleText missing, the trailing text is never searched and the message
        // names ListIds.subtitleText.
        int id = ListIds.titleText;
        final TextView titleText = ViewBindings.findChildViewById(view, id);
        if (titleText != null) {
            id = ListIds.subtitleText;
            final TextView subtitleText = ViewBindings.findChildViewById(view, id);
            if (subtitleText != null) {
                id = ListIds.trailingText;
                final TextView trailingText = ViewBindings.findChildViewById(view, id);
                if (trailingText != null) {
                    // All three children must exist before the root is cast; a root of the wrong
                    // type then fails with ClassCastException.
                    return new EventTitleBinding((ConstraintLayout) view, titleText, subtitleText, trailingText);
                }
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id))
        );
    }
}
