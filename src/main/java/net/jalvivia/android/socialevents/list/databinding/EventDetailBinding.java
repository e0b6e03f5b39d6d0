/*
 * Wraps an event-detail row whose root is a ConstraintLayout and gives typed access to its primary
 * and secondary text views. The static bind looks up each required child by id in a fixed order.
 * It then either builds the binding or throws, naming the first id it could not find.
 */
package net.jalvivia.android.socialevents.list.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.socialevents.list.ListIds;

public final class EventDetailBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final TextView primaryText;

    public final TextView secondaryText;

    public EventDetailBinding(
            final ConstraintLayout rootView,
            final TextView primaryText,
            final TextView secondaryText,
            final TextView trailingText
    ) {
        this.rootView = rootView;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The root passed in must be a ConstraintLayout; otherwise the cast at construction throws
     * ClassCastException, and only once all three children have been found.
     */
    @NonNull
    public static EventDetailBinding bind(@NonNull final View view) {

        // id is reassigned before every lookup, so on failure it holds the id whose lookup came
        // back null; for example, if primaryText exists but secondaryText does not, id equals
        // ListIds.secondaryText when the throw runs.
        int id = ListIds.primaryText;
        final TextView primaryText = ViewBindings.findChildViewById(view, id);
        if (primaryText != null) {
            id = ListIds.secondaryText;
            final TextView secondaryText = ViewBindings.findChildViewById(view, id);
            if (secondaryText != null) {
                id = ListIds.trailingText;
                // The trailing text view is required as well; if it is absent, bind throws with
                // ListIds.trailingText in the message.
                final TextView trailingText = ViewBindings.findChildViewById(view, id);
                if (trailingText != null) {
                    return new EventDetailBinding((ConstraintLayout) view, primaryText, secondaryText, trailingText);
                }
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id))
        );
    }
}
