/*
 * Binds the profile screen: a ConstraintLayout root that holds a full-content area, an actions
 * bar, a spacer and a ViewFlipper. inflate builds the view tree from
 * ProfileLayoutIds.profileLayout and hands it to bind. bind finds each child and delegates the
 * three nested areas to ProfileFullBinding, ProfileActionsBinding and ProfileSpaceBinding. The
 * result exposes the nested bindings and the flipper as public final fields.
 */
package net.jalvivia.android.members.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.members.profile.ProfileLayoutIds;
import net.jalvivia.android.members.profile.ProfileViewIds;

public final class ProfileBinding implements ViewBinding {

  public final ConstraintLayout rootView;

  public final ProfileActionsBinding actions;

  public final ViewFlipper flipper;

  public final ProfileFullBinding fullContent;

  public final ProfileSpaceBinding spacer;

  public ProfileBinding(ConstraintLayout rootView, ProfileFullBinding fullContent,
      ProfileActionsBinding actions, ProfileSpaceBinding spacer, ViewFlipper flipper) {
    this.rootView = rootView;
    this.fullContent = fullContent;
    this.actions = actions;
    this.spacer = spacer;
    this.flipper = flipper;
  }

  public static ProfileBinding bind(View rootView) {
    int id;
    // Each nested bind runs as soon as its view is found, so a child missing inside fullContent
    // throws before actions is even looked up.
    missingId: {
      id = ProfileViewIds.fullContent;
      View fullContent = ViewBindings.findChildViewById(rootView, id);
      if (fullContent != null) {
        ProfileFullBinding binding_fullContent = ProfileFullBinding.bind(fullContent);
        id = ProfileViewIds.actions;
        View actions = ViewBindings.findChildViewById(rootView, id);
        if (actions != null) {
          ProfileActionsBinding binding_actions = ProfileActionsBinding.bind(actions);
          // The spacer field is bound from the spaceLayout view ID.
          id = ProfileViewIds.spaceLayout;
          View spacer = ViewBindings.findChildViewById(rootView, id);
          if (spacer != null) {
            ProfileSpaceBinding binding_spacer = ProfileSpaceBinding.bind(spacer);
            id = ProfileViewIds.flipper;
            ViewFlipper flipper = ViewBindings.findChildViewById(rootView, id);
            if (flipper == null) {
              break missingId;
            }

            return new ProfileBinding((ConstraintLayout) rootView, binding_fullContent,
                binding_actions, binding_spacer, flipper);
          }
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  public static ProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout params while this
    // method decides whether to attach; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(ProfileLayoutIds.profileLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
