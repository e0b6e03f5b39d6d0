/*
 * Binds a FrameLayout screen made of a profile section, an avatar section, three cards, an error
 * view and a ViewFlipper. bind() finds each section's root by ID and hands it straight to that
 * nested binding's own bind(), so a nested layout missing a child fails inside that call before
 * the outer lookups continue. inflate() inflates the card grid layout and routes it through
 * bind().
 */
package net.jalvivia.android.discover.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ViewFlipper;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.design.ErrorView;
import net.jalvivia.android.discover.DiscoverLayouts;
import net.jalvivia.android.discover.DiscoverViewIds;

public final class FragmentDiscoverShuffleBinding implements ViewBinding {
    /**
     * Nested binding built from the avatarSection view, so the avatar views are reached through
     * this object rather than by new lookups.
     */
    public final DiscoverAvatarBinding avatarSection;
    public final CardView cardOne;
    public final CardView cardThree;
    public final CardView cardTwo;
    public final ErrorView errorView;
    public final ViewFlipper flipper;
    public final FrameLayout root;
    public final DiscoverProfileBinding topSection;

    public FragmentDiscoverShuffleBinding(FrameLayout frameLayout, DiscoverProfileBinding discoverProfileBinding, ErrorView errorView2, DiscoverAvatarBinding discoverAvatarBinding, CardView cardView, CardView cardView2, CardView cardView3, ViewFlipper viewFlipper) {
        this.root = frameLayout;
        this.topSection = discoverProfileBinding;
        this.errorView = errorView2;
        this.avatarSection = discoverAvatarBinding;
        this.cardOne = cardView;
        this.cardTwo = cardView2;
        this.cardThree = cardView3;
        this.flipper = viewFlipper;
    }

    public static FragmentDiscoverShuffleBinding bind(View view) {
        int i = DiscoverViewIds.topSection;
        // The profile section is fetched as a plain View; its type is checked by
        // DiscoverProfileBinding.bind, which casts it to ConstraintLayout.
        View profileView = ViewBindings.findChildViewById(view, i);
        if (profileView != null) {
            // Runs before the error view is looked up, so if both the error view and the profile's
            // title are missing, the thrown message names profileTitle, not gridErrorView.
            DiscoverProfileBinding bind = DiscoverProfileBinding.bind(profileView);
            i = DiscoverViewIds.gridErrorView;
            ErrorView errorView2 = (ErrorView) ViewBindings.findChildViewById(view, i);
            if (errorView2 != null) {
                i = DiscoverViewIds.avatarSection;
                View avatarView = ViewBindings.findChildViewById(view, i);
                if (avatarView != null) {
                    // The same ordering applies: a fault inside the avatar section, such as a
                    // missing avatarTextTwo, surfaces before the card checks.
                    DiscoverAvatarBinding bind2 = DiscoverAvatarBinding.bind(avatarView);
                    i = DiscoverViewIds.cardOne;
                    CardView cardView = (CardView) ViewBindings.findChildViewById(view, i);
                    if (cardView != null) {
                        i = DiscoverViewIds.cardTwo;
                        CardView cardView2 = (CardView) ViewBindings.findChildViewById(view, i);
                        if (cardView2 != null) {
                            i = DiscoverViewIds.cardThree;
                            CardView cardView3 = (CardView) ViewBindings.findChildViewById(view, i);
                            if (cardView3 != null) {
                                i = DiscoverViewIds.gridFlipper;
                                ViewFlipper viewFlipper = (ViewFlipper) ViewBindings.findChildViewById(view, i);
                                if (viewFlipper != null) {
                                    // The root is cast to FrameLayout last, after both nested
                                    // bindings have already been built.
                                    return new FragmentDiscoverShuffleBinding((FrameLayout) view, bind, errorView2, bind2, cardView, cardView2, cardView3, viewFlipper);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only outer IDs reach this point; failures in a nested section throw from that section's
        // own bind with its own ID.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static FragmentDiscoverShuffleBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The view is inflated without attaching and added only for attachToParent true, which then requires a
        // non-null viewGroup.
        View inflate = layoutInflater.inflate(DiscoverLayouts.cardGridLayout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public FrameLayout getRoot() {
        return this.root;
    }
}
