/*
 * Gives typed access to a scrollable invitation section whose root is a NestedScrollView holding
 * two buttons, a title, a photo and a message. There is no inflate here: the list bindings find
 * this section's view and call bind on it. bind looks up the five children in a fixed order and
 * keeps all of them, building the binding only when each is present. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package net.jalvivia.android.inbox.invitations.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.inbox.invitations.InvitationsIds;

public final class InvitationScrollBinding implements ViewBinding {
  public final NestedScrollView rootView;

  /**
   * The two buttons come from separate ids, scrollButton and scrollActionButton, so swapping those
   * ids in the layout swaps these fields.
   */
  public final Button scrollButton;

  public final TextView scrollTitle;

  public final ImageView scrollPhoto;

  public final Button scrollActionButton;

  public final TextView scrollMessage;

  public InvitationScrollBinding(NestedScrollView rootView, Button scrollButton,
      TextView scrollTitle, ImageView scrollPhoto, Button scrollActionButton,
      TextView scrollMessage) {
    this.rootView = rootView;
    this.scrollButton = scrollButton;
    this.scrollTitle = scrollTitle;
    this.scrollPhoto = scrollPhoto;
    this.scrollActionButton = scrollActionButton;
    this.scrollMessage = scrollMessage;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static InvitationScrollBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = InvitationsIds.scrollButton;
      Button scrollButton = ViewBindings.findChildViewById(rootView, id);
      if (scrollButton == null) {
        break missingId;
      }

      id = InvitationsIds.scrollTitle;
      TextView scrollTitle = ViewBindings.findChildViewById(rootView, id);
      if (scrollTitle == null) {
        break missingId;
      }

      id = InvitationsIds.scrollPhoto;
      ImageView scrollPhoto = ViewBindings.findChildViewById(rootView, id);
      if (scrollPhoto == null) {
        break missingId;
      }

      id = InvitationsIds.scrollActionButton;
      Button scrollActionButton = ViewBindings.findChildViewById(rootView, id);
      if (scrollActionButton == null) {
        break missingId;
      }

      id = InvitationsIds.scrollMessage;
      TextView scrollMessage = ViewBindings.findChildViewById(rootView, id);
      if (scrollMessage == null) {
        break missingId;
      }

      // rootView must itself be a NestedScrollView. Passing the section's parent or a different
      // container fails this cast with ClassCastException.
      return new InvitationScrollBinding((NestedScrollView) rootView, scrollButton, scrollTitle,
          scrollPhoto, scrollActionButton, scrollMessage);
    }
    // getResourceName gives the package:type/entry form of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
