/*
 * Binds the double-range layout: inflate builds it from CriteriaLayouts.doubleRange and passes the
 * new root to bind. bind checks, in order, the range container, the double range view, the primary
 * button, the toolbar and the secondary button. All five must exist under a ConstraintLayout root.
 * The binding exposes the root, the range view and the three controls, and any missing view aborts
 * with a NullPointerException naming its id.
 */
package net.jalvivia.android.criteria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.criteria.CriteriaIds;
import net.jalvivia.android.criteria.CriteriaLayouts;
import net.jalvivia.android.criteria.range.CriteriaDoubleRangeView;
import net.jalvivia.android.design.CenteredToolbar;

public final class CriteriaDoubleRangeBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final CriteriaDoubleRangeView rangeView;
    public final Button primaryButton;
    public final CenteredToolbar toolbar;
    public final Button secondaryButton;

    public CriteriaDoubleRangeBinding(ConstraintLayout root, LinearLayoutCompat rangeViewContainer, CriteriaDoubleRangeView rangeView, ConstraintLayout rootView, Button primaryButton, CenteredToolbar toolbar, Button secondaryButton) {
        this.root = root;
        this.rangeView = rangeView;
        this.primaryButton = primaryButton;
        this.toolbar = toolbar;
        this.secondaryButton = secondaryButton;
    }

    public static CriteriaDoubleRangeBinding bind(View root) {
        // Checking starts with the container, so a layout lacking both the container and the range
        // view reports the container's id, not the range view's.
        int id = CriteriaIds.rangeContainer;
        // The view under this id must be a LinearLayoutCompat, or the cast throws
        // ClassCastException before any null check; a null result casts without error.
        LinearLayoutCompat rangeViewContainer = (LinearLayoutCompat) ViewBindings.findChildViewById(root, id);
        if (rangeViewContainer != null) {
            id = CriteriaIds.doubleRangeView;
            CriteriaDoubleRangeView rangeView = (CriteriaDoubleRangeView) ViewBindings.findChildViewById(root, id);
            if (rangeView != null) {
                // Cast only after the two range views are found, so a wrong root type is reported
                // only when they exist.
                ConstraintLayout rootView = (ConstraintLayout) root;
                id = CriteriaIds.primaryButton;
                Button primaryButton = (Button) ViewBindings.findChildViewById(root, id);
                if (primaryButton != null) {
                    id = CriteriaIds.toolbar;
                    CenteredToolbar toolbar = (CenteredToolbar) ViewBindings.findChildViewById(root, id);
                    if (toolbar != null) {
                        id = CriteriaIds.secondaryButton;
                        Button secondaryButton = (Button) ViewBindings.findChildViewById(root, id);
                        if (secondaryButton != null) {
                            return new CriteriaDoubleRangeBinding(rootView, rangeViewContainer, rangeView, rootView, primaryButton, toolbar, secondaryButton);
                        }
                    }
                }
            }
        }
        // id still holds the id of the failing lookup; e.g. if only the secondary button is
        // missing, it is CriteriaIds.secondaryButton.
        String resName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

    public static CriteriaDoubleRangeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Not attached during inflation; parent gives layout params only. addView runs only when
        // attachToParent is true, so the same binding also serves detached use.
        View child = inflater.inflate(CriteriaLayouts.doubleRange, parent, false);
        if (attachToParent) {
            parent.addView(child);
        }
        return bind(child);
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
