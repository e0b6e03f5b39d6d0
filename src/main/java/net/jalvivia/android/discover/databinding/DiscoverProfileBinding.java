/*
 * Binds a ConstraintLayout profile block that must contain a title, three images, a subtitle and
 * two Space views. bind() checks each child in that order and throws with the first missing
 * resource name. Once all are present, the binding keeps only the root and the title text.
 */
package net.jalvivia.android.discover.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.discover.DiscoverViewIds;

public final class DiscoverProfileBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView titleText;

    public DiscoverProfileBinding(ConstraintLayout constraintLayout, TextView textView, ImageView imageView, ImageView imageView2, TextView textView2, ImageView imageView3, Space space, Space space2) {
        this.root = constraintLayout;
        this.titleText = textView;
    }

    public static DiscoverProfileBinding bind(View view) {
        // The title is looked up first, so a layout with no title fails on profileTitle regardless
        // of what else is missing.
        int i = DiscoverViewIds.profileTitle;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
        if (textView != null) {
            i = DiscoverViewIds.profileImageOne;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
            if (imageView != null) {
                i = DiscoverViewIds.profileImageTwo;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
                if (imageView2 != null) {
                    i = DiscoverViewIds.profileSubtitle;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView2 != null) {
                        i = DiscoverViewIds.profileImageThree;
                        ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, i);
                        if (imageView3 != null) {
                            i = DiscoverViewIds.profileSpaceOne;
                            // The Space children are required like the others, so a layout without
                            // profileSpaceOne or profileSpaceTwo cannot be bound even though a
                            // Space draws nothing.
                            Space space = (Space) ViewBindings.findChildViewById(view, i);
                            if (space != null) {
                                i = DiscoverViewIds.profileSpaceTwo;
                                Space space2 = (Space) ViewBindings.findChildViewById(view, i);
                                if (space2 != null) {
                                    // The root cast to ConstraintLayout happens only after all
                                    // seven lookups succeed.
                                    return new DiscoverProfileBinding((ConstraintLayout) view, textView, imageView, imageView2, textView2, imageView3, space, space2);
                                }
                            }
                        }
                    }
                }
            }
        }
        // i still holds the ID of the lookup that returned null, for example profileSubtitle when
        // the title and first two images were found but the subtitle was not.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
