/*
 * Binds a loading placeholder card that must contain three ShimmerLoadingView children. bind
 * checks them in the order one, two, three, and only the root card is exposed afterwards.
 */
package net.jalvivia.android.inbox.invitations.breaker.databinding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.inbox.invitations.breaker.BreakerIds;
import net.jalvivia.android.utils.ui.ShimmerLoadingView;

public final class BreakerShimmerBinding implements ViewBinding {
  public final CardView rootView;

  public BreakerShimmerBinding(CardView rootView, CardView breakerCard,
      ShimmerLoadingView shimmerOne, ShimmerLoadingView shimmerTwo,
      ShimmerLoadingView shimmerThree) {
    this.rootView = rootView;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static BreakerShimmerBinding bind(View rootView) {
    // A missing child view breaks out to report its resource name.
    int id;
    // Each failed lookup leaves id set to that shimmer's id, and the code after the block turns it
    // into the error message.
    missingId: {
      // Casting the root first means a non-CardView root fails with ClassCastException before any
      // shimmer lookup.
      CardView breakerCard = (CardView) rootView;
      id = BreakerIds.shimmerOne;
      ShimmerLoadingView shimmerOne = ViewBindings.findChildViewById(rootView, id);
      if (shimmerOne == null) {
        break missingId;
      }
      id = BreakerIds.shimmerTwo;
      ShimmerLoadingView shimmerTwo = ViewBindings.findChildViewById(rootView, id);
      if (shimmerTwo == null) {
        break missingId;
      }
      id = BreakerIds.shimmerThree;
      ShimmerLoadingView shimmerThree = ViewBindings.findChildViewById(rootView, id);
      if (shimmerThree == null) {
        break missingId;
      }
      // The root is passed as both root and card because they are the same view.
      return new BreakerShimmerBinding(breakerCard, breakerCard, shimmerOne, shimmerTwo,
          shimmerThree);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
