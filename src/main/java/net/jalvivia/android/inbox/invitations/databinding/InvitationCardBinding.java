/*
 * Gives typed access to the views of the invitation card layout. inflate builds that layout and
 * passes its root to bind. bind looks up six children by InvitationsIds in a fixed order and
 * builds the binding only when all six are found. The first absent child ends the search with a
 * NullPointerException that names its resource, so a layout that loses an id fails at bind time
 * instead of when a field is later used.
 */
package net.jalvivia.android.inbox.invitations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.inbox.invitations.InvitationsIds;
import net.jalvivia.android.inbox.invitations.InvitationsLayout;

public final class InvitationCardBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final Button cardPrimaryButton;

  public final ImageView cardAvatarImage;

  public final Button cardSecondaryButton;

  public InvitationCardBinding(ConstraintLayout rootView, Button cardPrimaryButton,
      ImageView cardBadgeImage, ImageView cardAvatarImage, TextView cardTitle, TextView cardSubtitle,
      Button cardSecondaryButton) {
    this.rootView = rootView;
    this.cardPrimaryButton = cardPrimaryButton;
    this.cardAvatarImage = cardAvatarImage;
    this.cardSecondaryButton = cardSecondaryButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvitationCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false with parent lets parent supply layout params for root without adding it. The
    // add below happens only on request, and then parent must be non-null because addView is
    // called on it.
    View root = inflater.inflate(InvitationsLayout.invitation_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvitationCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = InvitationsIds.cardPrimaryButton;
      Button cardPrimaryButton = ViewBindings.findChildViewById(rootView, id);
      if (cardPrimaryButton == null) {
        break missingId;
      }

      id = InvitationsIds.cardBadgeImage;
      ImageView cardBadgeImage = ViewBindings.findChildViewById(rootView, id);
      if (cardBadgeImage == null) {
        break missingId;
      }

      id = InvitationsIds.cardAvatarImage;
      ImageView cardAvatarImage = ViewBindings.findChildViewById(rootView, id);
      if (cardAvatarImage == null) {
        break missingId;
      }

      id = InvitationsIds.cardTitle;
      TextView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      id = InvitationsIds.cardSubtitle;
      TextView cardSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (cardSubtitle == null) {
        break missingId;
      }

      id = InvitationsIds.cardSecondaryButton;
      Button cardSecondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (cardSecondaryButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a ConstraintLayout.
      return new InvitationCardBinding((ConstraintLayout) rootView, cardPrimaryButton,
          cardBadgeImage, cardAvatarImage, cardTitle, cardSubtitle, cardSecondaryButton);
    }
    // Only a break reaches this point, so id holds the lookup that failed. For example, if the
    // title and subtitle were both missing, the title check breaks first and only its name
    // appears, in the package:type/entry form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
