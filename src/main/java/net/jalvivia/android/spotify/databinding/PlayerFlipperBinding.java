/*
 * Binds a ViewFlipper whose children are an error view, a loading shimmer card and a player card,
 * each bound through its own binding's bind method. Each nested bind runs as soon as its child is
 * found. A failure inside a nested layout therefore surfaces as that binding's exception, naming
 * the nested ID, before later siblings are checked.
 */
package net.jalvivia.android.spotify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.spotify.R;

public final class PlayerFlipperBinding implements ViewBinding {
  public final ViewFlipper root;

  public final ErrorViewBinding errorBinding;

  public final ViewFlipper flipper;

  public final PlayerCardBinding playerBinding;

  public PlayerFlipperBinding(ViewFlipper rootView, ErrorViewBinding errorBinding,
      ShimmerCardBinding shimmerBinding, PlayerCardBinding playerBinding, ViewFlipper flipper) {
    this.root = rootView;
    this.errorBinding = errorBinding;
    this.playerBinding = playerBinding;
    this.flipper = flipper;
  }

  @Override
  public ViewFlipper getRoot() {
    return root;
  }

  public static PlayerFlipperBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Follows the same inflate-then-add steps as the other bindings: attachToParent with a null
    // parent throws from addView.
    View root = inflater.inflate(R.layout.player_flipper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PlayerFlipperBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.error;
      View errorBinding = ViewBindings.findChildViewById(rootView, id);
      if (errorBinding == null) {
        break missingId;
      }
      // ErrorViewBinding.bind casts this child to ErrorView, so the view found under R.id.error
      // must be one.
      ErrorViewBinding bindingError = ErrorViewBinding.bind(errorBinding);

      id = R.id.loading;
      View shimmerBinding = ViewBindings.findChildViewById(rootView, id);
      if (shimmerBinding == null) {
        break missingId;
      }
      // Binding the loading child requires its four shimmer children to exist; if one is missing,
      // this call throws.
      ShimmerCardBinding bindingShimmer = ShimmerCardBinding.bind(shimmerBinding);

      id = R.id.player_card;
      View playerBinding = ViewBindings.findChildViewById(rootView, id);
      if (playerBinding == null) {
        break missingId;
      }
      PlayerCardBinding bindingPlayer = PlayerCardBinding.bind(playerBinding);

      ViewFlipper flipper = (ViewFlipper) rootView;

      return new PlayerFlipperBinding((ViewFlipper) rootView, bindingError, bindingShimmer, bindingPlayer, flipper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
