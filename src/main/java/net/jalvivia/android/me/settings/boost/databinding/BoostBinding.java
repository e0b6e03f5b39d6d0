/*
 * Binds a card-shaped settings row: inflate turns the layout into a view tree and hands it to
 * bind, which finds each required child by id and wraps them in a BoostBinding. bind looks the
 * children up in a fixed order and stops at the first one that is absent, reporting its resource
 * name in a NullPointerException. The root view is used as both root and cardView, so those two
 * fields point at the same CardView.
 */
package net.jalvivia.android.me.settings.boost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.jalvivia.android.me.settings.boost.BoostIds;
import net.jalvivia.android.me.settings.boost.BoostLayout;

public final class BoostBinding implements ViewBinding {
  public final CardView root;

  public final CardView cardView;

  public final CheckBox checkBox;

  public final ProgressBar progressBar;

  public final TextView textView;

  public final FrameLayout frameLayout;

  public BoostBinding(CardView root, CardView cardView, CheckBox checkBox,
      ImageView imageView, ProgressBar progressBar, FrameLayout frameLayout,
      TextView textView, TextView textView2) {
    this.root = root;
    this.cardView = cardView;
    this.checkBox = checkBox;
    this.progressBar = progressBar;
    this.frameLayout = frameLayout;
    this.textView = textView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static BoostBinding bind(@NonNull View view) {
    // Holds the id tried last, so after a break it names the missing view; for example, with the
    // check box present and the image absent, id is BoostIds.imageId.
    int id;
    missingId: {
      // Casting first means a root that is not a CardView fails with ClassCastException before any
      // child lookup.
      CardView cardView = (CardView) view;
      id = BoostIds.checkBoxId;
      CheckBox checkBox = ViewBindings.findChildViewById(view, id);
      if (checkBox == null) {
        break missingId;
      }

      id = BoostIds.imageId;
      ImageView imageView = ViewBindings.findChildViewById(view, id);
      if (imageView == null) {
        break missingId;
      }

      id = BoostIds.progressId;
      ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
      if (progressBar == null) {
        break missingId;
      }

      id = BoostIds.frameId;
      FrameLayout frameLayout = ViewBindings.findChildViewById(view, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = BoostIds.textId;
      TextView textView = ViewBindings.findChildViewById(view, id);
      if (textView == null) {
        break missingId;
      }

      id = BoostIds.captionId;
      TextView textView2 = ViewBindings.findChildViewById(view, id);
      if (textView2 == null) {
        break missingId;
      }

      return new BoostBinding((CardView) view, cardView, checkBox, imageView, progressBar,
          frameLayout, textView, textView2);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BoostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout params. The view is added
    // by hand only when asked, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(BoostLayout.layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
