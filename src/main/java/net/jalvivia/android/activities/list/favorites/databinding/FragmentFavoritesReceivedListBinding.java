/*
 * Binds the received-favorites list screen, a CoordinatorLayout inflated from
 * FavoritesLayouts.flipperLayout. bind looks up the included header, the error, loader,
 * members-list and payment-list layouts, and a ViewFlipper, in that order, and throws on the first
 * one missing. The header is bound in turn by FavoritesHeaderBinding.bind. The loader is required
 * by bind and passed to the constructor but not stored, so callers reach only the other views
 * through the fields.
 */
package net.jalvivia.android.activities.list.favorites.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.activities.list.favorites.FavoritesBindingIds;
import net.jalvivia.android.activities.list.favorites.FavoritesLayouts;
import net.jalvivia.android.members.list.ui.ErrorListLayout;
import net.jalvivia.android.members.list.ui.LoaderLayout;
import net.jalvivia.android.members.list.ui.MembersListLayout;
import net.jalvivia.android.members.list.ui.PaymentWithListLayout;

public final class FragmentFavoritesReceivedListBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout root;

  /**
   * Nested binding for the included header; the header's children are reached through it.
   */
  @NonNull
  public final FavoritesHeaderBinding headerId;

  @NonNull
  public final ErrorListLayout errorId;

  @NonNull
  public final MembersListLayout membersListId;

  @NonNull
  public final PaymentWithListLayout paymentWithId;

  /**
   * A separate child under its own id, unlike the sent-list layout, whose root is itself the
   * flipper.
   */
  @NonNull
  public final ViewFlipper flipper;

  public FragmentFavoritesReceivedListBinding(@NonNull CoordinatorLayout root,
      @NonNull FavoritesHeaderBinding headerId, @NonNull ErrorListLayout errorId,
      @NonNull LoaderLayout loaderId, @NonNull MembersListLayout membersListId,
      @NonNull PaymentWithListLayout paymentWithId, @NonNull ViewFlipper flipper) {
    this.root = root;
    this.headerId = headerId;
    this.errorId = errorId;
    this.membersListId = membersListId;
    this.paymentWithId = paymentWithId;
    this.flipper = flipper;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentFavoritesReceivedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding by hand keeps the layout root as bind's input;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(FavoritesLayouts.flipperLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoritesReceivedListBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found
    int id;
    missingId: {
      // The header is found as a plain View and bound on its own, so a missing header child throws
      // from FavoritesHeaderBinding.bind with that child's id, not from here.
      id = FavoritesBindingIds.header;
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
      // The loader is required here even though the binding does not keep it: without the loader
      // view, bind throws.
      LoaderLayout loaderId = ViewBindings.findChildViewById(rootView, id);
      if (loaderId == null) {
        break missingId;
      }

      id = FavoritesBindingIds.membersList;
      MembersListLayout membersListId = ViewBindings.findChildViewById(rootView, id);
      if (membersListId == null) {
        break missingId;
      }

      id = FavoritesBindingIds.paymentWithList;
      PaymentWithListLayout paymentWithId = ViewBindings.findChildViewById(rootView, id);
      if (paymentWithId == null) {
        break missingId;
      }

      id = FavoritesBindingIds.flipper;
      ViewFlipper flipper = ViewBindings.findChildViewById(rootView, id);
      if (flipper == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a CoordinatorLayout.
      return new FragmentFavoritesReceivedListBinding((CoordinatorLayout) rootView, headerId_binding,
          errorId, loaderId, membersListId, paymentWithId, flipper);
    }
    // For example, if only the payment list is absent, all earlier lookups pass and the message
    // names FavoritesBindingIds.paymentWithList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
