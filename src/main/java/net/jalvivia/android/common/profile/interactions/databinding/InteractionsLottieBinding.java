/*
 * Binds the Lottie-based interactions sub-layout, rooted at a ConstraintLayout, to typed fields.
 * It has no inflate method; in the shown code, InteractionsFlipperBinding.bind calls bind on the
 * included view. bind requires seven children in a fixed order: the animation, an overlay image, a
 * barrier, a button layout, two image buttons and an image view. The first absent one ends the
 * lookup with an exception naming it.
 */
package net.jalvivia.android.common.profile.interactions.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import net.jalvivia.android.common.profile.interactions.InteractionsIds;

/**
 * View binding for the profile interactions Lottie layout.
 */
public final class InteractionsLottieBinding implements ViewBinding {
  /** Root view */
  @androidx.annotation.NonNull
  public final ConstraintLayout root;

  /** Lottie animation view */
  @androidx.annotation.NonNull
  public final LottieAnimationView animation;

  /** First action button */
  @androidx.annotation.NonNull
  public final ImageButton firstButton;

  /** Second action button */
  @androidx.annotation.NonNull
  public final ImageButton secondButton;

  /** Image view */
  @androidx.annotation.NonNull
  public final ImageView imageView;

  /**
   * Receives the root plus all seven looked-up views, in the order bind finds them.
   */
  public InteractionsLottieBinding(
      @androidx.annotation.NonNull ConstraintLayout root,
      @androidx.annotation.NonNull LottieAnimationView animation,
      @androidx.annotation.NonNull ImageView overlayImage,
      @androidx.annotation.NonNull Barrier buttonBarrier,
      @androidx.annotation.NonNull LinearLayout buttonLayout,
      @androidx.annotation.NonNull ImageButton firstButton,
      @androidx.annotation.NonNull ImageButton secondButton,
      @androidx.annotation.NonNull ImageView imageView
  ) {
    this.root = root;
    this.animation = animation;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.imageView = imageView;
  }

  @androidx.annotation.NonNull
  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static InteractionsLottieBinding bind(
      @androidx.annotation.NonNull View rootView
  ) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // As in the other bindings, a null lookup breaks out with id still set to that view's id. For
    // example, a missing second button leaves id at InteractionsIds.secondButton after the first
    // five lookups have passed.
    missingId: {
      id = InteractionsIds.animation;
      LottieAnimationView animation = ViewBindings.findChildViewById(rootView, id);
      if (animation == null) {
        break missingId;
      }

      id = InteractionsIds.overlayImage;
      ImageView overlayImage = ViewBindings.findChildViewById(rootView, id);
      if (overlayImage == null) {
        break missingId;
      }

      id = InteractionsIds.buttonBarrier;
      // Barrier is a ConstraintLayout helper view. Its id must still be found under the root, or
      // bind fails.
      Barrier buttonBarrier = ViewBindings.findChildViewById(rootView, id);
      if (buttonBarrier == null) {
        break missingId;
      }

      id = InteractionsIds.buttonLayout;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = InteractionsIds.firstButton;
      ImageButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = InteractionsIds.secondButton;
      ImageButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = InteractionsIds.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout. Otherwise ClassCastException is
      // thrown even though every child was found.
      return new InteractionsLottieBinding((ConstraintLayout) rootView, animation, overlayImage, buttonBarrier, buttonLayout, firstButton, secondButton, imageView);
    }
    // getResourceName needs id to exist in the app's resources. The resulting name is appended to
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
