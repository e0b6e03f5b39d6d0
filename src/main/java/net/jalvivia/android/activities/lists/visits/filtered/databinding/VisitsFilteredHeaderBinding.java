/*
 * Binds the header layout nested inside the filtered visits screen. It offers bind but no inflate,
 * so it works on a view already inflated as part of the parent layout, as
 * FragmentVisitsFilteredBinding does. The action button, title and visitor icon must all be
 * present. Only the root and the action button are kept as fields.
 */
package net.jalvivia.android.activities.lists.visits.filtered.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.activities.lists.visits.filtered.VisitsFilteredViewIds;

public final class VisitsFilteredHeaderBinding implements ViewBinding {

  public final ConstraintLayout rootView;

  public final Button actionButton;

  public VisitsFilteredHeaderBinding(ConstraintLayout rootView, Button actionButton,
      TextView titleView, ImageView visitorIcon) {
    this.rootView = rootView;
    this.actionButton = actionButton;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static VisitsFilteredHeaderBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup records its id before checking, so a break leaves id naming the first missing
    // child.
    missingId: {
      id = VisitsFilteredViewIds.actionButtonId;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = VisitsFilteredViewIds.headerTitleId;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = VisitsFilteredViewIds.visitorIconId;
      ImageView visitorIcon = ViewBindings.findChildViewById(rootView, id);
      if (visitorIcon == null) {
        break missingId;
      }

      // The header root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new VisitsFilteredHeaderBinding((ConstraintLayout) rootView, actionButton, titleView,
          visitorIcon);
    }
    // The message appends the resource name of the failing child id to "Missing required view with
    // ID: ".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
