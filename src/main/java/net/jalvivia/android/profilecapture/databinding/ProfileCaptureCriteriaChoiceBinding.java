/*
 * Wraps a layout whose only checked child is a CriteriaChoiceView under a ConstraintLayout root.
 * inflate builds the layout and hands it to bind. bind returns a binding holding that view and the
 * root, or throws with the missing ID's resource name.
 */
package net.jalvivia.android.profilecapture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.criteria.choice.CriteriaChoiceView;
import net.jalvivia.android.profilecapture.ProfileCaptureIds;
import net.jalvivia.android.profilecapture.ProfileCaptureLayouts;

public final class ProfileCaptureCriteriaChoiceBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final CriteriaChoiceView criteriaChoice;

    public ProfileCaptureCriteriaChoiceBinding(ConstraintLayout rootView, CriteriaChoiceView criteriaChoice) {
        this.rootView = rootView;
        this.criteriaChoice = criteriaChoice;
    }

    public static ProfileCaptureCriteriaChoiceBinding bind(View view) {
        int i = ProfileCaptureIds.criteriaChoice;
        // Only descendants of view are searched, so the root itself cannot satisfy this ID; view
        // must also be a ConstraintLayout or the cast below throws.
        CriteriaChoiceView criteriaChoice = ViewBindings.findChildViewById(view, i);
        if (criteriaChoice != null)
            return new ProfileCaptureCriteriaChoiceBinding((ConstraintLayout)view, criteriaChoice);
        String missingId = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ProfileCaptureCriteriaChoiceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(ProfileCaptureLayouts.criteriaChoiceLayout, parent, false);
        // With attachToParent true, parent must be non-null, and the root is added to it before
        // bind checks its content.
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
