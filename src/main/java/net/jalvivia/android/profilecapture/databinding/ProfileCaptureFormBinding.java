/*
 * Binds the profile_capture_form layout, whose ConstraintLayout root holds a content frame, a
 * label, a text input and its layout, a floating action button, a criteria header and a scroll
 * view. bind looks these up in that order and throws a NullPointerException naming the first one
 * absent. inflate builds the layout, may attach it to a parent, and then calls bind. The root is
 * exposed twice, as rootView and as container.
 */
package net.jalvivia.android.profilecapture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import net.jalvivia.android.profilecapture.ProfileCaptureIds;
import net.jalvivia.android.profilecapture.ProfileCaptureLayouts;
import net.jalvivia.android.profilecapture.criteria.ProfileCaptureCriteriaHeader;

/**
 * A view binding for a `profile_capture_form` [android.view.View].
 *
 * For more information, go to
 * [View Binding](https://developer.android.com/topic/libraries/view-binding).
 */
public final class ProfileCaptureFormBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final FrameLayout contentLayout;

  public final ProfileCaptureCriteriaHeader criteriaHeader;

  public final FloatingActionButton fab;

  public final TextInputEditText inputText;

  public final TextInputLayout inputLayout;

  public final ConstraintLayout container;

  /**
   * The parameters follow bind's lookup order, and bind passes the same object for rootView and
   * container.
   */
  public ProfileCaptureFormBinding(final ConstraintLayout rootView,
      final FrameLayout contentLayout, final TextView textView,
      final TextInputEditText inputText, final TextInputLayout inputLayout,
      final ConstraintLayout container, final FloatingActionButton fab,
      final ProfileCaptureCriteriaHeader criteriaHeader,
      final ScrollView scrollView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.inputText = inputText;
    this.inputLayout = inputLayout;
    this.container = container;
    this.fab = fab;
    this.criteriaHeader = criteriaHeader;
  }

  @Override
  public ConstraintLayout getRoot() {
    return this.rootView;
  }

  public static ProfileCaptureFormBinding bind(final View rootView) {
    // Holds the ID last tried; after a break it identifies the missing view, for example
    // criteriaHeader when the content frame, label, inputs and fab were all found.
    int id;
    // leaving this block through a break means the view with the current id is missing
    missingId: {
      id = ProfileCaptureIds.contentFrame;
      final FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }
      // formLabel is required: removing it from the layout makes bind throw.
      id = ProfileCaptureIds.formLabel;
      final TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }
      id = ProfileCaptureIds.formInput;
      final TextInputEditText inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }
      id = ProfileCaptureIds.formInputLayout;
      final TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }
      // The cast happens before the last three lookups, so a root that is not a ConstraintLayout
      // throws ClassCastException even when the fab, header or scroll view is also missing.
      final ConstraintLayout container = (ConstraintLayout) rootView;
      id = ProfileCaptureIds.mainButton;
      final FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }
      id = ProfileCaptureIds.criteriaHeader;
      final ProfileCaptureCriteriaHeader criteriaHeader = ViewBindings.findChildViewById(rootView, id);
      if (criteriaHeader == null) {
        break missingId;
      }
      id = ProfileCaptureIds.scrollView;
      final ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }
      // Reached once all seven lookups returned non-null views.
      return new ProfileCaptureFormBinding(container, contentLayout, textView, inputText, inputLayout, container, fab, criteriaHeader, scrollView);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ProfileCaptureFormBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // Inflating with attachToRoot false returns the form's root for bind, and addView attaches it
    // afterward; with a null parent, a true flag throws NullPointerException.
    final View root = inflater.inflate(ProfileCaptureLayouts.profileCaptureForm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ProfileCaptureFormBinding.bind(root);
  }
}
