/*
 * Binds an existing header view to typed fields after checking that its fragment placeholder and
 * EmptyHeaderView children exist. It has no inflate method; FragmentVisitsReceivedListBinding.bind
 * calls bind on the header view it finds, and getRoot returns that header's ConstraintLayout.
 */
package net.jalvivia.android.activities.list.visits.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.activities.empty.feed.EmptyHeaderView;
import net.jalvivia.android.activities.list.visits.VisitsViewIds;

public final class VisitsEmptyHeaderBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final EmptyHeaderView emptyHeader;

    public VisitsEmptyHeaderBinding(ConstraintLayout rootId, FragmentContainerView emptyHeaderFragmentPlaceholder,
            EmptyHeaderView emptyHeader) {
        this.root = rootId;
        this.emptyHeader = emptyHeader;
    }

    @NonNull
    public static VisitsEmptyHeaderBinding bind(@NonNull View rootView) {
        // The placeholder is checked first, then the header view, so when both are missing the
        // message names the placeholder.
        int id = VisitsViewIds.emptyHeaderFragmentPlaceholder;
        FragmentContainerView emptyHeaderFragmentPlaceholder = ViewBindings.findChildViewById(rootView, id);
        if (emptyHeaderFragmentPlaceholder != null) {
            id = VisitsViewIds.emptyHeaderView;
            EmptyHeaderView emptyHeader = ViewBindings.findChildViewById(rootView, id);
            if (emptyHeader != null) {
                // Throws ClassCastException if the passed view is not a ConstraintLayout.
                return new VisitsEmptyHeaderBinding((ConstraintLayout) rootView, emptyHeaderFragmentPlaceholder, emptyHeader);
            }
        }
        // id holds whichever of the two lookups failed, and its resource name goes into the
        // message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
