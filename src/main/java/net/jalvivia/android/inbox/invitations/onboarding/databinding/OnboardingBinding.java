/*
 * Binds the onboarding layout, a ConstraintLayout root with a close button, an image and two text
 * views, and can inflate that layout first. inflate creates the view tree from
 * OnboardingLayoutId.layoutId, optionally adds it to a parent, then hands it to bind. bind looks
 * up the four children in order and throws on the first one missing. The resulting binding exposes
 * the root, the close button and one text view as final fields.
 */
package net.jalvivia.android.inbox.invitations.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.inbox.invitations.onboarding.OnboardingLayoutId;
import net.jalvivia.android.inbox.invitations.onboarding.OnboardingViewIds;

public final class OnboardingBinding implements ViewBinding {

    public final ConstraintLayout rootLayout;

    public final ImageButton closeButton;

    public final TextView titleView;

    public OnboardingBinding(ConstraintLayout constraintLayout, ImageButton imageButton, ImageView imageView2, TextView textView, TextView textView2) {
        this.rootLayout = constraintLayout;
        this.closeButton = imageButton;
        this.titleView = textView2;
    }

    /**
     * Requires view to be a ConstraintLayout holding all four IDs; id tracks the current lookup,
     * so the exception names the first absent child.
     */
    public static OnboardingBinding bind(View view) {
        int id = OnboardingViewIds.closeButtonId;
        ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(view, id);
        if (imageButton != null) {
            id = OnboardingViewIds.imageId;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView2 != null) {
                id = OnboardingViewIds.titleId;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    id = OnboardingViewIds.descriptionId;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView2 != null) {
                        return new OnboardingBinding((ConstraintLayout) view, imageButton, imageView2, textView, textView2);
                    }
                }
            }
        }
        // getResourceName converts the failing ID into a readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflating with viewGroup but without attaching returns the new root, sized from the parent's
     * layout params. When attachToParent is true, viewGroup must be non-null. The view is added before bind
     * runs, so a missing child throws after it is already attached.
     */
    public static OnboardingBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Passing false keeps the inflater from attaching the view, so attachment happens only
        // through the explicit addView below.
        View inflate = layoutInflater.inflate(OnboardingLayoutId.layoutId, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Returns the ConstraintLayout that bind received.
     */
    @Override
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }
}
