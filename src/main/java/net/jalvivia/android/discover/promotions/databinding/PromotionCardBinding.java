/*
 * Binds the promotion_card layout: a CardView root holding an included Lottie sub-layout, an
 * action button, an image and four text views. bind resolves the include first and passes it to
 * PromotionLottieBinding.bind, then checks the remaining children one by one and throws with the
 * resource name of the first missing view. inflate creates the card detached, attaches it only if
 * asked, and binds it.
 */
package net.jalvivia.android.discover.promotions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.discover.promotions.R;

public final class PromotionCardBinding implements ViewBinding {
  public final CardView rootView;

  public final CardView promotionCard;

  /**
   * Nested binding for the included sub-layout, giving access to its own card and animation views.
   */
  public final PromotionLottieBinding includedPromotion;

  public final TextView description;

  public final TextView title;

  /**
   * After the nested binding, the parameters follow bind's lookup order.
   */
  public PromotionCardBinding(CardView rootView, CardView promotionCard,
      PromotionLottieBinding includedPromotion, Button promotionAction, TextView promotionCaption,
      TextView promotionDescription, ImageView promotionImage, TextView promotionSubtitle,
      TextView promotionTitle) {
    this.rootView = rootView;
    this.promotionCard = promotionCard;
    this.includedPromotion = includedPromotion;
    this.description = promotionDescription;
    this.title = promotionTitle;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static PromotionCardBinding bind(View rootView) {
    CardView promotionCard = (CardView) rootView;

    int id;
    missingId: {
      // The include's root is found by the id it carries in this layout. Its inner views are then
      // required by PromotionLottieBinding.bind, which throws its own missing-view exception
      // before the remaining lookups run.
      View includedPromotion = ViewBindings.findChildViewById(rootView, id = R.id.promotion_included_lottie);
      if (includedPromotion == null) {
        break missingId;
      }
      PromotionLottieBinding binding_includedPromotion = PromotionLottieBinding.bind(includedPromotion);

      // From here on, a missing view still fails after the nested binding was already created, and
      // the exception discards that partial result.
      Button promotionAction = ViewBindings.findChildViewById(rootView, id = R.id.promotion_action);
      if (promotionAction == null) {
        break missingId;
      }

      TextView promotionCaption = ViewBindings.findChildViewById(rootView, id = R.id.promotion_card_caption);
      if (promotionCaption == null) {
        break missingId;
      }

      TextView promotionDescription = ViewBindings.findChildViewById(rootView, id = R.id.promotion_card_description);
      if (promotionDescription == null) {
        break missingId;
      }

      ImageView promotionImage = ViewBindings.findChildViewById(rootView, id = R.id.promotion_card_image);
      if (promotionImage == null) {
        break missingId;
      }

      TextView promotionSubtitle = ViewBindings.findChildViewById(rootView, id = R.id.promotion_card_subtitle);
      if (promotionSubtitle == null) {
        break missingId;
      }

      TextView promotionTitle = ViewBindings.findChildViewById(rootView, id = R.id.promotion_card_title);
      if (promotionTitle == null) {
        break missingId;
      }

      return new PromotionCardBinding((CardView) rootView, promotionCard, binding_includedPromotion,
          promotionAction, promotionCaption, promotionDescription, promotionImage,
          promotionSubtitle, promotionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static PromotionCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.promotion_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
