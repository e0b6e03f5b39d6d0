/*
 * Binds a layout whose root LinearLayout must hold a SmallPromotionView child. inflate builds the
 * views detached, optionally adds them to the parent, and then bind looks up the child by id and
 * throws if it is absent.
 */
package net.jalvivia.android.discover.promotions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.discover.promotions.R;
import net.jalvivia.android.discover.promotions.small.view.SmallPromotionView;

/**
 * Binds small_promotion. rootView and promotionLayout are the same LinearLayout.
 */
public final class FragmentSmallPromotionBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final SmallPromotionView smallPromotion;

  public final LinearLayout promotionLayout;

  public FragmentSmallPromotionBinding(LinearLayout rootView, SmallPromotionView smallPromotion,
      LinearLayout promotionLayout) {
    this.rootView = rootView;
    this.smallPromotion = smallPromotion;
    this.promotionLayout = promotionLayout;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentSmallPromotionBinding bind(View rootView) {
    int id;
    // The labeled block lets a failed lookup break out to one shared error path, and id is
    // assigned inside the lookup call so that path can report which view was missing.
    missingId: {
      SmallPromotionView smallPromotion = ViewBindings.findChildViewById(rootView, id = R.id.small_promotion_view);
      if (smallPromotion == null) {
        break missingId;
      }

      LinearLayout promotionLayout = (LinearLayout) rootView;

      return new FragmentSmallPromotionBinding((LinearLayout) rootView, smallPromotion, promotionLayout);
    }
    // Turns the numeric id into its resource name, in package:id/small_promotion_view form, so the
    // exception names the missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static FragmentSmallPromotionBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.small_promotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
