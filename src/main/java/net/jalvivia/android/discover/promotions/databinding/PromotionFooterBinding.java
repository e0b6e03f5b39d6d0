/*
 * Binds a footer layout that is merged into a caller-supplied parent, so the parent becomes the
 * binding root instead of a new view. inflate adds the footer's children to the parent, then bind
 * searches that parent for the label, title and subtitle and fails on the first one absent.
 */
package net.jalvivia.android.discover.promotions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.discover.promotions.R;

public final class PromotionFooterBinding implements ViewBinding {
  public final View rootView;

  public final TextView subtitle;

  public final TextView title;

  public PromotionFooterBinding(View rootView, TextView promotionLabel, TextView title,
      TextView subtitle) {
    this.rootView = rootView;
    this.title = title;
    this.subtitle = subtitle;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Accepts any View root without a cast, since a merged layout has no root element of its own.
   * Lookups run in label, title, subtitle order, and id records the one that failed.
   */
  public static PromotionFooterBinding bind(View rootView) {
    int id;
    missingId: {
      TextView promotionLabel = ViewBindings.findChildViewById(rootView, id = R.id.promotion_label);
      if (promotionLabel == null) {
        break missingId;
      }

      TextView title = ViewBindings.findChildViewById(rootView, id = R.id.promotion_title);
      if (title == null) {
        break missingId;
      }

      TextView subtitle = ViewBindings.findChildViewById(rootView, id = R.id.promotion_subtitle);
      if (subtitle == null) {
        break missingId;
      }

      return new PromotionFooterBinding(rootView, promotionLabel, title, subtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static PromotionFooterBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // A null parent is rejected up front because there is nothing to merge into and bind needs a
    // root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout is merged into the parent, so the parent becomes the binding root.
    inflater.inflate(R.layout.promotion_footer, parent);
    return bind(parent);
  }
}
