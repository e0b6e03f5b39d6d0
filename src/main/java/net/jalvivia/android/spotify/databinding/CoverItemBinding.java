/*
 * Binds a cover item layout whose root is a SquareRelativeLayout, and exposes its title and
 * subtitle text views, image, icon and root through final fields. bind looks up each required
 * child by ID and stops at the first one that is absent. It then throws a NullPointerException
 * naming that child's resource.
 */
package net.jalvivia.android.spotify.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.spotify.R;
import net.jalvivia.android.spotify.common.view.SquareRelativeLayout;
import net.jalvivia.android.utils.ui.views.roboto.RobotoTextView;

public final class CoverItemBinding implements ViewBinding {
  public final RobotoTextView subtitle;

  public final SquareRelativeLayout root;

  public final RobotoTextView title;

  public final ImageView icon;

  public final SquareRelativeLayout container;

  public final AppCompatImageView image;

  /**
   * Stores the views as given; root and container are separate arguments, but bind passes the same
   * root view for both.
   */
  public CoverItemBinding(SquareRelativeLayout rootView, RobotoTextView title,
      AppCompatImageView image, ImageView icon, SquareRelativeLayout container,
      RobotoTextView subtitle) {
    this.root = rootView;
    this.title = title;
    this.image = image;
    this.icon = icon;
    this.container = container;
    this.subtitle = subtitle;
  }

  @Override
  public SquareRelativeLayout getRoot() {
    return root;
  }

  public static CoverItemBinding bind(View rootView) {
    int id;
    // Each lookup first writes its ID to id, so breaking out of this labeled block leaves id
    // holding the first missing view's ID. For example, if item_image is absent, id is
    // R.id.item_image and the message names that resource.
    missingId: {
      id = R.id.title;
      RobotoTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.item_image;
      AppCompatImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.item_icon;
      ImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      // This unchecked cast runs before the subtitle lookup, so a root of another type fails with
      // ClassCastException even when subtitle is also missing.
      SquareRelativeLayout coverItemContainer = (SquareRelativeLayout) rootView;

      id = R.id.subtitle;
      RobotoTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      return new CoverItemBinding((SquareRelativeLayout) rootView, title, itemImage, itemIcon,
          coverItemContainer, subtitle);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
