/*
 * Holds the onboarding start screen's views: a ConstraintLayout root with close and continue
 * buttons, a title, an illustration and a subtitle. inflate inflates OnboardingLayouts.StartLayout
 * and hands the result to bind. bind checks the five children in a fixed order and throws on the
 * first one missing. Any change to the layout's ids has to be mirrored in bind's lookups and in
 * the constructor's arguments.
 */
package net.jalvivia.android.call.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.call.onboarding.OnboardingIds;
import net.jalvivia.android.call.onboarding.OnboardingLayouts;

public final class OnboardingActivityBinding implements ViewBinding {

    public final ConstraintLayout root;
    public final ImageButton closeButton;
    public final Button continueButton;
    public final TextView titleText;
    public final ImageView illustration;
    public final TextView subtitleText;

    public OnboardingActivityBinding(ConstraintLayout root,
                                     ImageButton closeButton,
                                     Button continueButton,
                                     TextView titleText,
                                     ImageView illustration,
                                     TextView subtitleText) {
        this.root = root;
        this.closeButton = closeButton;
        this.continueButton = continueButton;
        this.titleText = titleText;
        this.illustration = illustration;
        this.subtitleText = subtitleText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * The local id always holds the id of the lookup in progress. A null result jumps past the
     * labeled block to the throw, which reports that id. Found views are only returned from inside
     * the block. For example, if titleText is missing, closeButton and continueButton were found,
     * id holds OnboardingIds.titleText, and illustration and subtitleText are never searched.
     */
    public static OnboardingActivityBinding bind(View view) {
        int id;
        missingId:
        {
            id = OnboardingIds.closeButton;
            ImageButton closeButton = ViewBindings.findChildViewById(view, id);
            if (closeButton == null) {
                break missingId;
            }

            id = OnboardingIds.continueButton;
            Button continueButton = ViewBindings.findChildViewById(view, id);
            if (continueButton == null) {
                break missingId;
            }

            id = OnboardingIds.titleText;
            TextView titleText = ViewBindings.findChildViewById(view, id);
            if (titleText == null) {
                break missingId;
            }

            id = OnboardingIds.illustration;
            ImageView illustration = ViewBindings.findChildViewById(view, id);
            if (illustration == null) {
                break missingId;
            }

            id = OnboardingIds.subtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(view, id);
            if (subtitleText == null) {
                break missingId;
            }

            // The cast to ConstraintLayout happens only after every lookup succeeds. A wrong root
            // type with all children present throws ClassCastException here.
            return new OnboardingActivityBinding((ConstraintLayout) view,
                                                 closeButton,
                                                 continueButton,
                                                 titleText,
                                                 illustration,
                                                 subtitleText);
        }
        // getResourceName converts the stored id into a readable resource name for the message, or
        // throws Resources.NotFoundException if the id is unknown.
        throw new NullPointerException("Missing required view with ID: ".concat(
                view.getResources().getResourceName(
                        id)));
    }

    public static OnboardingActivityBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {

        // The view is inflated unattached and added to parent only when attachToParent is true.
        // bind runs afterwards, so a failing bind still leaves the view added.
        View view = inflater.inflate(OnboardingLayouts.StartLayout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

}
