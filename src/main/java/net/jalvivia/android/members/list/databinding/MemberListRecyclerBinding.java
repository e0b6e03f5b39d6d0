/*
 * Binds a container that holds the member list recycler, exposing the recycler as a typed field
 * and the container as the root. inflate adds the recycler layout into the given parent and then
 * binds parent, so the root is that parent.
 */
package net.jalvivia.android.members.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import java.util.Objects;

import net.jalvivia.android.members.list.MemberListIds;
import net.jalvivia.android.members.list.MemberListLayouts;

public final class MemberListRecyclerBinding implements ViewBinding {

  public final View rootView;

  // Bound view(s)
  public final RecyclerView recycler;

  public MemberListRecyclerBinding(View rootView, RecyclerView recycler) {
    this.rootView = rootView;
    this.recycler = recycler;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * rootView is not cast. Only the recycler id must be found under it; otherwise a
   * NullPointerException names the missing id.
   */
  public static MemberListRecyclerBinding bind(View rootView) {
    int resId;

    resId = MemberListIds.recyclerId;
    androidx.recyclerview.widget.RecyclerView recycler = ViewBindings.findChildViewById(rootView, resId);
    if (recycler == null) {
      String missingId =
          rootView.getResources().getResourceName(resId);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new MemberListRecyclerBinding(rootView, recycler);
  }

  public static MemberListRecyclerBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // parent is non-null here, so the layout's views are attached into it before bind searches
    // parent for the recycler.
    inflater.inflate(MemberListLayouts.memberListRecyclerLayout, parent);
    return bind(parent);
  }
}
