/*
 * Gives typed access to the invitation footer's button, image and two texts inside a root that
 * bind casts to ConstraintLayout. There is no inflate method, so the binding wraps a view already
 * present: the list and pager bindings pass in the footer view they find. bind checks the four
 * children in order and throws a NullPointerException naming the first id it cannot find.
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

public final class InvitationFooterBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final Button footerButton;

  public InvitationFooterBinding(ConstraintLayout rootView, Button footerButton,
      ImageView footerImage, TextView footerTitle, TextView footerText) {
    this.rootView = rootView;
    this.footerButton = footerButton;
  }

  /**
   * Returns the root as ConstraintLayout so callers skip a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvitationFooterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = InvitationsIds.footerButton;
      Button footerButton = ViewBindings.findChildViewById(rootView, id);
      if (footerButton == null) {
        break missingId;
      }

      id = InvitationsIds.footerImage;
      ImageView footerImage = ViewBindings.findChildViewById(rootView, id);
      if (footerImage == null) {
        break missingId;
      }

      id = InvitationsIds.footerTitle;
      TextView footerTitle = ViewBindings.findChildViewById(rootView, id);
      if (footerTitle == null) {
        break missingId;
      }

      id = InvitationsIds.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. A footer root of another class fails this cast
      // with ClassCastException.
      return new InvitationFooterBinding((ConstraintLayout) rootView, footerButton, footerImage,
          footerTitle, footerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
