/*
 * Binds the single-range layout: inflate builds the view from CriteriaLayouts.range, detached
 * unless asked, and bind then looks up the container, CriteriaRangeView, primary button, toolbar
 * and secondary button in that order. The root must be a ConstraintLayout, and the binding keeps
 * it together with the range view and the three controls. The first view not found stops the
 * lookup and is named in a NullPointerException.
 */
package net.jalvivia.android.criteria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.criteria.CriteriaIds;
import net.jalvivia.android.criteria.CriteriaLayouts;
import net.jalvivia.android.criteria.range.CriteriaRangeView;
import net.jalvivia.android.design.CenteredToolbar;

public final class CriteriaRangeBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final CriteriaRangeView rangeView;
    public final Button primaryButton;
    public final CenteredToolbar toolbar;
    public final Button secondaryButton;

    public CriteriaRangeBinding(ConstraintLayout root, LinearLayout rangeViewContainer, CriteriaRangeView rangeView, ConstraintLayout rootView, Button primaryButton, CenteredToolbar toolbar, Button secondaryButton) {
        this.root = root;
        this.rangeView = rangeView;
        this.primaryButton = primaryButton;
        this.toolbar = toolbar;
        this.secondaryButton = secondaryButton;
    }

    /**
     * Returns a binding only when all five lookups succeed; there is no partial result.
     */
    public static CriteriaRangeBinding bind(View root) {
        int id = CriteriaIds.rangeContainer;
        // The container is read as a plain LinearLayout, unlike the double-range binding, which
        // expects a LinearLayoutCompat under the same CriteriaIds.rangeContainer.
        LinearLayout rangeViewContainer = (LinearLayout) ViewBindings.findChildViewById(root, id);
        if (rangeViewContainer != null) {
            // Looked up only after the container is found, so a missing container is always the
            // one reported.
            id = CriteriaIds.rangeView;
            CriteriaRangeView rangeView = (CriteriaRangeView) ViewBindings.findChildViewById(root, id);
            if (rangeView != null) {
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
                            return new CriteriaRangeBinding(rootView, rangeViewContainer, rangeView, rootView, primaryButton, toolbar, secondaryButton);
                        }
                    }
                }
            }
        }
        // Example: container and range view present but primaryButton absent leaves id at
        // CriteriaIds.primaryButton, whose resource name ends the message.
        String resName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

    public static CriteriaRangeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent may be null only when attachToParent is false; otherwise addView throws. Passing false to
        // inflate keeps the child detached until then.
        View child = inflater.inflate(CriteriaLayouts.range, parent, false);
        if (attachToParent) {
            parent.addView(child);
        }
        // The binding wraps child whether or not it was attached, so getRoot returns the inflated
        // layout, not parent.
        return bind(child);
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
