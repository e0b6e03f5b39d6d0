/*
 * Binds the profile_capture_fab layout, whose FrameLayout root holds eight required children. bind
 * looks them up in a fixed order and breaks out of a labeled block at the first null, so the
 * thrown NullPointerException names that view's resource. inflate creates the layout, may add it
 * to a parent, and then calls bind. Six of the children, plus the root, end up in fields.
 */
package net.jalvivia.android.profilecapture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import net.jalvivia.android.profilecapture.ProfileCaptureIds;
import net.jalvivia.android.profilecapture.ProfileCaptureLayouts;

/**
 * A view binding for a `profile_capture_fab` [android.view.View].
 *
 * For more information, go to
 * [View Binding](https://developer.android.com/topic/libraries/view-binding).
 */
public final class ProfileCaptureFabBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final Button actionButton;

  public final FloatingActionButton fab;

  public final FrameLayout layout;

  public final ImageView imageView;

  public final TextView subtitleText;

  public final TextView titleText;

  /**
   * The parameters follow bind's lookup order, not field order, so adding a view means changing
   * bind, this signature and the constructor call in bind together.
   */
  public ProfileCaptureFabBinding(final FrameLayout rootView,
      final FloatingActionButton fab, final Button actionButton,
      final TextView titleText, final TextView subtitleText,
      final FrameLayout layout, final ImageView imageView,
      final TextView textView, final TextView textView2) {
    this.rootView = rootView;
    this.fab = fab;
    this.actionButton = actionButton;
    this.layout = layout;
    this.imageView = imageView;
    // subtitleText and titleText come from fabSubtitle and fabTitle; the views under
    // fabCardSubtitle and fabCardTitle arrive as textView and textView2.
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  public FrameLayout getRoot() {
    return this.rootView;
  }

  public static ProfileCaptureFabBinding bind(final View rootView) {
    // Holds the ID currently being looked up; after a break it names the first missing view, for
    // example fabImage when everything before it was found.
    int id;
    // leaving this block through a break means the view with the current id is missing
    missingId: {
      // mainButton is tried first, so a layout lacking it reports that ID whatever else is
      // missing.
      id = ProfileCaptureIds.mainButton;
      final FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }
      id = ProfileCaptureIds.fabActionButton;
      final Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }
      id = ProfileCaptureIds.fabTitle;
      final TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = ProfileCaptureIds.fabSubtitle;
      final TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }
      id = ProfileCaptureIds.fabImageFrame;
      final FrameLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }
      id = ProfileCaptureIds.fabImage;
      final ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }
      id = ProfileCaptureIds.fabCardSubtitle;
      final TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }
      id = ProfileCaptureIds.fabCardTitle;
      final TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }
      // All eight lookups succeeded by this point; a root other than a FrameLayout makes the cast
      // throw ClassCastException.
      return new ProfileCaptureFabBinding((FrameLayout) rootView, fab, actionButton, titleText, subtitleText, layout, imageView, textView, textView2);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ProfileCaptureFabBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // Inflating with attachToRoot false returns this layout's root for bind, and addView then
    // attaches it; a null parent with attachToParent true throws NullPointerException.
    final View root = inflater.inflate(ProfileCaptureLayouts.profileCaptureFab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ProfileCaptureFabBinding.bind(root);
  }
}
