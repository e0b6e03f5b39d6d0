/*
 * Binds the promo dialog layout, whose root is itself a PromoDialogView, so the same view object
 * fills both the rootView and promoDialog fields. inflate builds the view tree and hands it to
 * bind, which checks it for null and casts it.
 */
package net.jalvivia.android.incognito.layer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import net.jalvivia.android.incognito.layer.IncognitoLayoutIds;
import net.jalvivia.android.popup.PromoDialogView;

public final class PromoDialogBinding implements ViewBinding {
  public final PromoDialogView rootView;

  public final PromoDialogView promoDialog;

  public PromoDialogBinding(PromoDialogView view, PromoDialogView promoDialogView) {
    this.rootView = view;
    this.promoDialog = promoDialogView;
  }

  @Override
  public PromoDialogView getRoot() {
    return rootView;
  }

  public static PromoDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached so the parent only supplies layout params; the view is added to the parent
    // below only when asked.
    View root = inflater.inflate(IncognitoLayoutIds.promoDialogLayoutId, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PromoDialogBinding bind(View rootView) {
    Objects.requireNonNull(rootView, "rootView");
    PromoDialogView promoDialogView = (PromoDialogView) rootView;

    return new PromoDialogBinding((PromoDialogView) rootView, promoDialogView);
  }
}
