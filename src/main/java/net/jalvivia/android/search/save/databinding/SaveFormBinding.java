/*
 * Wraps a form layout whose root is a CoordinatorLayout in typed view references. inflate builds
 * the view from SaveLayoutIds.resId, attaches it only if asked, and hands it to bind. bind
 * resolves each child by its SaveViewIds constant and either builds the binding or throws a
 * NullPointerException naming the first absent id. The constructor keeps the root and eight of the
 * twelve looked-up children as fields. The three guidelines and searchNameLayout must exist for
 * bind to succeed but are not stored.
 */
package net.jalvivia.android.search.save.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import net.jalvivia.android.search.save.SaveLayoutIds;
import net.jalvivia.android.search.save.SaveViewIds;

/**
 * When built through bind, every stored child reference was checked non-null first, so callers can
 * use the fields without null checks.
 */
public final class SaveFormBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  /**
   * Same object as rootView: bind sets it by casting the root rather than by looking up a child.
   */
  public final CoordinatorLayout coordinatorLayout;

  public final ImageButton closeButton;

  public final Button saveButton;

  public final TextInputEditText searchNameInput;
  public final ImageView searchNameLabel;

  public final ProgressBar progressBar;

  public final SwitchCompat notifySwitch;

  public final TextView titleText;

  public final TextView subtitleText;

  public SaveFormBinding(CoordinatorLayout rootView,
      Guideline guidelineFields, Guideline guidelineLeft,
      Guideline guidelineRight, CoordinatorLayout coordinatorLayout,
      ImageButton closeButton, Button saveButton,
      TextInputEditText searchNameInput, ImageView searchNameLabel,
      TextInputLayout searchNameLayout, ProgressBar progressBar,
      SwitchCompat notifySwitch, TextView titleText,
      TextView subtitleText) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.closeButton = closeButton;
    this.saveButton = saveButton;
    this.searchNameInput = searchNameInput;
    this.searchNameLabel = searchNameLabel;
    this.progressBar = progressBar;
    this.notifySwitch = notifySwitch;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Passes false to the inflater even when attaching, so the parent only supplies layout params,
   * and then adds the view itself. parent must be non-null when attachToParent is true because
   * addView is called on it.
   */
  public static SaveFormBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(SaveLayoutIds.resId, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SaveFormBinding bind(View rootView) {
    // Every required child view is looked up; the first missing one ends in the exception below.
    int id;
    // Breaking out of this label skips the return and drops to the error path with id still
    // holding the lookup that failed, so the message names exactly that view.
    missingId: {
      id = SaveViewIds.guidelineFields;
      Guideline guidelineFields = ViewBindings.findChildViewById(rootView, id);
      if (guidelineFields == null) {
        break missingId;
      }

      id = SaveViewIds.guidelineLeft;
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = SaveViewIds.guidelineRight;
      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      // Casting here means a root that is not a CoordinatorLayout fails with ClassCastException
      // after the guideline lookups and before the remaining views are checked.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = SaveViewIds.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = SaveViewIds.saveButton;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = SaveViewIds.searchNameInput;
      // findChildViewById is generic, so a view of the wrong class under this id throws
      // ClassCastException instead of reaching the missing-id error.
      TextInputEditText searchNameInput = ViewBindings.findChildViewById(rootView, id);
      if (searchNameInput == null) {
        break missingId;
      }

      id = SaveViewIds.searchNameLabel;
      ImageView searchNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (searchNameLabel == null) {
        break missingId;
      }

      id = SaveViewIds.searchNameLayout;
      TextInputLayout searchNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchNameLayout == null) {
        break missingId;
      }

      id = SaveViewIds.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = SaveViewIds.notifySwitch;
      SwitchCompat notifySwitch = ViewBindings.findChildViewById(rootView, id);
      if (notifySwitch == null) {
        break missingId;
      }

      id = SaveViewIds.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = SaveViewIds.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      return new SaveFormBinding((CoordinatorLayout) rootView, guidelineFields, guidelineLeft,
          guidelineRight, coordinatorLayout, closeButton, saveButton, searchNameInput,
          searchNameLabel, searchNameLayout, progressBar, notifySwitch, titleText, subtitleText);
    }
    // getResourceName turns the numeric id into a package:type/entry name so the message is
    // readable. It throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
