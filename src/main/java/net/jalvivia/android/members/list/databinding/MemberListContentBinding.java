/*
 * Binds the member list content layout, rooted in a ConstraintLayout, to its recycler, message
 * text and button. bind requires all three ids under the root and builds the binding only when
 * each one is found. inflate creates the content layout and then goes through bind.
 */
package net.jalvivia.android.members.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.members.list.MemberListIds;
import net.jalvivia.android.members.list.MemberListLayouts;

public final class MemberListContentBinding implements ViewBinding {

  public final ConstraintLayout rootView;

  // Bound view(s)
  public final Button button;

  public final TextView message;

  public final RecyclerView recycler;

  public MemberListContentBinding(
      ConstraintLayout rootView,
      RecyclerView recycler,
      TextView message,
      Button button
  ) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.message = message;
    this.button = button;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in the order recycler, message, button, and the first missing one throws
   * NullPointerException naming its resource. So a layout lacking both the message and the button
   * reports only the message. The root cast runs last, at construction.
   */
  public static MemberListContentBinding bind(View rootView) {
    int resId;

    resId = MemberListIds.contentRecyclerId;
    RecyclerView recycler = ViewBindings.findChildViewById(rootView, resId);
    if (recycler == null) {
      String missingId =
          rootView.getResources().getResourceName(resId);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    resId = MemberListIds.messageId;
    android.widget.TextView message = ViewBindings.findChildViewById(rootView, resId);
    if (message == null) {
      String missingId =
          rootView.getResources().getResourceName(resId);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    resId = MemberListIds.buttonId;
    android.widget.Button button = ViewBindings.findChildViewById(rootView, resId);
    if (button == null) {
      String missingId =
          rootView.getResources().getResourceName(resId);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new MemberListContentBinding((ConstraintLayout) rootView, recycler, message, button);
  }

  public static MemberListContentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attaching off keeps the returned view as the content root rather than parent,
    // so bind casts the right view. The root is added to parent by hand only when requested.
    View view = inflater.inflate(MemberListLayouts.memberListContentLayout, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
