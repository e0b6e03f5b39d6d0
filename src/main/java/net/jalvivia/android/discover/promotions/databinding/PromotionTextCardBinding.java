/*
 * Binds a CardView text promotion with a title, image, subtitle and detail. With no inflate
 * method, callers inflate the layout elsewhere and pass its root to bind. bind looks up the four
 * children in order and throws with the resource name of the first missing one.
 */
package net.jalvivia.android.discover.promotions.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.discover.promotions.R;

public final class PromotionTextCardBinding implements ViewBinding {
  public final CardView rootView;

  public final TextView title;

  public final ImageView image;

  public final TextView subtitle;

  public final TextView detail;

  public PromotionTextCardBinding(CardView rootView, TextView title, ImageView image,
      TextView subtitle, TextView detail, CardView promotionCard) {
    this.rootView = rootView;
    this.title = title;
    this.image = image;
    this.subtitle = subtitle;
    this.detail = detail;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static PromotionTextCardBinding bind(View rootView) {
    int id;
    missingId: {
      TextView title = ViewBindings.findChildViewById(rootView, id = R.id.promotion_text_title);
      if (title == null) {
        break missingId;
      }

      ImageView image = ViewBindings.findChildViewById(rootView, id = R.id.promotion_text_image);
      if (image == null) {
        break missingId;
      }

      TextView subtitle = ViewBindings.findChildViewById(rootView, id = R.id.promotion_text_subtitle);
      if (subtitle == null) {
        break missingId;
      }

      TextView detail = ViewBindings.findChildViewById(rootView, id = R.id.promotion_text_detail);
      if (detail == null) {
        break missingId;
      }

      // Unlike the other card bindings, the root is cast only after the child lookups, so a
      // missing child is reported before a wrong root type can raise ClassCastException.
      CardView promotionCard = (CardView) rootView;

      return new PromotionTextCardBinding((CardView) rootView, title, image, subtitle, detail, promotionCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
