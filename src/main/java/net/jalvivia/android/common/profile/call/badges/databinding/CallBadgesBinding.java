/*
 * Connects the call badges layout to typed fields: bind looks up two chips and a text view under a
 * given root and throws as soon as one is absent. inflate creates the layout from a
 * LayoutInflater, optionally adds it to a parent, then hands the new view to bind. An instance
 * only holds the four views, with the root cast to LinearLayout.
 */
package net.jalvivia.android.common.profile.call.badges.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;

import net.jalvivia.android.common.profile.call.badges.BadgeLayoutIds;
import net.jalvivia.android.common.profile.call.badges.BadgeResourceIds;

/**
 * View binding for the call badges layout.
 */
public final class CallBadgesBinding implements ViewBinding {
  /** Root view */
  @androidx.annotation.NonNull
  public final LinearLayout root;

  /** First chip */
  @androidx.annotation.NonNull
  public final Chip firstChip;

  /** Title text */
  @androidx.annotation.NonNull
  public final TextView titleText;

  /** Second chip */
  @androidx.annotation.NonNull
  public final Chip secondChip;

  public CallBadgesBinding(
      @androidx.annotation.NonNull LinearLayout root,
      @androidx.annotation.NonNull Chip firstChip,
      @androidx.annotation.NonNull TextView titleText,
      @androidx.annotation.NonNull Chip secondChip
  ) {
    this.root = root;
    this.firstChip = firstChip;
    this.titleText = titleText;
    this.secondChip = secondChip;
  }

  @androidx.annotation.NonNull
  @Override
  public LinearLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static CallBadgesBinding bind(
      @androidx.annotation.NonNull View rootView
  ) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block is a single failure exit: a null lookup breaks out with id still holding
    // the id just tried, so the code after the block reports exactly that view. Reaching the
    // return means all three views were found.
    missingId: {
      id = BadgeResourceIds.primaryId;
      Chip firstChip = ViewBindings.findChildViewById(rootView, id);
      if (firstChip == null) {
        break missingId;
      }

      id = BadgeResourceIds.secondaryId;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = BadgeResourceIds.tertiaryId;
      Chip secondChip = ViewBindings.findChildViewById(rootView, id);
      if (secondChip == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout, or this cast throws ClassCastException.
      return new CallBadgesBinding((LinearLayout) rootView, firstChip, titleText, secondChip);
    }
    // getResourceName turns the raw integer into a package:type/entry name, so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(
              "Missing required view with ID: ".concat(missingId));
  }

  @androidx.annotation.NonNull
  public static CallBadgesBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent
    // without adding the view yet. Attaching is done separately so that bind always gets the
    // inflated root itself. With attachToParent true, parent must not be null.
    View root = inflater.inflate(BadgeLayoutIds.primaryId, parent, false);

    if (attachToParent) {
      parent.addView(root);
    }

    return bind(root);
  }
}
