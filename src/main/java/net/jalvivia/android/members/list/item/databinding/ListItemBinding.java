/*
 * Wraps a CardView list item and its image child so callers can reach them without doing their own
 * view lookups. The static bind checks that three children exist before it builds the binding, and
 * getRoot hands back the card.
 */
package net.jalvivia.android.members.list.item.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.members.list.item.ListItemViewIds;

public final class ListItemBinding implements ViewBinding {

  public final CardView rootView;

  public final ImageView image;

  public ListItemBinding(CardView rootView, CardView root, ImageView image, TextView text,
      TextView text2) {
    this.rootView = rootView;
    this.image = image;
  }

  public static ListItemBinding bind(View rootView) {
    // The cast runs before any lookup, so a root that is not a CardView fails with
    // ClassCastException first.
    CardView root = (CardView) rootView;
    int id;
    missingId: {
      id = ListItemViewIds.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ListItemViewIds.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = ListItemViewIds.secondText;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      return new ListItemBinding(root, root, image, text, text2);
    }
    // Reached only through break; id still holds the lookup that failed, for example secondText
    // when image and text were both found.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }
}
