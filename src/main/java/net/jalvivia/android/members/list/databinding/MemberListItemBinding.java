/*
 * Binds a member list item to its action button after checking that the button, picture, age and
 * pseudo views exist. inflate places the item layout's views straight into parent and then binds
 * parent itself, so the binding's root is the container passed in rather than a new view.
 */
package net.jalvivia.android.members.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import java.util.Objects;

import net.jalvivia.android.members.list.MemberListIds;
import net.jalvivia.android.members.list.MemberListLayouts;

public final class MemberListItemBinding implements ViewBinding {

  public final View rootView;

  // Bound view(s)
  public final Button actionButton;

  public MemberListItemBinding(
      View rootView,
      Button actionButton,
      ImageView picture,
      TextView age,
      TextView pseudo
  ) {
    this.rootView = rootView;
    this.actionButton = actionButton;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * The root is kept as a plain View with no cast, so any container that holds all four ids can be
   * bound. The ids are checked in the order button, picture, age, pseudo, and the first one
   * missing throws NullPointerException with its resource name.
   */
  public static MemberListItemBinding bind(View rootView) {
    int resId;

    resId = MemberListIds.actionButtonId;
    android.widget.Button button = ViewBindings.findChildViewById(rootView, resId);
    if (button == null) {
      String missingId =
          rootView.getResources().getResourceName(resId);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    resId = MemberListIds.pictureId;
    android.widget.ImageView imageView = ViewBindings.findChildViewById(rootView, resId);
    if (imageView == null) {
      String missingId =
          rootView.getResources().getResourceName(resId);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    resId = MemberListIds.ageId;
    android.widget.TextView textView = ViewBindings.findChildViewById(rootView, resId);
    if (textView == null) {
      String missingId =
          rootView.getResources().getResourceName(resId);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    resId = MemberListIds.pseudoId;
    android.widget.TextView textView1 = ViewBindings.findChildViewById(rootView, resId);
    if (textView1 == null) {
      String missingId =
          rootView.getResources().getResourceName(resId);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new MemberListItemBinding(rootView, button, imageView, textView, textView1);
  }

  public static MemberListItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // parent is required because the layout is inflated into it and then searched. A null parent
    // throws NullPointerException with the message parent.
    Objects.requireNonNull(parent, "parent");
    // With a non-null root, the two-argument inflate attaches the inflated views to parent, so
    // they sit inside parent before bind looks for them.
    inflater.inflate(MemberListLayouts.memberListItemLayout, parent);
    return bind(parent);
  }
}
