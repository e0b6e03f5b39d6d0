/*
 * Binds the listItem layout, a LinearLayout row holding a titleText and a valueText. inflate
 * creates the row, attaches it to a parent when asked, and calls bind. bind checks titleText and
 * then valueText, and throws with the resource name of the first one missing.
 */
package net.jalvivia.android.user.edit.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.user.edit.profile.EditProfileIds;
import net.jalvivia.android.user.edit.profile.EditProfileLayouts;

public final class EditProfileRowBinding implements ViewBinding {
  public final LinearLayout root;

  public final TextView titleText;

  public final TextView valueText;

  public EditProfileRowBinding(final LinearLayout root, final TextView titleText,
      final TextView valueText) {
    this.root = root;
    this.titleText = titleText;
    this.valueText = valueText;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static EditProfileRowBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // parent only supplies layout params during inflation. It receives the row only when
    // attachToParent is true, and must then be non-null.
    final View root = inflater.inflate(EditProfileLayouts.listItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return EditProfileRowBinding.bind(root);
  }

  public static EditProfileRowBinding bind(final View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    // If both texts are missing, titleText is named because it is searched first.
    missingId: {
      id = EditProfileIds.titleText;
      final TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = EditProfileIds.valueText;
      final TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // The LinearLayout cast follows both lookups. A root of another type passes the id checks
      // and then throws ClassCastException.
      return new EditProfileRowBinding((LinearLayout) rootView, titleText, valueText);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
