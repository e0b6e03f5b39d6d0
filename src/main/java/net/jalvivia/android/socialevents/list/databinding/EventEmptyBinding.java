/*
 * Binds an empty-state row with a ConstraintLayout root and exposes its emptyText view. bind
 * requires both the empty text and the trailing text children, checked in that order, and throws
 * if either is missing.
 */
package net.jalvivia.android.socialevents.list.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.socialevents.list.ListIds;

public final class EventEmptyBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final TextView emptyText;

    public EventEmptyBinding(
            final ConstraintLayout rootView,
            final TextView emptyText,
            final TextView trailingText
    ) {
        this.rootView = rootView;
        this.emptyText = emptyText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EventEmptyBinding bind(@NonNull final View view) {

        // id tracks the lookup in progress, so the exception names the child that was missing:
        // emptyText if the first lookup fails, trailingText if only the second does.
        int id = ListIds.emptyText;
        final TextView emptyText = ViewBindings.findChildViewById(view, id);
        if (emptyText != null) {
            id = ListIds.trailingText;
            final TextView trailingText = ViewBindings.findChildViewById(view, id);
            if (trailingText != null) {
                // The cast to ConstraintLayout throws ClassCastException if the root is another
                // view type, but only after both children were found.
                return new EventEmptyBinding((ConstraintLayout) view, emptyText, trailingText);
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id))
        );
    }
}
