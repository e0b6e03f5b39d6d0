/*
 * Binds the profile_capture_button layout: inflate creates it, may add it to a parent, and passes
 * the root to bind. bind requires a Button under mainButton and keeps it with the ConstraintLayout
 * root. A layout without that ID makes bind throw a NullPointerException carrying the ID's
 * resource name.
 */
package net.jalvivia.android.profilecapture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.profilecapture.ProfileCaptureIds;
import net.jalvivia.android.profilecapture.ProfileCaptureLayouts;

/**
 * A view binding for a `profile_capture_button` [android.view.View].
 *
 * For more information, go to
 * [View Binding](https://developer.android.com/topic/libraries/view-binding).
 */
public final class ProfileCaptureButtonBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final Button button;

  public ProfileCaptureButtonBinding(final ConstraintLayout rootView,
      final Button button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  public ConstraintLayout getRoot() {
    return this.rootView;
  }

  public static ProfileCaptureButtonBinding bind(final View rootView) {
    final int id = ProfileCaptureIds.mainButton;
    // The generic lookup takes its type from the assignment, so a view of another type under this
    // ID fails here with ClassCastException.
    final Button button = ViewBindings.findChildViewById(rootView, id);
    if (button == null) {
      // If the ID is not a known resource, getResourceName throws Resources.NotFoundException
      // instead.
      final String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ProfileCaptureButtonBinding((ConstraintLayout) rootView, button);
  }

  public static ProfileCaptureButtonBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // The view is added by hand, not through attachToRoot, so that bind receives the inflated root
    // rather than the parent.
    final View root = inflater.inflate(ProfileCaptureLayouts.profileCaptureButton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ProfileCaptureButtonBinding.bind(root);
  }
}
