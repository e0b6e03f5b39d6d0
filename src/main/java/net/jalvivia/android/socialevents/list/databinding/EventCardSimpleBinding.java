/*
 * Binds a simple event card rooted at a MaterialCardView. It requires date, photo, title, status
 * and trailing text views and stores all of them along with the root.
 */
package net.jalvivia.android.socialevents.list.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import net.jalvivia.android.socialevents.list.ListIds;

public final class EventCardSimpleBinding implements ViewBinding {
    public final MaterialCardView rootView;
    public final MaterialCardView cardView;
    public final TextView titleText;
    public final TextView dateText;
    public final ImageView photoView;
    public final TextView statusText;
    public final TextView trailingText;

    /**
     * Arguments are positional.
     */
    public EventCardSimpleBinding(MaterialCardView rootView, MaterialCardView cardView, TextView dateText, ImageView photoView, TextView titleText, TextView statusText, TextView trailingText) {
        // rootView and cardView receive the same card from bind, so either field reaches the root.
        this.rootView = rootView;
        this.cardView = cardView;
        this.dateText = dateText;
        this.photoView = photoView;
        this.titleText = titleText;
        this.statusText = statusText;
        this.trailingText = trailingText;
    }

    @Override
    public MaterialCardView getRoot() {
        return this.rootView;
    }

    /**
     * The cast comes first, so a root of the wrong type throws ClassCastException before any
     * lookup. After that, lookups run date, photo, title, status and trailing, and a null result
     * leaves id on that view's ID for the error message.
     */
    public static EventCardSimpleBinding bind(View rootView) {
        MaterialCardView cardView2 = (MaterialCardView) rootView;
        int id = ListIds.dateText;
        TextView date = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (date != null) {
            id = ListIds.photoView;
            // The ImageView is held in a local named slideView and stored as photoView.
            ImageView slideView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (slideView != null) {
                id = ListIds.titleText;
                TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (nameText != null) {
                    id = ListIds.statusText;
                    TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (statusText != null) {
                        id = ListIds.trailingText;
                        TextView trailingText = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (trailingText != null) {
                            return new EventCardSimpleBinding(cardView2, cardView2, date, slideView, nameText, statusText, trailingText);
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its package:type/entry name for the message,
        // and throws Resources.NotFoundException if the ID is not a resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
