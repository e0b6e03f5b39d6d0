/*
 * Wraps a LinearLayout holding a button, a Material text field and its TextInputLayout, and
 * exposes them as final fields. bind finds the three children in the order button, edit text,
 * input layout. The first one that is missing ends the search with a NullPointerException that
 * names it. NudgeInitLayoutBinding.bind calls this on the view found under its includedForm id,
 * and getRoot returns the cast root.
 */
package net.jalvivia.android.one.profile.view.nudge.to.init.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import net.jalvivia.android.one.profile.view.nudge.to.init.NudgeInitViewIds;

public final class NudgeInitFormBinding implements ViewBinding {
    public final Button button;
    public final TextInputEditText editText;
    public final TextInputLayout textInputLayout;
    public final LinearLayout rootView;

    public NudgeInitFormBinding(final LinearLayout rootView, final Button button, final TextInputEditText editText, final TextInputLayout textInputLayout) {
        this.rootView = rootView;
        this.button = button;
        this.editText = editText;
        this.textInputLayout = textInputLayout;
    }

    public static NudgeInitFormBinding bind(final View view) {
        // id always holds the view being looked up, so the error names the missing one
        int id = NudgeInitViewIds.primaryButton;
        final Button button = (Button)ViewBindings.findChildViewById(view, id);
        if (button != null) {
            id = NudgeInitViewIds.editText;
            final TextInputEditText textInputEditText = (TextInputEditText)ViewBindings.findChildViewById(view, id);
            if (textInputEditText != null) {
                id = NudgeInitViewIds.textInputLayout;
                final TextInputLayout textInputLayout = (TextInputLayout)ViewBindings.findChildViewById(view, id);
                if (textInputLayout != null) {
                    return new NudgeInitFormBinding((LinearLayout)view, button, textInputEditText, textInputLayout);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
