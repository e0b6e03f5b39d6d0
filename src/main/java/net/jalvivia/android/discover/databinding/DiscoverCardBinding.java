/*
 * Binds a CardView card to its image and title children. bind() casts the given view to CardView,
 * finds the image and then the title by ID, and throws naming the first ID that is missing.
 * inflate() builds the card layout and passes it through bind().
 */
package net.jalvivia.android.discover.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.discover.DiscoverLayouts;
import net.jalvivia.android.discover.DiscoverViewIds;

public final class DiscoverCardBinding implements ViewBinding {
    public final CardView root;
    public final CardView cardView;
    public final ImageView imageView;
    public final TextView titleView;

    /**
     * bind passes the same CardView for both root and cardView, so the two fields refer to one
     * object.
     */
    public DiscoverCardBinding(CardView cardView, CardView cardView2, ImageView imageView2, TextView textView) {
        this.root = cardView;
        this.cardView = cardView2;
        this.imageView = imageView2;
        this.titleView = textView;
    }

    public static DiscoverCardBinding bind(View view) {
        // The cast comes before any lookup, so a root of another type fails with
        // ClassCastException even when children are also missing.
        CardView cardView = (CardView) view;
        int i = DiscoverViewIds.cardImage;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = DiscoverViewIds.cardTitle;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                return new DiscoverCardBinding(cardView, cardView, imageView, textView);
            }
        }
        // Reached with i set to cardImage or cardTitle, whichever lookup returned null first.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static DiscoverCardBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The view is inflated unattached so the parent can still supply layout params. With attachToParent
        // true, a null viewGroup fails on addView.
        View inflate = layoutInflater.inflate(DiscoverLayouts.cardLayout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public CardView getRoot() {
        return this.root;
    }
}
