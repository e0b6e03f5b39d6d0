/*
 * Binds the profile_capture_card layout. inflate builds the tree, may attach it, and hands the
 * root to bind. bind looks up five child views in a fixed order and stops at the first missing one
 * with a NullPointerException that names its resource. The binding keeps the ConstraintLayout
 * root, the floating action button and one text view.
 */
package net.jalvivia.android.profilecapture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import net.jalvivia.android.profilecapture.ProfileCaptureIds;
import net.jalvivia.android.profilecapture.ProfileCaptureLayouts;

/**
 * A view binding for a `profile_capture_card` [android.view.View].
 *
 * For more information, go to
 * [View Binding](https://developer.android.com/topic/libraries/view-binding).
 */
public final class ProfileCaptureCardBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final FloatingActionButton fab;

  public final TextView titleText;

  public ProfileCaptureCardBinding(final ConstraintLayout rootView,
      final FloatingActionButton fab, final TextView titleText,
      final ImageView imageView, final TextView subtitleText,
      final TextView titleText2) {
    this.rootView = rootView;
    this.fab = fab;
    // titleText is filled from the titleText2 argument, which bind takes from the cardTitle ID
    // rather than textTitle.
    this.titleText = titleText2;
  }

  @Override
  public ConstraintLayout getRoot() {
    return this.rootView;
  }

  public static ProfileCaptureCardBinding bind(final View rootView) {
    // Declared outside the labeled block so the throw below can read it. It holds the ID last
    // tried, so with fab found but textTitle absent, the message names textTitle.
    int id;
    // leaving this block through a break means the view with the current id is missing
    missingId: {
      id = ProfileCaptureIds.mainButton;
      final FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }
      id = ProfileCaptureIds.textTitle;
      final TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = ProfileCaptureIds.textImage;
      final ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }
      id = ProfileCaptureIds.textSubtitle;
      final TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }
      id = ProfileCaptureIds.cardTitle;
      final TextView titleText2 = ViewBindings.findChildViewById(rootView, id);
      if (titleText2 == null) {
        break missingId;
      }
      // Reached once all five lookups are non-null; the cast then requires a ConstraintLayout
      // root.
      return new ProfileCaptureCardBinding((ConstraintLayout) rootView, fab, titleText, imageView, subtitleText, titleText2);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ProfileCaptureCardBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // Passing false and calling addView separately keeps the inflated root as the value given to
    // bind.
    final View root = inflater.inflate(ProfileCaptureLayouts.profileCaptureCard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ProfileCaptureCardBinding.bind(root);
  }
}
