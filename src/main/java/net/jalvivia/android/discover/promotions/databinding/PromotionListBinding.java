/*
 * Binds the promotion_list layout, whose root is itself a RecyclerView exposed as both the root
 * and list. bind only checks for null and casts; inflate creates the view detached, optionally
 * adds it to the parent and then binds it.
 */
package net.jalvivia.android.discover.promotions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import net.jalvivia.android.discover.promotions.R;

public final class PromotionListBinding implements ViewBinding {
  public final RecyclerView rootView;

  public final RecyclerView list;

  public PromotionListBinding(RecyclerView rootView, RecyclerView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  public RecyclerView getRoot() {
    return rootView;
  }

  /**
   * A null root throws NullPointerException; a root of another type throws ClassCastException at
   * the cast.
   */
  public static PromotionListBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView list = (RecyclerView)rootView;

    return new PromotionListBinding((RecyclerView) rootView, list);
  }

  public static PromotionListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.promotion_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
