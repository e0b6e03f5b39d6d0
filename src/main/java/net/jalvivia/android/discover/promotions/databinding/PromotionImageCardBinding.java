/*
 * Binds the promotion_image_card layout: a CardView root with an image and four text views. bind
 * casts the root, then requires caption, image, detail, title and subtitle in that order, throwing
 * with the resource name of the first missing one. inflate builds the card detached from the
 * parent, adds it when asked and binds it.
 */
package net.jalvivia.android.discover.promotions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.discover.promotions.R;

public final class PromotionImageCardBinding implements ViewBinding {
  public final CardView rootView;

  public final CardView promotionCard;

  public final TextView caption;

  public final TextView title;

  public final TextView detail;

  public final ImageView image;

  public final TextView subtitle;

  /**
   * Fields are assigned by parameter name, so the argument order (caption, image, detail, title,
   * subtitle) matches bind's lookup order but not the field declaration order.
   */
  public PromotionImageCardBinding(CardView rootView, CardView promotionCard, TextView caption,
      ImageView image, TextView detail, TextView title, TextView subtitle) {
    this.rootView = rootView;
    this.promotionCard = promotionCard;
    this.caption = caption;
    this.title = title;
    this.detail = detail;
    this.image = image;
    this.subtitle = subtitle;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static PromotionImageCardBinding bind(View rootView) {
    // Casting first means a non-CardView root throws ClassCastException before any lookup;
    // promotionCard and rootView end up as the same object.
    CardView promotionCard = (CardView) rootView;

    int id;
    missingId: {
      TextView promotionCaption = ViewBindings.findChildViewById(rootView, id = R.id.promotion_caption);
      if (promotionCaption == null) {
        break missingId;
      }

      ImageView promotionImage = ViewBindings.findChildViewById(rootView, id = R.id.promotion_image);
      if (promotionImage == null) {
        break missingId;
      }

      TextView promotionDetail = ViewBindings.findChildViewById(rootView, id = R.id.promotion_detail);
      if (promotionDetail == null) {
        break missingId;
      }

      TextView promotionTitle = ViewBindings.findChildViewById(rootView, id = R.id.promotion_title);
      if (promotionTitle == null) {
        break missingId;
      }

      TextView promotionSubtitle = ViewBindings.findChildViewById(rootView, id = R.id.promotion_subtitle);
      if (promotionSubtitle == null) {
        break missingId;
      }

      return new PromotionImageCardBinding((CardView) rootView, promotionCard, promotionCaption,
          promotionImage, promotionDetail, promotionTitle, promotionSubtitle);
    }
    // Reached only through a break, so id always holds the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static PromotionImageCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false lets parent supply layout params without adding the view; if attachToParent is
    // true with a null parent, the call fails at addView.
    View root = inflater.inflate(R.layout.promotion_image_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
