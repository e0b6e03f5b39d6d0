/*
 * Binds the actions section of the profile card, whose root is a ConstraintLayout, to its title,
 * subtitle and floating action button. bind finds these three children by their CardViewIds
 * constants in a fixed order and throws a NullPointerException naming the first absent id. There
 * is no inflate method here, so the class binds a view that is already inflated;
 * ProfileCardViewBinding.bind calls it on the view it finds under CardViewIds.actionsId.
 */
package net.jalvivia.android.profile.full.card.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import net.jalvivia.android.profile.full.card.CardViewIds;

public final class ProfileCardActionsBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final TextView title;

    public final FloatingActionButton actionButton;

    public final TextView subtitle;

    public ProfileCardActionsBinding(ConstraintLayout root, TextView title, FloatingActionButton actionButton, TextView subtitle) {
        this.root = root;
        this.title = title;
        this.actionButton = actionButton;
        this.subtitle = subtitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static ProfileCardActionsBinding bind(View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        missingId: {
            id = CardViewIds.titleId;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = CardViewIds.actionButtonId;
            FloatingActionButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }
            id = CardViewIds.subtitleId;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }
            // The root is cast only after all three lookups succeed. A root of the wrong type that
            // still has every child therefore throws ClassCastException here, not the missing-view
            // error.
            return new ProfileCardActionsBinding((ConstraintLayout) rootView, title, actionButton, subtitle);
        }
        // For example, with the title and action button present but no subtitle, id holds
        // CardViewIds.subtitleId when control reaches this line.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
