/*
 * Binds a breaker list item: a CardView root with a required icon, image and caption, looked up in
 * that order. The root and the caption are exposed as fields. The first absent child ends the
 * search, and its resource name goes into the NullPointerException.
 */
package net.jalvivia.android.inbox.invitations.breaker.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.inbox.invitations.breaker.BreakerIds;

public final class BreakerItemBinding implements ViewBinding {
  public final CardView rootView;

  public final CardView content;

  public final TextView caption;

  public BreakerItemBinding(CardView rootView, AppCompatImageView icon,
      CardView breakerCard, ImageView image, TextView textView) {
    this.rootView = rootView;
    // content is the root card, and caption is the text view found under BreakerIds.caption.
    this.content = breakerCard;
    this.caption = textView;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static BreakerItemBinding bind(View rootView) {
    // A missing child view breaks out to report its resource name.
    int id;
    missingId: {
      id = BreakerIds.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }
      // The cast comes after the icon check, so a missing icon is reported even when the root is
      // not a CardView.
      CardView breakerCard = (CardView) rootView;
      id = BreakerIds.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }
      id = BreakerIds.caption;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }
      return new BreakerItemBinding(breakerCard, icon, breakerCard, image, caption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
