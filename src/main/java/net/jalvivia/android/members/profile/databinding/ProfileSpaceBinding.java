/*
 * Binds a ConstraintLayout that must contain a Space child, and exposes the root twice, as
 * rootView and as layout.
 */
package net.jalvivia.android.members.profile.databinding;

import android.view.View;
import android.widget.Space;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.members.profile.ProfileViewIds;

public final class ProfileSpaceBinding implements ViewBinding {

  public final ConstraintLayout rootView;

  public final ConstraintLayout layout;

  public ProfileSpaceBinding(ConstraintLayout rootView, Space spacer, ConstraintLayout layout) {
    this.rootView = rootView;
    this.layout = layout;
  }

  public static ProfileSpaceBinding bind(View rootView) {
    int id;
    // Only one child is checked, so no labeled block is needed; a missing Space throws at once,
    // naming the space ID.
    id = ProfileViewIds.space;
    Space spacer = ViewBindings.findChildViewById(rootView, id);
    if (spacer == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // Both casts target the same root, so rootView and layout refer to one object.
    ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

    return new ProfileSpaceBinding((ConstraintLayout) rootView, spacer, constraintLayout);
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
