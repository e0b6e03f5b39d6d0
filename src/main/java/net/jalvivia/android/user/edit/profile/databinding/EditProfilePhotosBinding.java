/*
 * Binds the burnaboom layout, inflated straight into a required parent, and exposes an add button
 * and six EditProfilePhotoItemView slots. inflate attaches the layout into parent and binds
 * parent, so the binding's root is that container. bind looks up the add button, the six
 * burnaboomItem views in ascending order and the photosHeadline text. It throws naming the first
 * id not found.
 */
package net.jalvivia.android.user.edit.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import java.util.Objects;

import net.jalvivia.android.app.ui.profile.EditProfilePhotoItemView;
import net.jalvivia.android.user.edit.profile.EditProfileIds;
import net.jalvivia.android.user.edit.profile.EditProfileLayouts;

public final class EditProfilePhotosBinding implements ViewBinding {
  public final View root;

  public final Button addButton;

  /**
   * photoSlot1 through photoSlot6 hold burnaboomItem1 through burnaboomItem6 in the same order, so
   * slot n is item n.
   */
  public final EditProfilePhotoItemView photoSlot1;

  public final EditProfilePhotoItemView photoSlot2;

  public final EditProfilePhotoItemView photoSlot3;

  public final EditProfilePhotoItemView photoSlot4;

  public final EditProfilePhotoItemView photoSlot5;

  public final EditProfilePhotoItemView photoSlot6;

  public EditProfilePhotosBinding(final View root, final Button addButton,
      final EditProfilePhotoItemView burnaboomItem1,
      final EditProfilePhotoItemView burnaboomItem2,
      final EditProfilePhotoItemView burnaboomItem3,
      final EditProfilePhotoItemView burnaboomItem4,
      final EditProfilePhotoItemView burnaboomItem5,
      final EditProfilePhotoItemView burnaboomItem6, final TextView headline) {
    this.root = root;
    this.addButton = addButton;
    this.photoSlot1 = burnaboomItem1;
    this.photoSlot2 = burnaboomItem2;
    this.photoSlot3 = burnaboomItem3;
    this.photoSlot4 = burnaboomItem4;
    this.photoSlot5 = burnaboomItem5;
    this.photoSlot6 = burnaboomItem6;
  }

  @Override
  public View getRoot() {
    return root;
  }

  public static EditProfilePhotosBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent) {
    // A null parent stops here with NullPointerException and the message parent, before any
    // inflation. The layout needs a container to be added to and then searched.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(EditProfileLayouts.burnaboom, parent);
    return EditProfilePhotosBinding.bind(parent);
  }

  public static EditProfilePhotosBinding bind(final View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    // Eight views are required. If burnaboomItem3 and burnaboomItem5 are both absent, the chain
    // breaks at burnaboomItem3, and only that id appears in the message.
    missingId: {
      id = EditProfileIds.addButton;
      final Button addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = EditProfileIds.burnaboomItem1;
      final EditProfilePhotoItemView burnaboomItem1 = ViewBindings.findChildViewById(rootView, id);
      if (burnaboomItem1 == null) {
        break missingId;
      }

      id = EditProfileIds.burnaboomItem2;
      final EditProfilePhotoItemView burnaboomItem2 = ViewBindings.findChildViewById(rootView, id);
      if (burnaboomItem2 == null) {
        break missingId;
      }

      id = EditProfileIds.burnaboomItem3;
      final EditProfilePhotoItemView burnaboomItem3 = ViewBindings.findChildViewById(rootView, id);
      if (burnaboomItem3 == null) {
        break missingId;
      }

      id = EditProfileIds.burnaboomItem4;
      final EditProfilePhotoItemView burnaboomItem4 = ViewBindings.findChildViewById(rootView, id);
      if (burnaboomItem4 == null) {
        break missingId;
      }

      id = EditProfileIds.burnaboomItem5;
      final EditProfilePhotoItemView burnaboomItem5 = ViewBindings.findChildViewById(rootView, id);
      if (burnaboomItem5 == null) {
        break missingId;
      }

      id = EditProfileIds.burnaboomItem6;
      final EditProfilePhotoItemView burnaboomItem6 = ViewBindings.findChildViewById(rootView, id);
      if (burnaboomItem6 == null) {
        break missingId;
      }

      // The headline is found under photosHeadline and is checked last, after all six items.
      id = EditProfileIds.photosHeadline;
      final TextView headline = ViewBindings.findChildViewById(rootView, id);
      if (headline == null) {
        break missingId;
      }

      // Arguments follow the constructor's order: addButton, items 1 to 6, then headline. Swapping
      // two items here would swap the slots callers see.
      return new EditProfilePhotosBinding(rootView, addButton, burnaboomItem1, burnaboomItem2, burnaboomItem3, burnaboomItem4, burnaboomItem5, burnaboomItem6, headline);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
