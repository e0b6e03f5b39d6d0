/*
 * Binds a profile list item rooted in a ConstraintLayout. bind requires, in order, an age text, a
 * name text, two photo images and a rounded avatar layout among the root's descendants. It fails
 * with the resource name of the first one missing.
 */
package net.jalvivia.android.discover.ui.lists.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.discover.ui.lists.ViewIds;
import net.jalvivia.android.rounded.avatar.RoundedAvatarLayout;

public final class ProfileItemBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView ageText;

  public final ImageView firstPhotoImage;

  public final TextView nameText;

  public final ImageView secondPhotoImage;

  public ProfileItemBinding(ConstraintLayout rootView, TextView ageText, TextView nameText,
      ImageView firstPhotoImage, ImageView secondPhotoImage, RoundedAvatarLayout avatarLayout) {
    this.rootView = rootView;
    this.ageText = ageText;
    this.nameText = nameText;
    this.firstPhotoImage = firstPhotoImage;
    this.secondPhotoImage = secondPhotoImage;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ProfileItemBinding bind(View rootView) {
    int id;
    // The labeled block ends early on any null lookup and id then names that view; for example, a
    // missing second photo image after three found children reports secondPhotoImage's resource
    // name.
    missingId: {
      id = ViewIds.ageText;
      TextView ageText = ViewBindings.findChildViewById(rootView, id);
      if (ageText == null) {
        break missingId;
      }

      id = ViewIds.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = ViewIds.firstPhotoImage;
      ImageView firstPhotoImage = ViewBindings.findChildViewById(rootView, id);
      if (firstPhotoImage == null) {
        break missingId;
      }

      id = ViewIds.secondPhotoImage;
      ImageView secondPhotoImage = ViewBindings.findChildViewById(rootView, id);
      if (secondPhotoImage == null) {
        break missingId;
      }

      id = ViewIds.avatarLayout;
      RoundedAvatarLayout avatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (avatarLayout == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; this cast throws ClassCastException otherwise, and
      // only after all five children were found.
      return new ProfileItemBinding((ConstraintLayout) rootView, ageText, nameText,
          firstPhotoImage, secondPhotoImage, avatarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
