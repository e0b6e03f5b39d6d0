/*
 * Binds a MaterialCardView header to its six required children. bind() looks up an image, a
 * divider, two texts, an icon and a third text in that order, and constructs the binding only if
 * all of them exist; otherwise it throws with the name of the first missing ID. The constructor
 * exposes the root, the divider and the three texts.
 */
package net.jalvivia.android.discover.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import net.jalvivia.android.discover.DiscoverViewIds;

public final class DiscoverHeaderCardBinding implements ViewBinding {
    public final View divider;
    public final MaterialCardView root;
    public final TextView textOne;
    public final TextView textThree;
    public final TextView textTwo;

    /**
     * Parameters follow bind's lookup order, so textThree comes from the last argument, after the
     * icon.
     */
    public DiscoverHeaderCardBinding(MaterialCardView materialCardView, ImageView imageView, View view, TextView textView, TextView textView2, ImageView imageView2, TextView textView3) {
        this.root = materialCardView;
        this.divider = view;
        this.textOne = textView;
        this.textTwo = textView2;
        this.textThree = textView3;
    }

    public static DiscoverHeaderCardBinding bind(View view) {
        int i = DiscoverViewIds.headerImage;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = DiscoverViewIds.headerDivider;
            // The divider is fetched as a plain View with no cast, so any widget type satisfies
            // it; only its presence is required.
            View dividerView = ViewBindings.findChildViewById(view, i);
            if (dividerView != null) {
                i = DiscoverViewIds.headerTextOne;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView != null) {
                    i = DiscoverViewIds.headerTextTwo;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView2 != null) {
                        i = DiscoverViewIds.headerIcon;
                        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
                        if (imageView2 != null) {
                            i = DiscoverViewIds.headerTextThree;
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                            if (textView3 != null) {
                                // The MaterialCardView cast runs last, after every child is found,
                                // so a wrong root type shows up as ClassCastException only when
                                // the layout is otherwise complete.
                                return new DiscoverHeaderCardBinding((MaterialCardView) view, imageView, dividerView, textView, textView2, imageView2, textView3);
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public MaterialCardView getRoot() {
        return this.root;
    }
}
