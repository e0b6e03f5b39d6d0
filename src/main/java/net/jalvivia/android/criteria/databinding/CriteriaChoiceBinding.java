/*
 * Binds the choice layout to typed fields: inflate builds the view tree from
 * CriteriaLayouts.choice, attaches it only on request, and hands the new root to bind. bind looks
 * up the choice view, primary button, toolbar and secondary button by id under that root. Either
 * all four are found and one binding holds them with the root, or bind throws a
 * NullPointerException naming the first missing id. The root must be a ConstraintLayout.
 */
package net.jalvivia.android.criteria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.criteria.choice.CriteriaChoiceView;
import net.jalvivia.android.criteria.CriteriaIds;
import net.jalvivia.android.criteria.CriteriaLayouts;
import net.jalvivia.android.design.CenteredToolbar;

public final class CriteriaChoiceBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final CriteriaChoiceView choiceView;
    public final Button primaryButton;
    public final CenteredToolbar toolbar;
    public final Button secondaryButton;

    public CriteriaChoiceBinding(ConstraintLayout root, CriteriaChoiceView choiceView, ConstraintLayout rootView, Button primaryButton, CenteredToolbar toolbar, Button secondaryButton) {
        this.root = root;
        this.choiceView = choiceView;
        this.primaryButton = primaryButton;
        this.toolbar = toolbar;
        this.secondaryButton = secondaryButton;
    }

    public static CriteriaChoiceBinding bind(View root) {
        // id always holds the last id tried, so when a lookup returns null the error after the
        // nested checks names exactly that view; e.g. a missing toolbar leaves id at
        // CriteriaIds.toolbar.
        int id = CriteriaIds.choiceView;
        CriteriaChoiceView choiceView = (CriteriaChoiceView) ViewBindings.findChildViewById(root, id);
        if (choiceView != null) {
            // The cast runs only after choiceView is found, so a root that is not a
            // ConstraintLayout throws ClassCastException here, while a missing choiceView is
            // reported first as NullPointerException.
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
                        return new CriteriaChoiceBinding(rootView, choiceView, rootView, primaryButton, toolbar, secondaryButton);
                    }
                }
            }
        }
        // Reached only when some lookup returned null; the resource name of that id becomes the
        // NullPointerException message.
        String resName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

    public static CriteriaChoiceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false, so parent only supplies layout params. The child is
        // added by hand only when attachToParent is true. A null parent with attachToParent true throws
        // NullPointerException.
        View child = inflater.inflate(CriteriaLayouts.choice, parent, false);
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
