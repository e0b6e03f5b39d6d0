/*
 * Binds a ConstraintLayout root that must contain a ConstraintLayout Group child; HubCardBinding
 * uses it for its included content.
 */
package net.jalvivia.android.search.hub.databinding;

import android.view.View;

public final class HubGroupBinding implements androidx.viewbinding.ViewBinding {

    public final androidx.constraintlayout.widget.ConstraintLayout rootView;

    public HubGroupBinding(
            androidx.constraintlayout.widget.ConstraintLayout rootView,
            androidx.constraintlayout.widget.ConstraintLayout container,
            androidx.constraintlayout.widget.Group hubIdGroup) {
        this.rootView = rootView;
    }

    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    public static HubGroupBinding bind(View rootView) {
        int id;
        missingId: {
            // The root is cast first, so a root of another class throws ClassCastException before
            // any ID is checked; this cast value is passed again as the container argument.
            androidx.constraintlayout.widget.ConstraintLayout container = (androidx.constraintlayout.widget.ConstraintLayout) rootView;

            id = net.jalvivia.android.search.hub.HubViewIds.hubIdGroup;
            androidx.constraintlayout.widget.Group hubIdGroup = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (hubIdGroup == null) {
                break missingId;
            }

            return new HubGroupBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, container, hubIdGroup);
        }
        // Reached only when the group lookup returned null, so the message always names
        // hubIdGroup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
