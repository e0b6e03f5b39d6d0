/*
 * View binding for the spotify_dialog layout: the inflated root is the promo dialog view itself,
 * exposed under two names, root and dialog.
 */
package net.jalvivia.android.spotify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import net.jalvivia.android.R;
import net.jalvivia.android.popup.PromoDialogView;

/** The Spotify promotion (layout spotify_dialog): its root is the promo dialog view. */
public final class SpotifyDialogBinding implements ViewBinding {
  public final PromoDialogView rootView;

  public final PromoDialogView dialog;

  private SpotifyDialogBinding(PromoDialogView rootView) {
    this.rootView = rootView;
    this.dialog = rootView;
  }

  @Override
  public PromoDialogView getRoot() {
    return rootView;
  }

  public static SpotifyDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still lets the parent supply layout params; the view is then
    // added only when asked, so attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.spotify_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The cast fails if the layout's root view isn't a PromoDialogView.
    return new SpotifyDialogBinding((PromoDialogView) root);
  }
}
