/*
 * Binds the breaker section, a ConstraintLayout built from other bindings. The left card, right
 * image, shimmer card and placeholder item are each found by id and passed to their own bind,
 * alongside a button, a text view and a ViewFlipper. Lookups and nested binds run in a fixed
 * order, so the first failure, here or inside a nested bind, decides which id the
 * NullPointerException names.
 */
package net.jalvivia.android.inbox.invitations.breaker.databinding;

import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import net.jalvivia.android.inbox.invitations.breaker.BreakerIds;

public final class BreakerViewBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final BreakerCardBinding leftBinding;

  public final BreakerImageBinding rightBinding;

  public final MaterialButton actionButton;

  public final ViewFlipper flipper;

  public final BreakerItemBinding placeholderBinding;

  public BreakerViewBinding(ConstraintLayout rootView, BreakerCardBinding leftBinding,
      BreakerImageBinding rightBinding, MaterialButton actionButton,
      BreakerShimmerBinding shimmerBinding, TextView text, ViewFlipper flipper,
      BreakerItemBinding placeholderBinding) {
    this.rootView = rootView;
    this.leftBinding = leftBinding;
    this.rightBinding = rightBinding;
    this.actionButton = actionButton;
    this.flipper = flipper;
    this.placeholderBinding = placeholderBinding;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static BreakerViewBinding bind(View rootView) {
    // A missing child view breaks out to report its resource name.
    int id;
    missingId: {
      id = BreakerIds.left;
      View left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }
      // Binding the left card right after finding it means a missing view inside it is reported
      // before the right view is looked up.
      BreakerCardBinding leftBinding = BreakerCardBinding.bind(left);
      id = BreakerIds.right;
      View right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }
      BreakerImageBinding rightBinding = BreakerImageBinding.bind(right);
      id = BreakerIds.actionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }
      id = BreakerIds.shimmer;
      View shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }
      // Building the shimmer binding checks its three children before the lookups continue with
      // the text view.
      BreakerShimmerBinding shimmerBinding = BreakerShimmerBinding.bind(shimmer);
      id = BreakerIds.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }
      id = BreakerIds.flipper;
      ViewFlipper flipper = ViewBindings.findChildViewById(rootView, id);
      if (flipper == null) {
        break missingId;
      }
      id = BreakerIds.placeholder;
      View placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }
      BreakerItemBinding placeholderBinding = BreakerItemBinding.bind(placeholder);
      // The cast comes last, after all children exist, so a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new BreakerViewBinding((ConstraintLayout) rootView, leftBinding, rightBinding,
          actionButton, shimmerBinding, text, flipper, placeholderBinding);
    }
    // This is reached only through a break, and id names the view missing from this layout;
    // failures inside nested bindings throw from their own bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
