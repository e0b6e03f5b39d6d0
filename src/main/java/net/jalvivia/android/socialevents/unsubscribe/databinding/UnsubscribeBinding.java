/*
 * Gives typed access to a layout rooted in a ConstraintLayout that holds confirm and cancel
 * buttons, title and body text and a CenteredToolbar. inflate inflates UnsubscribeLayoutIds.layout
 * without attaching it, adds it to parent if asked, and passes it to bind. bind resolves each
 * child by its UnsubscribeViewIds constant and either returns a binding with all five children set
 * or throws with the name of the first missing ID.
 */
package net.jalvivia.android.socialevents.unsubscribe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.design.CenteredToolbar;
import net.jalvivia.android.socialevents.unsubscribe.UnsubscribeLayoutIds;
import net.jalvivia.android.socialevents.unsubscribe.UnsubscribeViewIds;

public final class UnsubscribeBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final TextView bodyText;

    public final Button cancelButton;

    public final Button confirmButton;

    public final TextView titleText;

    public final CenteredToolbar toolbar;

    /**
     * Stores the views as given with no checks; only bind guarantees they are non-null.
     */
    public UnsubscribeBinding(
        ConstraintLayout root,
        Button confirmButton,
        Button cancelButton,
        TextView titleText,
        TextView bodyText,
        CenteredToolbar toolbar
    ) {
        this.root = root;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.titleText = titleText;
        this.bodyText = bodyText;
        this.toolbar = toolbar;
    }

    /**
     * Lookup order is confirmButton, cancelButton, titleText, bodyText, toolbar; for example, if
     * only toolbar is absent, the first four checks pass, id is UnsubscribeViewIds.toolbar at the
     * throw, and the message names that resource. The view passed in must be a ConstraintLayout,
     * since it is cast when the binding is built.
     */
    public static UnsubscribeBinding bind(View view) {
        int id = UnsubscribeViewIds.confirmButton;
        Button confirmButton = (Button) ViewBindings.findChildViewById(view, id);
        if (confirmButton != null) {
            id = UnsubscribeViewIds.cancelButton;
            Button cancelButton = (Button) ViewBindings.findChildViewById(view, id);
            if (cancelButton != null) {
                id = UnsubscribeViewIds.titleText;
                TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
                if (titleText != null) {
                    id = UnsubscribeViewIds.bodyText;
                    TextView bodyText = (TextView) ViewBindings.findChildViewById(view, id);
                    if (bodyText != null) {
                        id = UnsubscribeViewIds.toolbar;
                        CenteredToolbar toolbar = (CenteredToolbar) ViewBindings.findChildViewById(view, id);
                        if (toolbar != null) {
                            return new UnsubscribeBinding(
                                (ConstraintLayout) view,
                                confirmButton,
                                cancelButton,
                                titleText,
                                bodyText,
                                toolbar);
                        }
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static UnsubscribeBinding inflate(
        LayoutInflater inflater,
        ViewGroup parent,
        boolean attachToParent
    ) {
        // Inflated unattached so the result is the ConstraintLayout itself; parent must be
        // non-null when attachToParent is true, and bind runs after the view is added.
        View root = inflater.inflate(UnsubscribeLayoutIds.layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

}
