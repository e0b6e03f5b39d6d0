/*
 * Binds the end-of-stack card: inflate builds the layout unattached and adds it to parent when
 * asked, and the constructor keeps the LinearLayout root and finds its single action button.
 */
package net.jalvivia.android.one.profile.view.swipe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import net.jalvivia.android.one.profile.view.swipe.R;

/** View binding of layout_one_profile_view_swipe_end_of_stack (the end-of-stack card). */
public final class LayoutOneProfileViewSwipeEndOfStackBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final Button actionButton;

    private LayoutOneProfileViewSwipeEndOfStackBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.actionButton = rootView.findViewById(R.id.actionButton);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LayoutOneProfileViewSwipeEndOfStackBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // This follows the same inflate pattern as the swipe screen binding: the root must be a
        // LinearLayout for the cast, and parent must be non-null if attachToParent is true.
        View root = inflater.inflate(R.layout.layout_one_profile_view_swipe_end_of_stack, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new LayoutOneProfileViewSwipeEndOfStackBinding((LinearLayout) root);
    }
}
