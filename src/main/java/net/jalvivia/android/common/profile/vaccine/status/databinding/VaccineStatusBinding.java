/*
 * Binds the vaccine status layout to typed views, and offers inflate, which inflates the layout,
 * optionally attaches it to a parent, and then hands it to bind. bind looks up the icon first and
 * then the status text. If either is missing, it throws an exception naming the missing id. The
 * icon is required but not stored; only the root and the status text are kept.
 */
package net.jalvivia.android.common.profile.vaccine.status.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the vaccine status layout.
 */
public final class VaccineStatusBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView statusView;

    public VaccineStatusBinding(
            ConstraintLayout rootView,
            ImageView iconView,
            TextView statusView
    ) {
        this. rootView = rootView;
        this. statusView = statusView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static VaccineStatusBinding bind(View view) {
        int id;
        // The icon is searched first, so when both views are missing the error names the icon's
        // id.
        id = net.jalvivia.android.common.profile.vaccine.status.VaccineStatusViewIds.iconViewId;
        ImageView iconView = ViewBindings.findChildViewById(view, id);
        if (iconView != null) {
            id = net.jalvivia.android.common.profile.vaccine.status.VaccineStatusViewIds.statusViewId;
            TextView statusView = ViewBindings.findChildViewById(view, id);
            if (statusView != null) {
                return  new VaccineStatusBinding((ConstraintLayout) view, iconView, statusView);
            }
        }
        // Reached only when a lookup returned null; id then holds the id of the view that was not
        // found.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    public static VaccineStatusBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent

    ) {
        View view;
        // Passing false makes inflate return the layout root itself rather than the parent, which
        // bind needs for its ConstraintLayout cast; attaching is then done by hand, and parent
        // must be non-null when attachToParent is true.
        view = inflater.inflate(net.jalvivia.android.common.profile.vaccine.status.VaccineStatusLayoutIds.layoutId, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
