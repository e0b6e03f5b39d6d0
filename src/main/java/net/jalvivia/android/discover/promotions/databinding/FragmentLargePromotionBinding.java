/*
 * Wraps an inflated layout whose root is itself a RecyclerView, exposing that one view as both the
 * root and list. inflate builds the view, optionally attaches it, then hands it to bind, which
 * only casts the root and does no child lookups.
 */
package net.jalvivia.android.discover.promotions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import net.jalvivia.android.discover.promotions.R;

public final class FragmentLargePromotionBinding implements ViewBinding {
  public final RecyclerView rootView;

  public final RecyclerView list;

  public FragmentLargePromotionBinding(RecyclerView rootView, RecyclerView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  public RecyclerView getRoot() {
    return rootView;
  }

  /**
   * A null root throws NullPointerException here; a root of another type throws ClassCastException
   * at the cast.
   */
  public static FragmentLargePromotionBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView list = (RecyclerView)rootView;

    return new FragmentLargePromotionBinding((RecyclerView) rootView, list);
  }

  public static FragmentLargePromotionBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with false lets parent supply layout params without adding the view; addView
    // attaches it only when asked.
    View root = inflater.inflate(R.layout.promotion_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
