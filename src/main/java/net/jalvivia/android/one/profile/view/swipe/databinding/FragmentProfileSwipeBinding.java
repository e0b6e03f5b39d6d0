/*
 * Maps the profile swipe layout onto typed fields so fragment code reaches its child views without
 * repeated lookups. inflate builds the layout from swipeLayout, optionally adds it to the parent,
 * and then hands the root to bind. bind looks up each required child by ID in a fixed order,
 * nesting one null check inside the next, so the first missing view ends the chain. The included
 * card and member sub-layouts are wrapped in their own bindings, SwipeCardBinding and
 * MemberProfileBinding, during the same pass. When a lookup fails, bind throws a
 * NullPointerException whose message names the resource of the ID it tried last.
 */
package net.jalvivia.android.one.profile.view.swipe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import net.jalvivia.android.one.profile.view.member.databinding.MemberProfileBinding;
import net.jalvivia.android.one.profile.view.swipe.SwipeLayouts;
import net.jalvivia.android.one.profile.view.swipe.SwipeViewIds;
import net.jalvivia.android.one.profile.view.swipe.view.GestureView;

public final class FragmentProfileSwipeBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    /**
     * Built by SwipeCardBinding.bind while this binding is bound, so the card's title, icon and
     * message views were already confirmed to exist.
     */
    public final SwipeCardBinding includedCard;

    /**
     * Refers to the same object as rootView, because bind passes the root, cast to
     * ConstraintLayout, for both parameters.
     */
    public final ConstraintLayout container;

    public final FrameLayout frameLayout;

    /**
     * Built by MemberProfileBinding.bind from the view found under includedMemberId.
     */
    public final MemberProfileBinding includedMember;

    public final ViewFlipper flipper;

    public final GestureView gestureView;

    public final ViewPager2 viewPager;

    /**
     * Stores the looked-up views; callers normally get an instance from bind or inflate rather
     * than calling this directly.
     */
    public FragmentProfileSwipeBinding(
            ConstraintLayout rootView,
            SwipeCardBinding swipeCardBinding,
            ViewPager2 viewPager2,
            FragmentContainerView fragmentContainerView,
            FragmentContainerView fragmentContainerView2,
            MemberProfileBinding memberBinding,
            GestureView gestureView,
            ViewFlipper viewFlipper,
            ConstraintLayout constraintLayout,
            FrameLayout frameLayout
    ) {
        this.rootView = rootView;
        this.includedCard = swipeCardBinding;
        this.viewPager = viewPager2;
        this.includedMember = memberBinding;
        this.gestureView = gestureView;
        this.flipper = viewFlipper;
        this.container = constraintLayout;
        this.frameLayout = frameLayout;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FragmentProfileSwipeBinding bind(View rootView) {
        // id is reassigned before every lookup, so when the chain stops it still holds the ID that
        // failed; for example, a null viewPager leaves viewPagerId for the message at the end.
        int id = SwipeViewIds.includedCardId;
        View includedCardView = ViewBindings.findChildViewById(rootView, id);
        if (includedCardView != null) {
            // The nested bind can throw its own NullPointerException for a missing card child
            // before any later view here is checked.
            SwipeCardBinding includedCardBinding = SwipeCardBinding.bind(includedCardView);
            id = SwipeViewIds.viewPagerId;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager != null) {
                id = SwipeViewIds.fragmentContainerId;
                FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
                if (fragmentContainer != null) {
                    id = SwipeViewIds.secondFragmentContainerId;
                    FragmentContainerView secondFragmentContainer = ViewBindings.findChildViewById(rootView, id);
                    if (secondFragmentContainer != null) {
                        id = SwipeViewIds.includedMemberId;
                        View includedMemberView = ViewBindings.findChildViewById(rootView, id);
                        if (includedMemberView != null) {
                            MemberProfileBinding includedMemberBinding = MemberProfileBinding.bind(includedMemberView);
                            id = SwipeViewIds.gestureViewId;
                            GestureView gestureView = ViewBindings.findChildViewById(rootView, id);
                            if (gestureView != null) {
                                id = SwipeViewIds.flipperId;
                                ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
                                if (viewFlipper != null) {
                                    // The root must be a ConstraintLayout, otherwise this cast
                                    // throws ClassCastException instead of the missing-view error.
                                    ConstraintLayout container = (ConstraintLayout) rootView;
                                    id = SwipeViewIds.frameLayoutId;
                                    FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
                                    if (frameLayout != null) {
                                        return new FragmentProfileSwipeBinding(
                                                (ConstraintLayout) rootView,
                                                includedCardBinding,
                                                viewPager,
                                                fragmentContainer,
                                                secondFragmentContainer,
                                                includedMemberBinding,
                                                gestureView,
                                                viewFlipper,
                                                container,
                                                frameLayout
                                        );
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the last tried ID
        // into a readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static FragmentProfileSwipeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        int layoutId = SwipeLayouts.swipeLayout;
        // Passing false makes LayoutInflater return the inflated layout root itself, while parent
        // still supplies its layout params.
        View root = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or this call throws.
            parent.addView(root);
        }
        return bind(root);
    }
}
