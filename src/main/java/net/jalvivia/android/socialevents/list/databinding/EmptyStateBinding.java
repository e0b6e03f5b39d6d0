/*
 * Binds an inflated empty-state layout by looking up its icon, message and action views under a
 * LinearLayout root. Only the root and the message are kept for callers.
 */
package net.jalvivia.android.socialevents.list.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.socialevents.list.ListIds;

public final class EmptyStateBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView emptyMessage;

    /**
     * Only rootView and emptyMessage are stored; the icon and trailing text must exist for bind to
     * succeed but are dropped here.
     */
    public EmptyStateBinding(LinearLayout rootView, ImageView emptyIcon, TextView emptyMessage, TextView trailingText) {
        this.rootView = rootView;
        this.emptyMessage = emptyMessage;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Each lookup reassigns id before searching, so a missing view leaves id on that view's ID for
     * the error message. For example, with the icon and message present but no action view, the
     * message names ListIds.emptyAction. The root must be a LinearLayout or the cast throws
     * ClassCastException.
     */
    public static EmptyStateBinding bind(View rootView) {
        int id = ListIds.emptyIcon;
        ImageView emptyIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (emptyIcon != null) {
            id = ListIds.emptyMessage;
            TextView emptyMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (emptyMessage != null) {
                id = ListIds.emptyAction;
                TextView trailingText = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (trailingText != null) {
                    return new EmptyStateBinding((LinearLayout) rootView, emptyIcon, emptyMessage, trailingText);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
