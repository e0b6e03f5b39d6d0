/*
 * Binds the sent-favorites list, whose root inflated from FavoritesLayouts.contentLayout is itself
 * a ViewFlipper. bind finds the header, error, loader and members-list children, binding the
 * header through FavoritesHeaderBinding.bind, and throws on the first one missing. The flipper
 * needs no lookup, so rootView and contentFlipper refer to the same object. The loader is required
 * but not stored.
 */
package net.jalvivia.android.activities.list.favorites.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.activities.list.favorites.FavoritesBindingIds;
import net.jalvivia.android.activities.list.favorites.FavoritesLayouts;
import net.jalvivia.android.members.list.ui.ErrorListLayout;
import net.jalvivia.android.members.list.ui.LoaderLayout;
import net.jalvivia.android.members.list.ui.MembersListLayout;

public final class FragmentFavoritesSentListBinding implements ViewBinding {
  @NonNull
  public final ViewFlipper rootView;

  @NonNull
  public final FavoritesHeaderBinding headerId;

  @NonNull
  public final ErrorListLayout errorId;

  @NonNull
  public final MembersListLayout membersListId;

  /**
   * This is the same object as rootView, filled from the cast root in bind.
   */
  @NonNull
  public final ViewFlipper contentFlipper;

  public FragmentFavoritesSentListBinding(@NonNull ViewFlipper rootView,
      @NonNull FavoritesHeaderBinding headerId, @NonNull ErrorListLayout errorId,
      @NonNull LoaderLayout loaderId, @NonNull MembersListLayout membersListId,
      @NonNull ViewFlipper contentFlipper) {
    this.rootView = rootView;
    this.headerId = headerId;
    this.errorId = errorId;
    this.membersListId = membersListId;
    this.contentFlipper = contentFlipper;
  }

  @Override
  @NonNull
  public ViewFlipper getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoritesSentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding by hand keeps the layout root as bind's input;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(FavoritesLayouts.contentLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoritesSentListBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found
    int id;
    missingId: {
      id = FavoritesBindingIds.header;
      // The header lookup and nested bind work as in the received-list binding; a missing header
      // child throws from FavoritesHeaderBinding.bind.
      View headerId = ViewBindings.findChildViewById(rootView, id);
      if (headerId == null) {
        break missingId;
      }
      FavoritesHeaderBinding headerId_binding = FavoritesHeaderBinding.bind(headerId);

      id = FavoritesBindingIds.errorList;
      ErrorListLayout errorId = ViewBindings.findChildViewById(rootView, id);
      if (errorId == null) {
        break missingId;
      }

      id = FavoritesBindingIds.loader;
      // The loader must exist for bind to return, though the constructor drops it.
      LoaderLayout loaderId = ViewBindings.findChildViewById(rootView, id);
      if (loaderId == null) {
        break missingId;
      }

      id = FavoritesBindingIds.membersList;
      MembersListLayout membersListId = ViewBindings.findChildViewById(rootView, id);
      if (membersListId == null) {
        break missingId;
      }

      // The root view itself is the content flipper
      ViewFlipper contentFlipper = (ViewFlipper) rootView;

      // Both casts need a ViewFlipper root; any other root type throws ClassCastException here,
      // after all lookups have passed.
      return new FragmentFavoritesSentListBinding((ViewFlipper) rootView, headerId_binding, errorId,
          loaderId, membersListId, contentFlipper);
    }
    // Reached only through a break, with id naming the first missing child, for example
    // FavoritesBindingIds.membersList when only the members list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
