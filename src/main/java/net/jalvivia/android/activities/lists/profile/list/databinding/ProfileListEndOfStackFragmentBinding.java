/*
 * Binds a layout rooted in a CardView. inflate inflates itemLayoutId and passes the root to bind.
 * bind looks up four required child views by id and builds the binding, throwing
 * NullPointerException that names the first missing id. Only the root and the button are kept as
 * fields; the image, subtitle and title views are checked for presence but not stored.
 */
package net.jalvivia.android.activities.lists.profile.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.activities.lists.profile.list.ProfileListLayoutIds;
import net.jalvivia.android.activities.lists.profile.list.ProfileListViewIds;

public final class ProfileListEndOfStackFragmentBinding implements ViewBinding {

  public final CardView rootView;

  public final Button button;

  public ProfileListEndOfStackFragmentBinding(CardView rootView, Button button, ImageView imageView,
      TextView subtitleView, TextView titleView) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static ProfileListEndOfStackFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated unattached and added afterwards, so it takes layout params from the
    // parent either way. When attachToParent is true, parent must be non-null because addView is
    // called on it.
    View root = inflater.inflate(ProfileListLayoutIds.itemLayoutId, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProfileListEndOfStackFragmentBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup writes its id into id before the null check, so a break leaves id holding the id
    // of the missing view for the message below.
    missingId: {
      id = ProfileListViewIds.buttonId;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = ProfileListViewIds.imageId;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ProfileListViewIds.subtitleId;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = ProfileListViewIds.titleId;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a CardView.
      return new ProfileListEndOfStackFragmentBinding((CardView) rootView, button, imageView, subtitleView,
          titleView);
    }
    // getResourceName turns the missing id into its resource name for the exception message, and
    // throws Resources.NotFoundException when the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
