/*
 * Binds the profile_capture_flipper layout and exposes its ErrorView, ViewFlipper, ProgressBar and
 * MaterialToolbar along with the FrameLayout root. bind requires five children, starting with a
 * FragmentContainerView, and stops at the first missing one with a NullPointerException that names
 * it. Two inflate overloads lead to bind, and the short one builds the layout with no parent.
 */
package net.jalvivia.android.profilecapture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ViewFlipper;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import net.jalvivia.android.design.ErrorView;
import net.jalvivia.android.profilecapture.ProfileCaptureIds;
import net.jalvivia.android.profilecapture.ProfileCaptureLayouts;

/**
 * A view binding for a `profile_capture_flipper` [android.view.View].
 *
 * For more information, go to
 * [View Binding](https://developer.android.com/topic/libraries/view-binding).
 */
public final class ProfileCaptureFlipperBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final ErrorView errorView;

  public final ViewFlipper flipper;

  public final ProgressBar progressBar;

  public final MaterialToolbar toolbar;

  public ProfileCaptureFlipperBinding(final FrameLayout rootView,
      final FragmentContainerView fragmentContainer, final ErrorView errorView,
      final ViewFlipper flipper, final ProgressBar progressBar,
      final MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.flipper = flipper;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
  }

  @Override
  public FrameLayout getRoot() {
    return this.rootView;
  }

  public static ProfileCaptureFlipperBinding bind(final View rootView) {
    // Tracks the ID being looked up so the throw after the block reports the first missing view;
    // if only toolbar is absent, the message names toolbar.
    int id;
    // leaving this block through a break means the view with the current id is missing
    missingId: {
      // The fragment container is looked up first, so its absence is reported before any other
      // missing view.
      id = ProfileCaptureIds.fragmentContainer;
      final FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }
      id = ProfileCaptureIds.errorView;
      final ErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      id = ProfileCaptureIds.flipper;
      final ViewFlipper flipper = ViewBindings.findChildViewById(rootView, id);
      if (flipper == null) {
        break missingId;
      }
      id = ProfileCaptureIds.progressBar;
      final ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = ProfileCaptureIds.toolbar;
      final MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // All five lookups succeeded here; a root other than a FrameLayout makes the cast throw
      // ClassCastException.
      return new ProfileCaptureFlipperBinding((FrameLayout) rootView, fragmentContainer, errorView, flipper, progressBar, toolbar);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * With a null parent the inflater has nothing to build layout params from, so the root's own
   * layout attributes are dropped and nothing is attached.
   */
  public static ProfileCaptureFlipperBinding inflate(final LayoutInflater inflater) {
    return ProfileCaptureFlipperBinding.inflate(inflater, null, false);
  }

  public static ProfileCaptureFlipperBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot stays false so that bind inspects the layout root, not parent; a true flag with
    // a null parent throws NullPointerException at addView.
    final View root = inflater.inflate(ProfileCaptureLayouts.profileCaptureFlipper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ProfileCaptureFlipperBinding.bind(root);
  }
}
