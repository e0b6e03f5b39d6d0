/*
 * Maps a button layout's root ConstraintLayout onto typed fields, and inflate creates that layout
 * from buttonLayout before binding it. bind requires four children, an action button, an icon, a
 * title and a description, and looks them up in that order with nested null checks. The binding
 * exposes only the root and the action button. If any child is missing, bind throws a
 * NullPointerException that names the resource it failed to find.
 */
package net.jalvivia.android.one.profile.view.swipe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.one.profile.view.swipe.SwipeLayouts;
import net.jalvivia.android.one.profile.view.swipe.SwipeViewIds;

public final class SwipeButtonBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final Button actionButton;

    /**
     * Receives all four checked views but keeps only the root and the button as fields.
     */
    public SwipeButtonBinding(
            ConstraintLayout rootView,
            Button button,
            ImageView imageView,
            TextView textView,
            TextView textView2
    ) {
        this.rootView = rootView;
        this.actionButton = button;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static SwipeButtonBinding bind(View rootView) {
        // id is updated before each lookup, so the exception at the end reports the first view
        // that was absent.
        int id = SwipeViewIds.actionButtonId;
        View actionButtonView = ViewBindings.findChildViewById(rootView, id);
        if (actionButtonView != null) {
            // The cast follows the null check, so a non-Button view here throws
            // ClassCastException.
            Button actionButton = (Button) actionButtonView;
            id = SwipeViewIds.iconImageId;
            ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
            if (iconImageView != null) {
                id = SwipeViewIds.titleId;
                TextView titleView = ViewBindings.findChildViewById(rootView, id);
                if (titleView != null) {
                    id = SwipeViewIds.descriptionId;
                    TextView descriptionView = ViewBindings.findChildViewById(rootView, id);
                    if (descriptionView != null) {
                        return new SwipeButtonBinding(
                                (ConstraintLayout) rootView,
                                actionButton,
                                iconImageView,
                                titleView,
                                descriptionView
                        );
                    }
                }
            }
        }
        // The message is built from the resource name of the last ID assigned, which is the
        // missing one.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static SwipeButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        int layoutId = SwipeLayouts.buttonLayout;
        // With attachToRoot false, the returned view is the layout root that bind expects, not the
        // parent.
        View root = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }
}
