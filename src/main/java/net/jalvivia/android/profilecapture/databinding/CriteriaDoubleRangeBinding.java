/*
 * Binds the inflated criteriaDoubleRange layout to typed fields. inflate builds the view tree from
 * ProfileCaptureLayouts.criteriaDoubleRange and hands it to bind. bind looks up the
 * CriteriaDoubleRangeView and the guideline by id, and fails fast if either is absent. The root
 * view must be a ConstraintLayout, because bind casts it without checking.
 */
package net.jalvivia.android.profilecapture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.criteria.range.CriteriaDoubleRangeView;
import net.jalvivia.android.profilecapture.ProfileCaptureIds;
import net.jalvivia.android.profilecapture.ProfileCaptureLayouts;

public final class CriteriaDoubleRangeBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final CriteriaDoubleRangeView rangeView;

    public CriteriaDoubleRangeBinding(ConstraintLayout root, CriteriaDoubleRangeView rangeView, Guideline guideline) {
        this.root = root;
        this.rangeView = rangeView;
    }

    /**
     * The lookups run in order, range view first and then guideline; the guideline is only
     * searched for when the range view was found.
     */
    public static CriteriaDoubleRangeBinding bind(View view) {
        int id = ProfileCaptureIds.criteriaDoubleRange;
        CriteriaDoubleRangeView rangeView = ViewBindings.findChildViewById(view, id);
        if (rangeView != null) {
            id = ProfileCaptureIds.guideline;
            Guideline guideline = ViewBindings.findChildViewById(view, id);
            if (guideline != null) {
                return new CriteriaDoubleRangeBinding((ConstraintLayout) view, rangeView, guideline);
            }
        }
        // id still holds whichever lookup failed, so the message names the missing view:
        // criteriaDoubleRange if the range view was absent, guideline otherwise.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static CriteriaDoubleRangeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false returns the layout root itself rather than the
        // parent, which bind needs; attaching is then done by hand.
        View view = inflater.inflate(ProfileCaptureLayouts.criteriaDoubleRange, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
