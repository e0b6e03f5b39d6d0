/*
 * Turns an inflated avatar layout into typed view references. bind() looks up eight required
 * children by ID in a fixed order, casting each to its expected widget type, and calls the
 * constructor only when every one is present. The first missing child ends the chain with a
 * NullPointerException naming its resource. The constructor keeps the root, two images and two
 * texts as public fields, and getRoot() returns the root.
 */
package net.jalvivia.android.discover.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.discover.DiscoverViewIds;
import net.jalvivia.android.rounded.avatar.RoundedAvatarLayout;

public final class DiscoverAvatarBinding implements ViewBinding {
    public final ImageView imageOne;
    public final ImageView imageTwo;
    public final ConstraintLayout root;
    public final TextView textOne;
    public final TextView textTwo;

    /**
     * Arguments arrive in bind's lookup order, so textTwo comes from the sixth argument and
     * imageTwo from the eighth; swapping arguments here would silently point those fields at other
     * views.
     */
    public DiscoverAvatarBinding(ConstraintLayout constraintLayout, ImageView imageView, TextView textView, ImageView imageView2, ImageView imageView3, TextView textView2, ImageView imageView4, ImageView imageView5, RoundedAvatarLayout roundedAvatarLayout) {
        this.root = constraintLayout;
        this.imageOne = imageView;
        this.textOne = textView;
        this.textTwo = textView2;
        this.imageTwo = imageView5;
    }

    public static DiscoverAvatarBinding bind(View view) {
        // i always holds the ID currently being looked up, so when a lookup returns null the code
        // falls through to the error path with that ID; for example, if avatarImageOne is found
        // but avatarTextOne is not, the message names avatarTextOne.
        int i = DiscoverViewIds.avatarImageOne;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = DiscoverViewIds.avatarTextOne;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                i = DiscoverViewIds.avatarImageTwo;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
                if (imageView2 != null) {
                    i = DiscoverViewIds.avatarImageThree;
                    ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, i);
                    if (imageView3 != null) {
                        i = DiscoverViewIds.avatarTextTwo;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                        if (textView2 != null) {
                            i = DiscoverViewIds.avatarImageFour;
                            ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, i);
                            if (imageView4 != null) {
                                i = DiscoverViewIds.avatarImageFive;
                                ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(view, i);
                                if (imageView5 != null) {
                                    i = DiscoverViewIds.roundedAvatar;
                                    RoundedAvatarLayout roundedAvatarLayout = (RoundedAvatarLayout) ViewBindings.findChildViewById(view, i);
                                    if (roundedAvatarLayout != null) {
                                        // The root cast runs only after all children are found, so
                                        // a root that is not a ConstraintLayout throws
                                        // ClassCastException rather than the missing-view error.
                                        return new DiscoverAvatarBinding((ConstraintLayout) view, imageView, textView, imageView2, imageView3, textView2, imageView4, imageView5, roundedAvatarLayout);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName throws Resources.NotFoundException if i is not a known resource ID.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
