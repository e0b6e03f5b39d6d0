/*
 * Maps an animation layout's root ConstraintLayout onto typed fields for a button, a title, a
 * Lottie animation and a description. bind finds the children in that order and nests each null
 * check inside the previous one, so the first missing view stops the search. It then throws a
 * NullPointerException naming that view's resource. This class has no inflate method, so callers
 * must pass an already inflated root.
 */
package net.jalvivia.android.one.profile.view.swipe.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import net.jalvivia.android.one.profile.view.swipe.SwipeViewIds;

public final class SwipeAnimationBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final LottieAnimationView animation;

    public final TextView descriptionView;

    public final Button button;

    public final TextView titleView;

    /**
     * The second parameter becomes titleView and the fifth becomes descriptionView; swapping
     * arguments would swap the two text views.
     */
    public SwipeAnimationBinding(
            ConstraintLayout rootView,
            Button button,
            TextView textView,
            LottieAnimationView lottieAnimationView,
            TextView textView2
    ) {
        this.rootView = rootView;
        this.button = button;
        this.titleView = textView;
        this.animation = lottieAnimationView;
        this.descriptionView = textView2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static SwipeAnimationBinding bind(View rootView) {
        // id tracks the view being looked up, so the final exception names whichever view was
        // missing.
        int id = SwipeViewIds.animationButtonId;
        View buttonView = ViewBindings.findChildViewById(rootView, id);
        if (buttonView != null) {
            // The cast comes after the null check, so a view of the wrong type fails with
            // ClassCastException, not the missing-view error.
            Button button = (Button) buttonView;
            id = SwipeViewIds.animationTitleId;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView != null) {
                id = SwipeViewIds.animationId;
                View animationView = ViewBindings.findChildViewById(rootView, id);
                if (animationView != null) {
                    // The view under animationId must be a LottieAnimationView for this cast to
                    // pass.
                    LottieAnimationView animation = (LottieAnimationView) animationView;
                    id = SwipeViewIds.animationDescriptionId;
                    TextView descriptionView = ViewBindings.findChildViewById(rootView, id);
                    if (descriptionView != null) {
                        return new SwipeAnimationBinding(
                                (ConstraintLayout) rootView,
                                button,
                                titleView,
                                animation,
                                descriptionView
                        );
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message carries the resource name of the
        // ID tried last.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
