/*
 * Gives typed access to the invitation header's button, title, text and icon inside a
 * ConstraintLayout root. It offers bind but no inflate, so it wraps a view inflated elsewhere: the
 * list bindings call bind on the view they find under the headerLayout id. Lookups run in a fixed
 * order, and the first absent child raises a NullPointerException naming its resource.
 */
package net.jalvivia.android.inbox.invitations.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.inbox.invitations.InvitationsIds;

public final class InvitationHeaderBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final Button headerButton;

  public final TextView headerTitle;

  public InvitationHeaderBinding(ConstraintLayout rootView, Button headerButton,
      TextView headerTitle, TextView headerText, ImageView headerIcon) {
    this.rootView = rootView;
    this.headerButton = headerButton;
    this.headerTitle = headerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvitationHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = InvitationsIds.headerButton;
      Button headerButton = ViewBindings.findChildViewById(rootView, id);
      if (headerButton == null) {
        break missingId;
      }

      // The search runs beneath the header root, so a view with this id elsewhere in the enclosing
      // screen does not satisfy the check.
      id = InvitationsIds.headerTitle;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = InvitationsIds.headerText;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = InvitationsIds.headerIcon;
      ImageView headerIcon = ViewBindings.findChildViewById(rootView, id);
      if (headerIcon == null) {
        break missingId;
      }

      return new InvitationHeaderBinding((ConstraintLayout) rootView, headerButton, headerTitle,
          headerText, headerIcon);
    }
    // id still holds the failed lookup here. For example, it holds the icon id if the button,
    // title and text were all found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
