/*
 * Binds a profile card whose views are inflated straight into a parent: inflate adds the layout to
 * the parent and then binds the parent itself. bind requires five descendants: a badge group, a
 * title text, a profile picture view, a ProfilePicture and a subtitle text. It fails with the
 * resource name of the first one it cannot find.
 */
package net.jalvivia.android.discover.ui.lists.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import net.jalvivia.android.design.ProfilePicture;
import net.jalvivia.android.discover.ui.lists.Layouts;
import net.jalvivia.android.discover.ui.lists.ViewIds;

public final class ProfileCardBinding implements ViewBinding {
  public final View rootView;

  public final Group badgeGroup;

  public final ProfilePicture profilePicture;

  public final TextView subtitleText;

  public final TextView titleText;

  public ProfileCardBinding(View rootView, Group badgeGroup, TextView titleText,
      ShapeableImageView profilePictureView, ProfilePicture profilePicture, TextView subtitleText) {
    this.rootView = rootView;
    this.badgeGroup = badgeGroup;
    this.titleText = titleText;
    this.profilePicture = profilePicture;
    this.subtitleText = subtitleText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ProfileCardBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // The parent becomes the binding's root and the inflated views land inside it, so without a
    // parent there is nothing to attach to or search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // The two-argument inflate attaches the layout to parent and returns parent, so bind searches
    // parent's children rather than a separate layout root.
    inflater.inflate(Layouts.discover_list_item_profile_card, parent);
    return bind(parent);
  }

  /**
   * The root is taken as a plain View with no cast, so any ViewGroup holding the five children
   * binds; a missing one throws with its resource name.
   */
  public static ProfileCardBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.badgeGroup;
      Group badgeGroup = ViewBindings.findChildViewById(rootView, id);
      if (badgeGroup == null) {
        break missingId;
      }

      id = ViewIds.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.profilePictureView;
      ShapeableImageView profilePictureView = ViewBindings.findChildViewById(rootView, id);
      if (profilePictureView == null) {
        break missingId;
      }

      id = ViewIds.profilePicture;
      ProfilePicture profilePicture = ViewBindings.findChildViewById(rootView, id);
      if (profilePicture == null) {
        break missingId;
      }

      id = ViewIds.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      return new ProfileCardBinding(rootView, badgeGroup, titleText, profilePictureView,
          profilePicture, subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
