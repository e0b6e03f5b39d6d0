/*
 * Binds the profile_capture_full layout: inflate builds it, may attach it to a parent, and calls
 * bind. bind looks up ten required children in a fixed order and throws a NullPointerException
 * naming the first one missing. The ConstraintLayout root appears in both rootView and container.
 * The binding also exposes the content frame, the two floating action buttons, the text input and
 * its layout, the criteria header, the action button and one text view.
 */
package net.jalvivia.android.profilecapture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
 * A view binding for a `profile_capture_full` [android.view.View].
 *
 * For more information, go to
 * [View Binding](https://developer.android.com/topic/libraries/view-binding).
 */
public final class ProfileCaptureFullBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final Button actionButton;

  public final FrameLayout contentLayout;

  public final ProfileCaptureCriteriaHeader criteriaHeader;

  public final FloatingActionButton firstFab;

  public final TextInputEditText inputText;

  public final TextInputLayout inputLayout;

  public final FloatingActionButton secondFab;

  public final TextView titleText;

  public final ConstraintLayout container;

  /**
   * The parameters follow bind's lookup order rather than field order; keep the two aligned when
   * adding a view.
   */
  public ProfileCaptureFullBinding(final ConstraintLayout rootView,
      final FrameLayout contentLayout, final FloatingActionButton firstFab,
      final FloatingActionButton secondFab,
      final ProfileCaptureCriteriaHeader criteriaHeader,
      final TextView titleText, final TextInputEditText inputText,
      final TextInputLayout inputLayout, final TextView textView,
      final ConstraintLayout container, final ScrollView scrollView,
      final Button actionButton) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    // firstFab is the view under secondaryFab and secondFab the one under mainButton, because bind
    // looks up secondaryFab first.
    this.firstFab = firstFab;
    this.secondFab = secondFab;
    this.criteriaHeader = criteriaHeader;
    this.inputText = inputText;
    this.inputLayout = inputLayout;
    // titleText is taken from the textView argument, which bind finds under fullTitle; the view
    // under fullLabel arrives as the titleText argument.
    this.titleText = textView;
    this.container = container;
    this.actionButton = actionButton;
  }

  @Override
  public ConstraintLayout getRoot() {
    return this.rootView;
  }

  public static ProfileCaptureFullBinding bind(final View rootView) {
    // Updated before each lookup so that, after a break, the throw names the missing view; with
    // everything through fullInputLayout found but fullTitle absent, the message names fullTitle.
    int id;
    // leaving this block through a break means the view with the current id is missing
    missingId: {
      id = ProfileCaptureIds.contentFrame;
      final FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }
      id = ProfileCaptureIds.secondaryFab;
      final FloatingActionButton firstFab = ViewBindings.findChildViewById(rootView, id);
      if (firstFab == null) {
        break missingId;
      }
      id = ProfileCaptureIds.mainButton;
      final FloatingActionButton secondFab = ViewBindings.findChildViewById(rootView, id);
      if (secondFab == null) {
        break missingId;
      }
      id = ProfileCaptureIds.criteriaHeader;
      final ProfileCaptureCriteriaHeader criteriaHeader = ViewBindings.findChildViewById(rootView, id);
      if (criteriaHeader == null) {
        break missingId;
      }
      id = ProfileCaptureIds.fullLabel;
      final TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = ProfileCaptureIds.fullInput;
      // The generic lookup casts to TextInputEditText on assignment, so a different view type
      // under fullInput throws ClassCastException.
      final TextInputEditText inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }
      id = ProfileCaptureIds.fullInputLayout;
      final TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }
      id = ProfileCaptureIds.fullTitle;
      final TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }
      // Cast here, before the scroll view and action button lookups, so a root that is not a
      // ConstraintLayout throws ClassCastException even if those two are also missing.
      final ConstraintLayout container = (ConstraintLayout) rootView;
      id = ProfileCaptureIds.scrollView;
      final ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }
      id = ProfileCaptureIds.fullActionButton;
      final Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }
      // Reached only when all ten lookups returned views; container fills both the rootView and
      // the container parameters.
      return new ProfileCaptureFullBinding(container, contentLayout, firstFab, secondFab, criteriaHeader, titleText, inputText, inputLayout, textView, container, scrollView, actionButton);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ProfileCaptureFullBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot is false so that bind receives this layout's root rather than parent; a null
    // parent combined with attachToParent true throws NullPointerException at addView.
    final View root = inflater.inflate(ProfileCaptureLayouts.profileCaptureFull, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ProfileCaptureFullBinding.bind(root);
  }
}
