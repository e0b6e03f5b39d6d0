/*
 * Wraps a layout whose root is a PromoDialogView and exposes it as both root and dialog. inflate
 * builds the promo_dialog layout, adds it to parent if asked, and hands it to bind. bind rejects a
 * null view and casts any other view without a type check.
 */
package net.jalvivia.android.spotify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import net.jalvivia.android.popup.PromoDialogView;
import net.jalvivia.android.spotify.R;

public final class PromoDialogBinding implements ViewBinding {
  public final PromoDialogView dialog;

  public final PromoDialogView root;

  public PromoDialogBinding(PromoDialogView rootView, PromoDialogView dialog) {
    this.root = rootView;
    this.dialog = dialog;
  }

  @Override
  public PromoDialogView getRoot() {
    return root;
  }

  /**
   * Passing attachToParent as true with a null parent makes addView throw a NullPointerException.
   */
  public static PromoDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.promo_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PromoDialogBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    PromoDialogView dialog = (PromoDialogView) rootView;

    return new PromoDialogBinding((PromoDialogView) rootView, dialog);
  }
}
