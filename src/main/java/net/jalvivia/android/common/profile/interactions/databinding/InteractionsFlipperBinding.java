/*
 * Binds the profile interactions layout, whose root is a ViewFlipper, to typed fields. bind finds
 * an included sub-layout and hands it to InteractionsLottieBinding.bind, then finds the member
 * block view. inflate builds the layout, optionally attaches it, and calls bind. The root view is
 * stored twice, as root and as contentFlipper.
 */
package net.jalvivia.android.common.profile.interactions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.common.profile.interactions.InteractionsIds;
import net.jalvivia.android.common.profile.interactions.InteractionsLayoutId;
import net.jalvivia.android.members.view.BlockMemberView;

/**
 * View binding for the profile interactions layout.
 */
public final class InteractionsFlipperBinding implements ViewBinding {
  /** Root view */
  @androidx.annotation.NonNull
  public final ViewFlipper root;

  /** Interactions Lottie binding */
  @androidx.annotation.NonNull
  public final InteractionsLottieBinding lottieBinding;

  /** Block member view */
  @androidx.annotation.NonNull
  public final BlockMemberView memberBlock;

  /** Content flipper (same as root) */
  @androidx.annotation.NonNull
  public final ViewFlipper contentFlipper;

  public InteractionsFlipperBinding(
      @androidx.annotation.NonNull ViewFlipper root,
      @androidx.annotation.NonNull InteractionsLottieBinding lottieBinding,
      @androidx.annotation.NonNull BlockMemberView memberBlock,
      @androidx.annotation.NonNull ViewFlipper contentFlipper
  ) {
    this.root = root;
    this.lottieBinding = lottieBinding;
    this.memberBlock = memberBlock;
    this.contentFlipper = contentFlipper;
  }

  @androidx.annotation.NonNull
  @Override
  public ViewFlipper getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static InteractionsFlipperBinding bind(
      @androidx.annotation.NonNull View rootView
  ) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A missing include or member block view breaks out of this block with id naming it, so the
    // message after the block reports that view.
    missingId: {
      id = InteractionsIds.lottieInclude;
      View lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      // A failure inside the nested bind throws from InteractionsLottieBinding itself, naming the
      // inner view, and never reaches the message below. id is not updated for those lookups.
      InteractionsLottieBinding lottieBinding = InteractionsLottieBinding.bind(lottieView);
      id = InteractionsIds.memberBlock;
      BlockMemberView memberBlock = ViewBindings.findChildViewById(rootView, id);
      if (memberBlock == null) {
        break missingId;
      }

      // rootView must be a ViewFlipper, or the cast throws. The same object fills both root and
      // contentFlipper.
      return new InteractionsFlipperBinding((ViewFlipper) rootView, lottieBinding, memberBlock, (ViewFlipper) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @androidx.annotation.NonNull
  public static InteractionsFlipperBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind gets the flipper itself rather than parent. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(InteractionsLayoutId.interactionsLayout, parent, false);

    if (attachToParent) {
      parent.addView(root);
    }

    return bind(root);
  }
}
