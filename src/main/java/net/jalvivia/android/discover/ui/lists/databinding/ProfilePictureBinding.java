/*
 * Binds a profile picture item whose views are inflated directly into a parent: inflate attaches
 * the layout to the parent and binds the parent. bind requires an image view and a ProfilePicture
 * among the root's descendants and keeps both together with the root.
 */
package net.jalvivia.android.discover.ui.lists.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.design.ProfilePicture;
import net.jalvivia.android.discover.ui.lists.Layouts;
import net.jalvivia.android.discover.ui.lists.ViewIds;

public final class ProfilePictureBinding implements ViewBinding {
  public final View rootView;

  public final ImageView pictureImage;

  public final ProfilePicture profilePicture;

  public ProfilePictureBinding(View rootView, ImageView pictureImage,
      ProfilePicture profilePicture) {
    this.rootView = rootView;
    this.pictureImage = pictureImage;
    this.profilePicture = profilePicture;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ProfilePictureBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // The parent serves as both the attach target and the binding root, so it must be present.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // With a non-null root, this inflate overload attaches the views and returns parent, so the
    // parent, not a layout root, is passed to bind.
    inflater.inflate(Layouts.discover_list_item_profile_picture, parent);
    return bind(parent);
  }

  /**
   * The image is looked up before the ProfilePicture, so when both are absent the image's
   * identifier is the one reported.
   */
  public static ProfilePictureBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.pictureImage;
      ImageView pictureImage = ViewBindings.findChildViewById(rootView, id);
      if (pictureImage == null) {
        break missingId;
      }

      id = ViewIds.profilePicture;
      ProfilePicture profilePicture = ViewBindings.findChildViewById(rootView, id);
      if (profilePicture == null) {
        break missingId;
      }

      return new ProfilePictureBinding(rootView, pictureImage, profilePicture);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
