/*
 * Binds the flipper layout of the onboarding. Besides its own back and next buttons and the
 * ViewFlipper, it finds two child containers by id and binds each with its own binding class,
 * nesting OnboardingScrollBinding and OnboardingListBinding inside this one. inflate inflates
 * OnboardingLayouts.EnabledLayout and delegates to bind, so the whole tree of checks runs on
 * either path. A failure anywhere in the tree throws NullPointerException.
 */
package net.jalvivia.android.call.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.call.onboarding.OnboardingIds;
import net.jalvivia.android.call.onboarding.OnboardingLayouts;

public final class OnboardingFlipperBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final ImageButton backButton;
    public final Button nextButton;
    /**
     * These two fields are complete bindings rather than views, so callers reach the step screens'
     * views through scrollStep and listStep.
     */
    public final OnboardingScrollBinding scrollStep;
    public final OnboardingListBinding listStep;
    public final ViewFlipper flipper;

    public OnboardingFlipperBinding(
            ConstraintLayout root,
            ImageButton backButton,
            Button nextButton,
            OnboardingScrollBinding scrollStep,
            OnboardingListBinding listStep,
            ViewFlipper flipper) {
        this.root = root;
        this.backButton = backButton;
        this.nextButton = nextButton;
        this.scrollStep = scrollStep;
        this.listStep = listStep;
        this.flipper = flipper;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static OnboardingFlipperBinding bind(View view) {
        int id;
        missingId:
        {
            id = OnboardingIds.backButton;
            ImageButton backButton = ViewBindings.findChildViewById(view, id);
            if (backButton == null) {
                break missingId;
            }

            id = OnboardingIds.nextButton;
            Button nextButton = ViewBindings.findChildViewById(view, id);
            if (nextButton == null) {
                break missingId;
            }

            // Only the container view is fetched here, as a plain View. Its own children are
            // checked in the nested bind call that follows.
            id = OnboardingIds.scrollStep;
            View scrollStepView = ViewBindings.findChildViewById(view, id);
            if (scrollStepView == null) {
                break missingId;
            }
            // If a view inside the scroll step is missing, the nested bind throws its own
            // exception naming that inner id. The exception passes straight through this method,
            // so the list step and flipper lookups never run.
            OnboardingScrollBinding onboardingScrollLayout = OnboardingScrollBinding.bind(scrollStepView);

            id = OnboardingIds.listStep;
            View listStepView = ViewBindings.findChildViewById(view, id);
            if (listStepView == null) {
                break missingId;
            }
            // The list step is bound after the scroll step. A missing inner view of the scroll
            // step is therefore reported before anything about the list step.
            OnboardingListBinding onboardingListLayout = OnboardingListBinding.bind(listStepView);

            id = OnboardingIds.flipper;
            ViewFlipper flipper = ViewBindings.findChildViewById(view, id);
            if (flipper == null) {
                break missingId;
            }

            // Like the other bindings, the root cast to ConstraintLayout is done only after every
            // lookup and nested bind has succeeded.
            return new OnboardingFlipperBinding((ConstraintLayout) view,
                                                backButton,
                                                nextButton,
                                                onboardingScrollLayout,
                                                onboardingListLayout,
                                                flipper);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(
                view.getResources().getResourceName(
                        id)));
    }

    public static OnboardingFlipperBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {

        // The layout is inflated without attaching. When attachToParent is true, parent is used
        // both for layout params and for addView, and it must not be null.
        View view = inflater.inflate(OnboardingLayouts.EnabledLayout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

}
