/*
 * Binds a RelativeLayout header to its avatar image and two text views, giving callers typed
 * fields in place of repeated lookups. inflate builds the header layout and hands the root to
 * bind, which looks up each child by ID and constructs the binding only when all three are found.
 */
package net.jalvivia.android.legacy.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.legacy.me.MeIds;
import net.jalvivia.android.legacy.me.MeLayouts;

public final class MeHeaderBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final AppCompatImageView avatarImage;

  public final TextView titleText;

  public final TextView subtitleText;

  /**
   * Stores the views as given, with no checks; only a binding built by bind is sure to have
   * non-null children.
   */
  public MeHeaderBinding(RelativeLayout rootView, AppCompatImageView avatarImage,
      TextView titleText, TextView subtitleText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  /**
   * Before each lookup, id is set to the ID being searched, so after a break it names the view
   * that failed; e.g. a missing title view makes the message end with the resource name of
   * MeIds.titleText. A root that is not a RelativeLayout throws ClassCastException at the cast.
   */
  public static MeHeaderBinding bind(View rootView) {
    int id = MeIds.avatarImage;
    // Leaving this block early means a required child view is missing.
    missingId: {
      AppCompatImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) { break missingId; }

      id = MeIds.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) { break missingId; }

      id = MeIds.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) { break missingId; }

      return new MeHeaderBinding((RelativeLayout) rootView, avatarImage, titleText, subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static MeHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false lets parent supply layout parameters without attaching. Attaching happens
    // before bind, so a failing bind leaves the root already in parent, and a null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(MeLayouts.meLayoutHeader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}
