/*
 * Binds the favorites header, a ConstraintLayout holding a fragment container and an
 * EmptyHeaderView. It has no inflate method, so it is created from an existing view, as both list
 * bindings do with the header they find. bind requires both children, but only the root and the
 * EmptyHeaderView are kept.
 */
package net.jalvivia.android.activities.list.favorites.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.activities.empty.feed.EmptyHeaderView;
import net.jalvivia.android.activities.list.favorites.FavoritesBindingIds;

public final class FavoritesHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final EmptyHeaderView emptyHeaderView;

  public FavoritesHeaderBinding(@NonNull ConstraintLayout root,
      @NonNull FragmentContainerView headerViewContainer,
      @NonNull EmptyHeaderView emptyHeaderView) {
    this.root = root;
    this.emptyHeaderView = emptyHeaderView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FavoritesHeaderBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found
    int id;
    missingId: {
      id = FavoritesBindingIds.headerViewContainer;
      // The container must exist for bind to succeed even though the constructor does not keep it.
      FragmentContainerView headerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerViewContainer == null) {
        break missingId;
      }

      id = FavoritesBindingIds.emptyHeaderView;
      EmptyHeaderView emptyHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (emptyHeaderView == null) {
        break missingId;
      }

      // The cast requires the header root to be a ConstraintLayout.
      return new FavoritesHeaderBinding((ConstraintLayout) rootView, headerViewContainer,
          emptyHeaderView);
    }
    // Reached only through a break, so id names the first child that was absent, resolved against
    // the header view's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
