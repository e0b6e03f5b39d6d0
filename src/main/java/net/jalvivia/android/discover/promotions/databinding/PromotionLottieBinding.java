/*
 * Binds a ConstraintLayout holding a Lottie animation and three MaterialCardViews, one of them the
 * outer promotion card. It has bind but no inflate, so a parent binding such as
 * PromotionCardBinding finds this layout's root and passes it in. All four children are required,
 * and the first one missing ends the lookups and raises an exception naming it.
 */
package net.jalvivia.android.discover.promotions.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;

import net.jalvivia.android.discover.promotions.R;

public final class PromotionLottieBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final MaterialCardView promotionCard;

  public final LottieAnimationView animation;

  public PromotionLottieBinding(ConstraintLayout rootView, MaterialCardView promotionCard,
      MaterialCardView promotionInternalCardView1, MaterialCardView promotionInternalCardView2,
      LottieAnimationView promotionLottieAnimation) {
    this.rootView = rootView;
    this.promotionCard = promotionCard;
    this.animation = promotionLottieAnimation;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PromotionLottieBinding bind(View rootView) {
    int id;
    // id is set inside each lookup call, so after a break it names the failed view; a missing
    // animation, for example, leaves id as R.id.promotion_lottie_animation.
    missingId: {
      MaterialCardView promotionCard = ViewBindings.findChildViewById(rootView, id = R.id.promotion_lottie_card);
      if (promotionCard == null) {
        break missingId;
      }

      MaterialCardView promotionInternalCardView1 = ViewBindings.findChildViewById(rootView, id = R.id.promotion_internal_card_view_1);
      if (promotionInternalCardView1 == null) {
        break missingId;
      }

      MaterialCardView promotionInternalCardView2 = ViewBindings.findChildViewById(rootView, id = R.id.promotion_internal_card_view_2);
      if (promotionInternalCardView2 == null) {
        break missingId;
      }

      LottieAnimationView promotionLottieAnimation = ViewBindings.findChildViewById(rootView, id = R.id.promotion_lottie_animation);
      if (promotionLottieAnimation == null) {
        break missingId;
      }

      // The root is cast only after every lookup passes, so a root that is not a ConstraintLayout
      // but has every child present fails here with ClassCastException.
      return new PromotionLottieBinding((ConstraintLayout) rootView, promotionCard,
          promotionInternalCardView1, promotionInternalCardView2, promotionLottieAnimation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
