/*
 * View binding for a card whose root is itself a CardView holding a required label and image. bind
 * checks the label, then the image, and throws NullPointerException naming the first absent id.
 */
package net.jalvivia.android.inbox.invitations.breaker.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.inbox.invitations.breaker.BreakerIds;

public final class BreakerCardBinding implements ViewBinding {
  public final CardView rootView;

  public final TextView label;

  public BreakerCardBinding(CardView rootView, CardView card, TextView label,
      ImageView image) {
    this.rootView = rootView;
    this.label = label;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static BreakerCardBinding bind(View rootView) {
    // A missing child view breaks out to report its resource name.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of another type throws ClassCastException
      // instead of reporting a missing child.
      CardView card = (CardView) rootView;
      id = BreakerIds.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }
      id = BreakerIds.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }
      // The card is passed twice because the root and the card are the same view.
      return new BreakerCardBinding(card, card, label, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
