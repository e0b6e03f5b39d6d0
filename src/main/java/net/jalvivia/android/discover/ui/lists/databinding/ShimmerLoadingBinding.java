/*
 * Binds the shimmer loading layout that MosaicBinding uses for its include. bind checks that five
 * ShapeableShimmerLoadingView children and one ConstraintLayout group exist under a
 * ConstraintLayout root. Only the root is kept as a field.
 */
package net.jalvivia.android.discover.ui.lists.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.discover.ui.lists.ViewIds;
import net.jalvivia.android.utils.ui.ShapeableShimmerLoadingView;

public final class ShimmerLoadingBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public ShimmerLoadingBinding(ConstraintLayout rootView, ShapeableShimmerLoadingView shimmerFifth,
      ShapeableShimmerLoadingView shimmerFirst, ShapeableShimmerLoadingView shimmerFourth,
      ShapeableShimmerLoadingView shimmerSecond, ShapeableShimmerLoadingView shimmerThird,
      ConstraintLayout shimmerGroup) {
    this.rootView = rootView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ShimmerLoadingBinding bind(View rootView) {
    int id;
    // Lookups run fifth, first, fourth, second, third, then group; when several are absent the
    // earliest in this order is named, so missing first and fifth reports the fifth.
    missingId: {
      id = ViewIds.shimmerFifth;
      ShapeableShimmerLoadingView shimmerFifth = ViewBindings.findChildViewById(rootView, id);
      if (shimmerFifth == null) {
        break missingId;
      }

      id = ViewIds.shimmerFirst;
      ShapeableShimmerLoadingView shimmerFirst = ViewBindings.findChildViewById(rootView, id);
      if (shimmerFirst == null) {
        break missingId;
      }

      id = ViewIds.shimmerFourth;
      ShapeableShimmerLoadingView shimmerFourth = ViewBindings.findChildViewById(rootView, id);
      if (shimmerFourth == null) {
        break missingId;
      }

      id = ViewIds.shimmerSecond;
      ShapeableShimmerLoadingView shimmerSecond = ViewBindings.findChildViewById(rootView, id);
      if (shimmerSecond == null) {
        break missingId;
      }

      id = ViewIds.shimmerThird;
      ShapeableShimmerLoadingView shimmerThird = ViewBindings.findChildViewById(rootView, id);
      if (shimmerThird == null) {
        break missingId;
      }

      id = ViewIds.shimmerGroup;
      ConstraintLayout shimmerGroup = ViewBindings.findChildViewById(rootView, id);
      if (shimmerGroup == null) {
        break missingId;
      }

      // All six views were found; the root must also be a ConstraintLayout, or the cast throws
      // ClassCastException.
      return new ShimmerLoadingBinding((ConstraintLayout) rootView, shimmerFifth, shimmerFirst,
          shimmerFourth, shimmerSecond, shimmerThird, shimmerGroup);
    }
    // getResourceName converts the identifier left in id into its package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
