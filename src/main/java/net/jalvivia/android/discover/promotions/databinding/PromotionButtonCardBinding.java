/*
 * Binds a CardView promotion layout that must contain a call-to-action button, a Lottie header
 * animation and four text views. bind casts the root, then looks up each child in a fixed order
 * and stops at the first one missing, throwing with that view's resource name; only after every
 * lookup succeeds is the binding built. inflate creates the card detached from the parent,
 * attaches it only on request, and binds it.
 */
package net.jalvivia.android.discover.promotions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import net.jalvivia.android.discover.promotions.R;

public final class PromotionButtonCardBinding implements ViewBinding {
  public final CardView rootView;

  public final CardView promotionCard;

  public final TextView caption;

  public final TextView title;

  public final TextView description;

  public final TextView subtitle;

  /**
   * The parameter order differs from bind's lookup order, with title before caption and subtitle
   * last, so callers must match positions rather than the lookup sequence.
   */
  public PromotionButtonCardBinding(CardView rootView, CardView promotionCard, Button promotionCta,
      TextView promotionDescription, LottieAnimationView promotionLottieView, TextView promotionTitle,
      TextView promotionCaption, TextView promotionSubtitle) {
    this.rootView = rootView;
    this.promotionCard = promotionCard;
    this.caption = promotionCaption;
    this.title = promotionTitle;
    this.description = promotionDescription;
    this.subtitle = promotionSubtitle;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static PromotionButtonCardBinding bind(View rootView) {
    // The cast runs before any lookup, so a root that is not a CardView fails with
    // ClassCastException rather than the missing-view error; promotionCard and rootView are the
    // same object.
    CardView promotionCard = (CardView) rootView;

    int id;
    // Each lookup first stores its id in id, so when a check breaks out, the error path reports
    // the view that was actually missing; if the caption is absent, for example, id holds
    // R.id.promotion_button_caption.
    missingId: {
      Button promotionCta = ViewBindings.findChildViewById(rootView, id = R.id.promotion_cta);
      if (promotionCta == null) {
        break missingId;
      }

      TextView promotionDescription = ViewBindings.findChildViewById(rootView, id = R.id.promotion_button_description);
      if (promotionDescription == null) {
        break missingId;
      }

      LottieAnimationView promotionHeaderImage = ViewBindings.findChildViewById(rootView, id = R.id.promotion_header_image);
      if (promotionHeaderImage == null) {
        break missingId;
      }

      TextView promotionSubtitle = ViewBindings.findChildViewById(rootView, id = R.id.promotion_button_subtitle);
      if (promotionSubtitle == null) {
        break missingId;
      }

      TextView promotionCaption = ViewBindings.findChildViewById(rootView, id = R.id.promotion_button_caption);
      if (promotionCaption == null) {
        break missingId;
      }

      TextView promotionTitle = ViewBindings.findChildViewById(rootView, id = R.id.promotion_button_title);
      if (promotionTitle == null) {
        break missingId;
      }

      return new PromotionButtonCardBinding((CardView) rootView, promotionCard, promotionCta,
          promotionDescription, promotionHeaderImage, promotionTitle, promotionCaption,
          promotionSubtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static PromotionButtonCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.promotion_button_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
