/*
 * Binds the profile card, a CardView, by combining two nested bindings, for the full content and
 * for the actions section, with an error view and a ViewFlipper. inflate expands
 * ProfileCardLayout.layoutId and passes the result to bind. bind locates each child by its
 * CardViewIds constant and delegates at once to the nested bind methods for the two sections. The
 * first missing view anywhere in this tree raises a NullPointerException naming its id.
 */
package net.jalvivia.android.profile.full.card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.design.ErrorView;
import net.jalvivia.android.profile.full.card.CardViewIds;
import net.jalvivia.android.profile.full.card.ProfileCardLayout;

public final class ProfileCardViewBinding implements ViewBinding {

    public final CardView root;

    public final ProfileFullContentBinding contentBinding;
    public final ProfileCardActionsBinding actionsBinding;
    public final ErrorView errorView;
    public final ViewFlipper flipper;

    public ProfileCardViewBinding(CardView root, ProfileFullContentBinding contentBinding,
        ProfileCardActionsBinding actionsBinding, ErrorView errorView, ViewFlipper flipper) {
        this.root = root;
        this.contentBinding = contentBinding;
        this.actionsBinding = actionsBinding;
        this.errorView = errorView;
        this.flipper = flipper;
    }

    @Override
    public CardView getRoot() {
        return root;
    }

    /**
     * Checks run in the order content, actions, error view, flipper, and each nested bind runs
     * before the next outer lookup.
     */
    public static ProfileCardViewBinding bind(View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        missingId: {
            id = CardViewIds.contentId;
            View contentId = ViewBindings.findChildViewById(rootView, id);
            if (contentId == null) {
                break missingId;
            }
            // Binding the content subtree here, before the later lookups, means a view missing
            // inside it throws from ProfileFullContentBinding.bind with that inner id. In that
            // case the actions, errorView and flipper are never checked.
            ProfileFullContentBinding contentBinding = ProfileFullContentBinding.bind(contentId);
            id = CardViewIds.actionsId;
            View actionsId = ViewBindings.findChildViewById(rootView, id);
            if (actionsId == null) {
                break missingId;
            }
            // As with the content, a child missing under the actions view throws from
            // ProfileCardActionsBinding.bind, naming a CardViewIds id of that section.
            ProfileCardActionsBinding actionsBinding = ProfileCardActionsBinding.bind(actionsId);
            id = CardViewIds.errorViewId;
            ErrorView errorView = ViewBindings.findChildViewById(rootView, id);
            if (errorView == null) {
                break missingId;
            }
            // This flipper is found under cardFlipperId and is held in a separate field from
            // contentBinding.flipper, which bind looks up under CardViewIds.flipperId.
            id = CardViewIds.cardFlipperId;
            ViewFlipper flipper = ViewBindings.findChildViewById(rootView, id);
            if (flipper == null) {
                break missingId;
            }
            // The CardView cast runs last, only after every direct child and both nested bindings
            // have been found.
            return new ProfileCardViewBinding((CardView) rootView, contentBinding, actionsBinding, errorView, flipper);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ProfileCardViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
        boolean attachToParent) {
        // As in the other inflate methods, the layout is inflated with attachToRoot false and then
        // attached with addView. parent must therefore be non-null when attachToParent is true.
        View root = inflater.inflate(ProfileCardLayout.layoutId, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ProfileCardViewBinding.bind(root);
    }

}
