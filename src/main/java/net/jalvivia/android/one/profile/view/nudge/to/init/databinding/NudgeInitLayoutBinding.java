/*
 * Binds a ConstraintLayout root by finding eight children in a fixed order and wrapping two of
 * them, the included form and actions, in their own bindings. inflate builds the view from the
 * nudgeInitLayout resource and hands it to bind. bind returns the binding only when every lookup
 * succeeds and otherwise throws a NullPointerException naming the first missing id. The nested
 * binds run in the middle of the chain, so a view missing inside an included layout is reported by
 * that nested bind rather than by this one.
 */
package net.jalvivia.android.one.profile.view.nudge.to.init.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.design.CenteredToolbar;
import net.jalvivia.android.one.profile.view.nudge.to.init.NudgeInitLayoutIds;
import net.jalvivia.android.one.profile.view.nudge.to.init.NudgeInitViewIds;
import net.jalvivia.android.rounded.avatar.RoundedAvatarLayout;

public final class NudgeInitLayoutBinding implements ViewBinding {
    public final ImageView avatarImage;
    /**
     * These nested bindings are built by NudgeInitButtonsBinding.bind and
     * NudgeInitFormBinding.bind on the included roots, so their buttons and text field are reached
     * through these objects.
     */
    public final NudgeInitButtonsBinding includedActions;
    public final NudgeInitFormBinding includedForm;
    public final TextView nameText;
    public final ViewFlipper flipper;
    public final ConstraintLayout rootView;
    public final TextView subtitleText;
    public final CenteredToolbar toolbar;

    /**
     * roundedAvatarLayout and imageView are accepted so bind can pass on what it found, but no
     * field stores them.
     */
    public NudgeInitLayoutBinding(final ConstraintLayout rootView, final RoundedAvatarLayout roundedAvatarLayout, final ImageView imageView, final ImageView avatarImage, final TextView nameText, final NudgeInitFormBinding includedForm, final NudgeInitButtonsBinding includedActions, final TextView subtitleText, final CenteredToolbar toolbar, final ViewFlipper flipper) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.includedForm = includedForm;
        this.includedActions = includedActions;
        this.subtitleText = subtitleText;
        this.toolbar = toolbar;
        this.flipper = flipper;
    }

    public static NudgeInitLayoutBinding bind(final View view) {
        // id always holds the view being looked up, so the error names the missing one
        int id = NudgeInitViewIds.avatarLayout;
        final RoundedAvatarLayout roundedAvatarLayout = (RoundedAvatarLayout)ViewBindings.findChildViewById(view, id);
        if (roundedAvatarLayout != null) {
            id = NudgeInitViewIds.image;
            final ImageView imageView = (ImageView)ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                id = NudgeInitViewIds.avatarImage;
                final ImageView imageView2 = (ImageView)ViewBindings.findChildViewById(view, id);
                if (imageView2 != null) {
                    id = NudgeInitViewIds.nameText;
                    final TextView textView = (TextView)ViewBindings.findChildViewById(view, id);
                    if (textView != null) {
                        id = NudgeInitViewIds.includedForm;
                        final View formView = ViewBindings.findChildViewById(view, id);
                        if (formView != null) {
                            // If a view inside the included form is missing,
                            // NudgeInitFormBinding.bind throws with its own id before the
                            // remaining outer lookups run.
                            final NudgeInitFormBinding includedForm = NudgeInitFormBinding.bind(formView);
                            id = NudgeInitViewIds.includedActions;
                            final View actionsView = ViewBindings.findChildViewById(view, id);
                            if (actionsView != null) {
                                final NudgeInitButtonsBinding includedActions = NudgeInitButtonsBinding.bind(actionsView);
                                id = NudgeInitViewIds.subtitleText;
                                final TextView textView2 = (TextView)ViewBindings.findChildViewById(view, id);
                                if (textView2 != null) {
                                    id = NudgeInitViewIds.toolbar;
                                    final CenteredToolbar centeredToolbar = (CenteredToolbar)ViewBindings.findChildViewById(view, id);
                                    if (centeredToolbar != null) {
                                        id = NudgeInitViewIds.flipper;
                                        final ViewFlipper viewFlipper = (ViewFlipper)ViewBindings.findChildViewById(view, id);
                                        if (viewFlipper != null) {
                                            // The root is cast to ConstraintLayout only here,
                                            // after all eight lookups have succeeded.
                                            return new NudgeInitLayoutBinding((ConstraintLayout)view, roundedAvatarLayout, imageView, imageView2, textView, includedForm, includedActions, textView2, centeredToolbar, viewFlipper);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static NudgeInitLayoutBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        // Passing viewGroup with false lets the inflater build layout params from the parent while
        // still returning the inflated root, which bind needs; attaching is then done by hand.
        final View inflate = layoutInflater.inflate(NudgeInitLayoutIds.nudgeInitLayout, viewGroup, false);
        // When attachToParent is true, viewGroup must be non-null for addView.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // Binding runs after any addView, so a failed lookup throws with the view already inside
        // viewGroup.
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
