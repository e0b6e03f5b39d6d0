/*
 * Gives typed access to the zen layout's title, description and button, and to its
 * ConstraintLayout root, which appears both as rootView and as layout. bind checks the title,
 * image, button and description ids in that order and throws at the first one missing. inflate
 * builds the layout and routes it through bind, so both entry points enforce the same checks.
 */
package net.jalvivia.android.me.settings.zen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.me.settings.zen.ZenIds;
import net.jalvivia.android.me.settings.zen.ZenLayouts;

public final class ZenBinding implements ViewBinding {

  public final ConstraintLayout rootView;

  // Bound view(s)
  public final Button button;

  public final ConstraintLayout layout;

  public final TextView title;

  public final TextView description;

  public ZenBinding(
      ConstraintLayout rootView,
      TextView title,
      ImageView image,
      ConstraintLayout layout,
      Button button,
      TextView description
  ) {
    this.rootView = rootView;
    this.title = title;
    this.layout = layout;
    this.button = button;
    this.description = description;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Each lookup returns null when no view under rootView has that id, and the check turns that
   * into a NullPointerException naming the id. For example, a layout lacking the button reports
   * the button's resource name.
   */
  public static ZenBinding bind(View rootView) {
    int resId;

    resId = ZenIds.zenTitleId;
    TextView title = ViewBindings.findChildViewById(rootView, resId);
    if (title == null) {
      String missingId =
          rootView.getResources().getResourceName(resId);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    resId = ZenIds.zenImageId;
    ImageView image = ViewBindings.findChildViewById(rootView, resId);
    if (image == null) {
      String missingId =
          rootView.getResources().getResourceName(resId);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Cast after the title and image checks but before the button check. A root that is not a
    // ConstraintLayout throws ClassCastException here.
    ConstraintLayout view = (ConstraintLayout) rootView;
    resId = ZenIds.zenButtonId;
    Button button = ViewBindings.findChildViewById(rootView, resId);
    if (button == null) {
      String missingId =
          rootView.getResources().getResourceName(resId);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    resId = ZenIds.zenDescriptionId;
    TextView description = ViewBindings.findChildViewById(rootView, resId);
    if (description == null) {
      String missingId =
          rootView.getResources().getResourceName(resId);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ZenBinding(view, title, image, view, button, description);
  }

  public static ZenBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attaching off, the returned view is the zen root instead of parent, which is what bind
    // casts. The root is added to parent by hand only when attachToParent is true.
    View view = inflater.inflate(ZenLayouts.zenLayout, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
