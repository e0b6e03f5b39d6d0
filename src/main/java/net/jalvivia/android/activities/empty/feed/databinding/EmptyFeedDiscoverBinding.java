/*
 * Binds the empty feed's discover layout. inflate builds it from EmptyFeedLayouts.discoverLayout,
 * and bind finds the horizontal discover list plus a title and a text view. Only the root and the
 * list are kept in fields. The title and text are still required, so bind fails if either is
 * missing, but the constructor discards them.
 */
package net.jalvivia.android.activities.empty.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.activities.empty.feed.EmptyFeedBindingIds;
import net.jalvivia.android.activities.empty.feed.EmptyFeedLayouts;
import net.jalvivia.android.discover.ui.lists.horizontal.DiscoverHorizontalListView;

public final class EmptyFeedDiscoverBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final DiscoverHorizontalListView discoverList;

  public EmptyFeedDiscoverBinding(@NonNull ConstraintLayout root,
      @NonNull DiscoverHorizontalListView discoverList, @NonNull TextView title,
      @NonNull TextView txt) {
    this.root = root;
    this.discoverList = discoverList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static EmptyFeedDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is then called on it; a null
    // parent with false just inflates a detached tree.
    View root = inflater.inflate(EmptyFeedLayouts.discoverLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyFeedDiscoverBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found
    int id;
    missingId: {
      id = EmptyFeedBindingIds.discoverList;
      // The result is assigned as DiscoverHorizontalListView, so a view of another type under this
      // id throws ClassCastException here.
      DiscoverHorizontalListView discoverList = ViewBindings.findChildViewById(rootView, id);
      if (discoverList == null) {
        break missingId;
      }

      id = EmptyFeedBindingIds.discoverTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = EmptyFeedBindingIds.discoverText;
      TextView txt = ViewBindings.findChildViewById(rootView, id);
      if (txt == null) {
        break missingId;
      }

      // The title and text are passed only to satisfy the constructor, which does not store them.
      return new EmptyFeedDiscoverBinding((ConstraintLayout) rootView, discoverList, title, txt);
    }
    // getResourceName turns the failing id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
