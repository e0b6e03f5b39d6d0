/*
 * Maps a floating action button layout's root ConstraintLayout onto typed fields for a header, a
 * Lottie animation, the button and a footer. bind finds them in that order and casts each view
 * only after its null check passes. A missing child ends the chain, and bind then throws a
 * NullPointerException naming the resource it was looking for. There is no inflate method, so the
 * caller supplies an inflated root.
 */
package net.jalvivia.android.one.profile.view.swipe.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import net.jalvivia.android.one.profile.view.swipe.SwipeViewIds;

public final class SwipeFabBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final LottieAnimationView fabAnimation;

    public final TextView fabHeader;

    public final TextView fabFooter;

    public final FloatingActionButton fab;

    /**
     * Parameter order is header, animation, button, footer; that order must match the call in
     * bind.
     */
    public SwipeFabBinding(
            ConstraintLayout rootView,
            TextView textView,
            LottieAnimationView lottieAnimationView,
            FloatingActionButton fab,
            TextView textView2
    ) {
        this.rootView = rootView;
        this.fabHeader = textView;
        this.fabAnimation = lottieAnimationView;
        this.fab = fab;
        this.fabFooter = textView2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static SwipeFabBinding bind(View rootView) {
        // id is reassigned before each lookup so the exception reports exactly which child was
        // missing.
        int id = SwipeViewIds.fabHeaderId;
        View headerView = ViewBindings.findChildViewById(rootView, id);
        if (headerView != null) {
            // Each cast runs only on a non-null view, so a view of the wrong type surfaces as
            // ClassCastException.
            TextView fabHeader = (TextView) headerView;
            id = SwipeViewIds.fabAnimationId;
            View animationView = ViewBindings.findChildViewById(rootView, id);
            if (animationView != null) {
                LottieAnimationView animation = (LottieAnimationView) animationView;
                id = SwipeViewIds.fabId;
                View fabView = ViewBindings.findChildViewById(rootView, id);
                if (fabView != null) {
                    FloatingActionButton fab = (FloatingActionButton) fabView;
                    id = SwipeViewIds.fabFooterId;
                    View footerView = ViewBindings.findChildViewById(rootView, id);
                    if (footerView != null) {
                        TextView fabFooter = (TextView) footerView;
                        return new SwipeFabBinding(
                                (ConstraintLayout) rootView,
                                fabHeader,
                                animation,
                                fab,
                                fabFooter
                        );
                    }
                }
            }
        }
        // The message uses the resource name of the last ID tried.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
