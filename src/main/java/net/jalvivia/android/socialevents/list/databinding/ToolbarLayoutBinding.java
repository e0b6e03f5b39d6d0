/*
 * Binds a ConstraintLayout toolbar area whose header include is bound as an EmptyStateBinding and
 * whose MaterialToolbar must exist but is not kept.
 */
package net.jalvivia.android.socialevents.list.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import net.jalvivia.android.socialevents.list.ListIds;

public final class ToolbarLayoutBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final EmptyStateBinding header;

    /**
     * The toolbar argument is not stored; only rootView and header are.
     */
    public ToolbarLayoutBinding(ConstraintLayout rootView, EmptyStateBinding header, MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.header = header;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * The header binding is built before the toolbar lookup, so a missing view inside the header
     * is reported ahead of a missing toolbar. If the header include itself is absent, the message
     * names ListIds.header.
     */
    public static ToolbarLayoutBinding bind(View rootView) {
        int id = ListIds.header;
        View headerView = ViewBindings.findChildViewById(rootView, id);
        if (headerView != null) {
            EmptyStateBinding header = EmptyStateBinding.bind(headerView);
            id = ListIds.toolbar;
            MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar != null) {
                return new ToolbarLayoutBinding((ConstraintLayout) rootView, header, toolbar);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
