/*
 * Looks up the child views of the thread onboarding layout by ID and wraps them in a ViewBinding.
 * bind checks four children in a fixed order (button, title, icon, subtitle) and throws on the
 * first one that is absent; inflate builds the layout and then delegates to bind. Only the button
 * and the root ConstraintLayout become fields; the title, icon and subtitle views must exist for
 * bind to succeed but are not kept by the constructor.
 */
package net.jalvivia.android.inbox.onboarding.mm.to.thread.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.inbox.onboarding.mm.to.thread.ThreadOnboardingLayout;
import net.jalvivia.android.inbox.onboarding.mm.to.thread.ThreadOnboardingViewIds;

public final class ThreadOnboardingBinding implements ViewBinding {
    public final Button button;
    public final ConstraintLayout root;

    public ThreadOnboardingBinding(ConstraintLayout constraintLayout, Button button, TextView textView, ImageView imageView, TextView textView2) {
        this.root = constraintLayout;
        this.button = button;
    }

    /**
     * Each nested check reassigns i before its lookup, so when one fails i still holds the ID of
     * the missing view and the exception can name it. The root cast to ConstraintLayout comes only
     * after all four children are found and throws ClassCastException if the view is another type.
     */
    public static ThreadOnboardingBinding bind(View view) {
        int i = ThreadOnboardingViewIds.button;
        Button button = (Button) ViewBindings.findChildViewById(view, i);
        if (button != null) {
            i = ThreadOnboardingViewIds.title;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                i = ThreadOnboardingViewIds.icon;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                if (imageView != null) {
                    i = ThreadOnboardingViewIds.subtitle;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView2 != null) {
                        return new ThreadOnboardingBinding((ConstraintLayout) view, button, textView, imageView, textView2);
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the ID left in i into
        // the resource name shown in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Inflates detached so the parent's layout params still apply, then adds to viewGroup only
     * when attachToParent is true; viewGroup must then be non-null.
     */
    public static ThreadOnboardingBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(ThreadOnboardingLayout.layout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // bind runs whether or not the view was attached, so a missing child surfaces here at
        // inflate time rather than later.
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
