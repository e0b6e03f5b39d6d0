/*
 * Binds a CardView root that has one required image child; since there is only one lookup, bind
 * checks it directly instead of using a labeled block.
 */
package net.jalvivia.android.inbox.invitations.breaker.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.inbox.invitations.breaker.BreakerIds;

public final class BreakerImageBinding implements ViewBinding {
  public final CardView rootView;

  public final CardView content;

  public BreakerImageBinding(CardView rootView, CardView breakerCard,
      ImageView content) {
    this.rootView = rootView;
    // content holds the root card itself, the same object as rootView.
    this.content = breakerCard;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static BreakerImageBinding bind(View rootView) {
    CardView breakerCard = (CardView) rootView;

    int id = BreakerIds.content;
    ImageView content = ViewBindings.findChildViewById(rootView, id);
    // A missing image throws NullPointerException carrying the id's resource name.
    if (content == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new BreakerImageBinding(breakerCard, breakerCard, content);
  }
}
