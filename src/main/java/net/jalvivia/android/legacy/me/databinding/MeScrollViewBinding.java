/*
 * Binds a ScrollView root to its one required text view. inflate builds the main me layout and
 * passes it to bind, which finds the text view by ID or throws an exception naming the missing
 * resource.
 */
package net.jalvivia.android.legacy.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.legacy.me.MeIds;
import net.jalvivia.android.legacy.me.MeLayouts;

public final class MeScrollViewBinding implements ViewBinding {
  public final ScrollView rootView;

  public final TextView textView;

  public MeScrollViewBinding(ScrollView rootView, TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  public static MeScrollViewBinding bind(View rootView) {
    int id = MeIds.textView;
    TextView textView = ViewBindings.findChildViewById(rootView, id);
    if (textView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Throws ClassCastException if the root is not a ScrollView.
    return new MeScrollViewBinding((ScrollView) rootView, textView);
  }

  public static MeScrollViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The root is added to parent before bind runs, so it stays attached if bind throws.
    View root = inflater.inflate(MeLayouts.meLayoutMain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public ScrollView getRoot() {
    return rootView;
  }
}
