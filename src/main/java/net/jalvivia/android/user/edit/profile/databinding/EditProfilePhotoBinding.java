/*
 * Binds the gallery layout, whose root is a FrameLayout, and exposes a frame, caption, image, card
 * and flipper found inside it. The views are looked up under their burnaboom ids and stored in the
 * photo-named fields; for example, photoFrame holds burnaboomFrame and captionText holds
 * burnaboomCaption. inflate creates the layout and can add it to a parent before bind runs.
 */
package net.jalvivia.android.user.edit.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.user.edit.profile.EditProfileIds;
import net.jalvivia.android.user.edit.profile.EditProfileLayouts;

public final class EditProfilePhotoBinding implements ViewBinding {
  public final FrameLayout root;

  public final FrameLayout photoFrame;

  public final TextView captionText;

  public final ImageView photoImage;

  public final CardView photoCard;

  public final ViewFlipper photoFlipper;

  public EditProfilePhotoBinding(final FrameLayout root, final FrameLayout photoFrame,
      final TextView captionText, final ImageView photoImage, final CardView photoCard,
      final ViewFlipper photoFlipper) {
    this.root = root;
    this.photoFrame = photoFrame;
    this.captionText = captionText;
    this.photoImage = photoImage;
    this.photoCard = photoCard;
    this.photoFlipper = photoFlipper;
  }

  @Override
  public FrameLayout getRoot() {
    return root;
  }

  public static EditProfilePhotoBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // parent only provides layout params during inflation. The root is added to it only when
    // attachToParent is true, which then needs a non-null parent.
    final View root = inflater.inflate(EditProfileLayouts.gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return EditProfilePhotoBinding.bind(root);
  }

  public static EditProfilePhotoBinding bind(final View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // Lookup order is frame, caption, image, card, flipper. With caption and card both missing,
      // the message names burnaboomCaption.
      id = EditProfileIds.burnaboomFrame;
      final FrameLayout burnaboomFrame = ViewBindings.findChildViewById(rootView, id);
      if (burnaboomFrame == null) {
        break missingId;
      }

      id = EditProfileIds.burnaboomCaption;
      final TextView burnaboomCaption = ViewBindings.findChildViewById(rootView, id);
      if (burnaboomCaption == null) {
        break missingId;
      }

      id = EditProfileIds.burnaboomImage;
      final ImageView burnaboomImage = ViewBindings.findChildViewById(rootView, id);
      if (burnaboomImage == null) {
        break missingId;
      }

      id = EditProfileIds.burnaboomCard;
      final CardView burnaboomCard = ViewBindings.findChildViewById(rootView, id);
      if (burnaboomCard == null) {
        break missingId;
      }

      id = EditProfileIds.burnaboomFlipper;
      final ViewFlipper burnaboomFlipper = ViewBindings.findChildViewById(rootView, id);
      if (burnaboomFlipper == null) {
        break missingId;
      }

      // The FrameLayout cast comes last, so a wrong root type shows up as ClassCastException only
      // after every child was found.
      return new EditProfilePhotoBinding((FrameLayout) rootView, burnaboomFrame, burnaboomCaption, burnaboomImage, burnaboomCard, burnaboomFlipper);
    }
    // The leftover id becomes its resource name for the message. For example, a missing
    // burnaboomFlipper reports the name of EditProfileIds.burnaboomFlipper.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
