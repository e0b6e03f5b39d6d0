/*
 * Maps a card layout onto typed fields, where the root itself is the CardView. bind casts the root
 * first, then requires a title, an icon and a message child in that order. If any of those
 * children is missing, it throws a NullPointerException naming it.
 */
package net.jalvivia.android.one.profile.view.swipe.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.one.profile.view.swipe.SwipeViewIds;

public final class SwipeCardBinding implements ViewBinding {
    public final CardView rootView;

    /**
     * Refers to the same object as rootView, because bind passes the cast root for both.
     */
    public final CardView cardView;

    public SwipeCardBinding(
            CardView rootView,
            CardView cardView,
            TextView textView,
            ImageView imageView,
            TextView textView2
    ) {
        this.rootView = rootView;
        this.cardView = cardView;
    }

    @Override
    public CardView getRoot() {
        return this.rootView;
    }

    public static SwipeCardBinding bind(View rootView) {
        // This cast runs before any lookup, so a root that is not a CardView fails with
        // ClassCastException before the child checks.
        CardView cardView = (CardView) rootView;
        // Holds the ID being searched, so the final error names the absent child.
        int id = SwipeViewIds.cardTitleId;
        TextView cardTitle = ViewBindings.findChildViewById(rootView, id);
        if (cardTitle != null) {
            id = SwipeViewIds.cardIconId;
            ImageView cardIcon = ViewBindings.findChildViewById(rootView, id);
            if (cardIcon != null) {
                id = SwipeViewIds.cardMessageId;
                TextView cardMessage = ViewBindings.findChildViewById(rootView, id);
                if (cardMessage != null) {
                    return new SwipeCardBinding(
                            (CardView) rootView,
                            cardView,
                            cardTitle,
                            cardIcon,
                            cardMessage
                    );
                }
            }
        }
        // Reached only when the title, icon or message lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
