/*
 * Wraps a LinearLayout that holds two buttons and gives typed access to them through final fields.
 * bind looks up the primaryButton id and then the secondaryButton id inside the given view. It
 * stops at the first one that is missing and throws a NullPointerException naming it. Only when
 * both are found does it cast the root and build the binding. NudgeInitLayoutBinding.bind calls it
 * on the view it finds under its includedActions id.
 */
package net.jalvivia.android.one.profile.view.nudge.to.init.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.one.profile.view.nudge.to.init.NudgeInitViewIds;

public final class NudgeInitButtonsBinding implements ViewBinding {
    public final Button firstButton;
    public final Button secondButton;
    public final LinearLayout rootView;

    public NudgeInitButtonsBinding(final LinearLayout rootView, final Button firstButton, final Button secondButton) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }

    public static NudgeInitButtonsBinding bind(final View view) {
        // id always holds the view being looked up, so the error names the missing one
        int id = NudgeInitViewIds.primaryButton;
        final Button button = (Button)ViewBindings.findChildViewById(view, id);
        if (button != null) {
            id = NudgeInitViewIds.secondaryButton;
            final Button button2 = (Button)ViewBindings.findChildViewById(view, id);
            if (button2 != null) {
                // The root must itself be a LinearLayout, or this cast throws ClassCastException
                // after both lookups have succeeded.
                return new NudgeInitButtonsBinding((LinearLayout)view, button, button2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
