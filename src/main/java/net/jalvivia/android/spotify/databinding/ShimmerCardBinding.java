/*
 * Checks a shimmer card layout rooted at a CardView. bind requires four children by ID and throws
 * a NullPointerException naming the first missing one. The resulting binding exposes only the
 * root.
 */
package net.jalvivia.android.spotify.databinding;

import android.view.View;
import android.widget.Space;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.spotify.R;
import net.jalvivia.android.utils.ui.ShimmerLoadingView;

public final class ShimmerCardBinding implements ViewBinding {
  public final CardView root;

  public ShimmerCardBinding(CardView rootView, ShimmerLoadingView shimmerLoadingCover,
      ConstraintLayout shimmerLayout, Space shimmerSpacer,
      ShimmerLoadingView shimmerLoadingLine2) {
    this.root = rootView;
  }

  @Override
  public CardView getRoot() {
    return root;
  }

  public static ShimmerCardBinding bind(View rootView) {
    int id;
    // The player card uses the same first_line, content_layout, spacer and second_line IDs. Here
    // the results for first_line and second_line are assigned to ShimmerLoadingView, so those
    // views must be of that type.
    missingId: {
      id = R.id.first_line;
      ShimmerLoadingView shimmerLoadingCover = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLoadingCover == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.spacer;
      Space shimmerSpacer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerSpacer == null) {
        break missingId;
      }

      id = R.id.second_line;
      ShimmerLoadingView shimmerLoadingLine2 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLoadingLine2 == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the CardView cast is unchecked.
      return new ShimmerCardBinding((CardView) rootView, shimmerLoadingCover, shimmerLayout,
          shimmerSpacer, shimmerLoadingLine2);
    }
    // id still holds the failed lookup's ID, which is resolved here to a resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
