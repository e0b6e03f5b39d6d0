/*
 * Binds the profile_capture_fab_text layout: inflate builds it, may attach it to a parent, and
 * then calls bind. bind requires four children, under mainButton, textTitle, textImage and
 * textSubtitle. If any is missing, a NullPointerException names the first absent ID in that order.
 * The binding keeps the ConstraintLayout root and the floating action button.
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
 * A view binding for a `profile_capture_fab_text` [android.view.View].
 *
 * For more information, go to
 * [View Binding](https://developer.android.com/topic/libraries/view-binding).
 */
public final class ProfileCaptureFabTextBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final FloatingActionButton fab;

  public ProfileCaptureFabTextBinding(final ConstraintLayout rootView,
      final FloatingActionButton fab, final TextView titleText,
      final ImageView imageView, final TextView subtitleText) {
    this.rootView = rootView;
    this.fab = fab;
  }

  @Override
  public ConstraintLayout getRoot() {
    return this.rootView;
  }

  public static ProfileCaptureFabTextBinding bind(final View rootView) {
    // Assigned before each lookup so that, after a break, it still names the view that was not
    // found; with fab and titleText present but no textImage, the error names textImage.
    int id;
    // leaving this block through a break means the view with the current id is missing
    missingId: {
      id = ProfileCaptureIds.mainButton;
      // The result type comes from the assignment, so a view under mainButton that is not a
      // FloatingActionButton throws ClassCastException.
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
      // Reached only after all four lookups are non-null; the cast needs a ConstraintLayout root.
      return new ProfileCaptureFabTextBinding((ConstraintLayout) rootView, fab, titleText, imageView, subtitleText);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ProfileCaptureFabTextBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // The view is attached by hand so that bind gets the inflated root rather than parent, while
    // the parent still provides layout params during inflation.
    final View root = inflater.inflate(ProfileCaptureLayouts.profileCaptureFabText, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ProfileCaptureFabTextBinding.bind(root);
  }
}
