/*
 * Wraps a CardView root holding an avatar layout and image, two buttons and two text views, and
 * keeps the image, both buttons and the second text as final fields. inflate builds the view from
 * the PreviousProfileLayoutIds resource, attaches it to the parent only when asked, and passes it
 * to bind. bind walks six lookups and returns a binding only when all succeed. Otherwise it throws
 * a NullPointerException naming the first missing id.
 */
package net.jalvivia.android.one.profile.view.previous.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.jalvivia.android.one.profile.view.previous.profile.PreviousProfileLayoutIds;
import net.jalvivia.android.one.profile.view.previous.profile.PreviousProfileViewIds;
import net.jalvivia.android.rounded.avatar.RoundedAvatarLayout;

import net.jalvivia.android.one.profile.view.previous.profile.PreviousProfileLayoutIds;
import net.jalvivia.android.one.profile.view.previous.profile.PreviousProfileViewIds;
import net.jalvivia.android.rounded.avatar.RoundedAvatarLayout;

public final class PreviousProfileItemBinding implements ViewBinding {
    /**
     * firstButton and secondButton hold the views found under PreviousProfileViewIds.firstButton
     * and secondButton.
     */
    public final ImageView avatarImage;
    public final Button firstButton;
    public final Button secondButton;
    public final TextView secondText;
    public final CardView rootView;

    /**
     * The constructor stores textView2 as secondText and discards roundedAvatarLayout and
     * textView, so they are not reachable after binding.
     */
    public PreviousProfileItemBinding(final CardView rootView, final RoundedAvatarLayout roundedAvatarLayout, final ImageView avatarImage, final Button firstButton, final TextView textView, final Button secondButton, final TextView textView2) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.secondText = textView2;
    }

    /**
     * Both text views and the avatar layout must exist for bind to succeed, though the binding
     * exposes a field only for the second text. The first missing view in this order is the one named.
     */
    public static PreviousProfileItemBinding bind(final View view) {
        // id always holds the view being looked up, so the error names the missing one
        int id = PreviousProfileViewIds.avatarLayout;
        final RoundedAvatarLayout roundedAvatarLayout = (RoundedAvatarLayout)ViewBindings.findChildViewById(view, id);
        if (roundedAvatarLayout != null) {
            id = PreviousProfileViewIds.avatarImage;
            final ImageView imageView = (ImageView)ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                id = PreviousProfileViewIds.firstButton;
                final Button button = (Button)ViewBindings.findChildViewById(view, id);
                if (button != null) {
                    id = PreviousProfileViewIds.firstText;
                    final TextView textView = (TextView)ViewBindings.findChildViewById(view, id);
                    if (textView != null) {
                        id = PreviousProfileViewIds.secondButton;
                        final Button button2 = (Button)ViewBindings.findChildViewById(view, id);
                        if (button2 != null) {
                            id = PreviousProfileViewIds.secondText;
                            final TextView textView2 = (TextView)ViewBindings.findChildViewById(view, id);
                            if (textView2 != null) {
                                // All six lookups succeeded; the cast requires the root to be a
                                // CardView.
                                return new PreviousProfileItemBinding((CardView)view, roundedAvatarLayout, imageView, button, textView, button2, textView2);
                            }
                        }
                    }
                }
            }
        }
        // For example, with every view present except secondButton, the first four checks pass and
        // the message names the secondButton resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * This follows the same inflate pattern as the other bindings: inflate unattached so the root,
     * not viewGroup, is returned, then add it by hand.
     */
    public static PreviousProfileItemBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        final View inflate = layoutInflater.inflate(PreviousProfileLayoutIds.resourceId, viewGroup, false);
        // viewGroup must be non-null when attachToParent is true.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // bind runs after addView, so a missing child throws while the view is already in
        // viewGroup.
        return bind(inflate);
    }

    /**
     * getRoot returns the CardView stored at construction, the same object the caller passed to
     * bind.
     */
    @Override
    public CardView getRoot() {
        return this.rootView;
    }
}
