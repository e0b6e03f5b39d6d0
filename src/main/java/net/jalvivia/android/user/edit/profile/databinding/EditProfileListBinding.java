/*
 * Binds the list layout, which is inflated directly into a required parent, and exposes its
 * RecyclerView and emptyText view. inflate adds the layout's views to parent and binds parent.
 * bind can also wrap any view whose subtree holds both ids, looking up recyclerView first and then
 * emptyText.
 */
package net.jalvivia.android.user.edit.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import java.util.Objects;

import net.jalvivia.android.user.edit.profile.EditProfileIds;
import net.jalvivia.android.user.edit.profile.EditProfileLayouts;

public final class EditProfileListBinding implements ViewBinding {
  public final View root;

  public final RecyclerView recyclerView;

  public final TextView emptyText;

  public EditProfileListBinding(final View root, final RecyclerView recyclerView,
      final TextView emptyText) {
    this.root = root;
    this.recyclerView = recyclerView;
    this.emptyText = emptyText;
  }

  @Override
  public View getRoot() {
    return root;
  }

  public static EditProfileListBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent) {
    // parent is mandatory because the layout is added into it and then searched. A null parent
    // throws NullPointerException with the message parent.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(EditProfileLayouts.list, parent);
    return EditProfileListBinding.bind(parent);
  }

  public static EditProfileListBinding bind(final View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    // With both views missing, the message names recyclerView, since it is checked first.
    missingId: {
      id = EditProfileIds.recyclerView;
      final RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = EditProfileIds.emptyText;
      final TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // root is the view passed in, so after inflate getRoot returns the caller's parent.
      return new EditProfileListBinding(rootView, recyclerView, emptyText);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
