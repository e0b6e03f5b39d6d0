/*
 * Binds a ConstraintLayout that holds a close button, an image, apply and reset buttons and a
 * title. The layout can be inflated from FilterHomeLayouts.alertNotSavedLayout, or the binding can
 * be attached to an existing view through bind. inflate always finishes by calling bind, so both
 * paths check the same five required children.
 */
package net.jalvivia.android.contact.filter.home.databinding;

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

import net.jalvivia.android.contact.filter.home.FilterHomeIds;
import net.jalvivia.android.contact.filter.home.FilterHomeLayouts;

public final class FilterHomeBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final Button applyButton;

    public final ImageButton closeButton;

    public final Button resetButton;

    public final TextView titleView;

    /**
     * The imageView argument is required by bind but is not stored in any field.
     */
    public FilterHomeBinding(ConstraintLayout root, ImageButton closeButton, ImageView imageView, Button applyButton, Button resetButton, TextView titleView) {
        this.root = root;
        this.applyButton = applyButton;
        this.closeButton = closeButton;
        this.resetButton = resetButton;
        this.titleView = titleView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * Checks the five children in the order closeButton, imageView, applyButton, resetButton,
     * titleView, and stops at the first null.
     */
    public static FilterHomeBinding bind(View rootView) {
        int i = FilterHomeIds.closeButton;
        ImageButton closeButton = (ImageButton) ViewBindings.findChildViewById(rootView, i);
        if (closeButton != null) {
            i = FilterHomeIds.imageView;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, i);
            if (imageView != null) {
                i = FilterHomeIds.applyButton;
                Button applyButton = (Button) ViewBindings.findChildViewById(rootView, i);
                if (applyButton != null) {
                    i = FilterHomeIds.resetButton;
                    Button resetButton = (Button) ViewBindings.findChildViewById(rootView, i);
                    if (resetButton != null) {
                        i = FilterHomeIds.titleView;
                        TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, i);
                        if (titleView != null) {
                            // The root is cast to ConstraintLayout only once all lookups succeed.
                            return new FilterHomeBinding((ConstraintLayout) rootView, closeButton, imageView, applyButton, resetButton, titleView);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    /**
     * Inflates the layout without attaching it, then adds the view to parent by hand when
     * attachToParent is true. A null parent with attachToParent set to true throws a
     * NullPointerException at addView.
     */
    public static FilterHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates FilterHomeLayouts.alertNotSavedLayout. Passing parent with false still lets the
        // inflater use parent's layout params while leaving the attaching to the next step.
        View root = inflater.inflate(FilterHomeLayouts.alertNotSavedLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
