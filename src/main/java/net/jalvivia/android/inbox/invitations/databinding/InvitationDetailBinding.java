/*
 * Gives typed access to the views of the invitation detail screen: images, texts, buttons, a
 * RecyclerView, a ViewFlipper, an actions LinearLayout and a RoundedAvatarLayout. inflate builds
 * the detail layout and passes its root to bind. bind looks up twenty-two children by
 * InvitationsIds in a fixed order and constructs the binding only after each one is found. The
 * first absent child stops the search and raises a NullPointerException naming that child's
 * resource, so once a binding exists its fields can be used without null checks.
 */
package net.jalvivia.android.inbox.invitations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.inbox.invitations.InvitationsIds;
import net.jalvivia.android.inbox.invitations.InvitationsLayout;
import net.jalvivia.android.rounded.avatar.RoundedAvatarLayout;

public final class InvitationDetailBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView detailThumbnail;

  /**
   * This field is found under the id detailCancelButton, so a missing-view message names that id
   * and not the field. The same holds for the other fields whose names drop the detail prefix,
   * such as flipper from detailFlipper and statusText from detailStatus.
   */
  public final Button cancelButton;

  public final Button acceptButton;

  public final ImageButton moreButton;

  public final RecyclerView recyclerView;

  public final TextView titleText;

  public final TextView subtitleText;

  public final ImageView badgeImage;

  public final RoundedAvatarLayout avatarLayout;

  public final TextView nameText;

  public final TextView ageText;

  public final ImageView photoImage;

  public final ImageView iconImage;

  public final View detailDivider;

  public final Button retryButton;

  public final ViewFlipper flipper;

  public final Button confirmButton;

  public final LinearLayout actionsLayout;

  public final TextView statusText;

  public InvitationDetailBinding(ConstraintLayout rootView, Space detailSpace,
      ImageView detailThumbnail, Button cancelButton, Button acceptButton, ImageButton moreButton,
      RecyclerView recyclerView, TextView titleText, Space detailTitleSpace, TextView subtitleText,
      ImageView badgeImage, RoundedAvatarLayout avatarLayout, TextView nameText, TextView ageText,
      ImageView photoImage, ImageView iconImage, Space detailDividerSpace, View detailDivider,
      Button retryButton, ViewFlipper flipper, Button confirmButton, LinearLayout actionsLayout,
      TextView statusText) {
    this.rootView = rootView;
    this.detailThumbnail = detailThumbnail;
    this.cancelButton = cancelButton;
    this.acceptButton = acceptButton;
    this.moreButton = moreButton;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.badgeImage = badgeImage;
    this.avatarLayout = avatarLayout;
    this.nameText = nameText;
    this.ageText = ageText;
    this.photoImage = photoImage;
    this.iconImage = iconImage;
    this.detailDivider = detailDivider;
    this.retryButton = retryButton;
    this.flipper = flipper;
    this.confirmButton = confirmButton;
    this.actionsLayout = actionsLayout;
    this.statusText = statusText;
  }

  /**
   * Narrows ViewBinding's getRoot return type to ConstraintLayout so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvitationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached because inflating with attach set to true would
    // return parent rather than this layout's root. Attaching separately keeps bind working on the
    // real root either way. With attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(InvitationsLayout.invitation_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvitationDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every failed check breaks out of this labelled block to the throw below and skips the
    // constructor. id is assigned before each lookup, so at the throw it holds the view that was
    // not found.
    missingId: {
      id = InvitationsIds.detailSpace;
      // findChildViewById is generic, so its result is cast to the declared type on assignment. A
      // view with this id but a different class throws ClassCastException here instead of being
      // reported as missing.
      Space detailSpace = ViewBindings.findChildViewById(rootView, id);
      if (detailSpace == null) {
        break missingId;
      }

      id = InvitationsIds.detailThumbnail;
      ImageView detailThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (detailThumbnail == null) {
        break missingId;
      }

      id = InvitationsIds.detailCancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = InvitationsIds.detailAcceptButton;
      Button acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = InvitationsIds.detailMoreButton;
      ImageButton moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = InvitationsIds.detailRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = InvitationsIds.detailTitle;
      // Title, title spacer and subtitle are checked in layout order. The order of checks decides
      // only which missing id is reported when several are absent, not whether binding succeeds.
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = InvitationsIds.detailTitleSpace;
      Space detailTitleSpace = ViewBindings.findChildViewById(rootView, id);
      if (detailTitleSpace == null) {
        break missingId;
      }

      id = InvitationsIds.detailSubtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = InvitationsIds.detailBadgeImage;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = InvitationsIds.detailAvatarLayout;
      RoundedAvatarLayout avatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (avatarLayout == null) {
        break missingId;
      }

      id = InvitationsIds.detailName;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = InvitationsIds.detailAge;
      TextView ageText = ViewBindings.findChildViewById(rootView, id);
      if (ageText == null) {
        break missingId;
      }

      id = InvitationsIds.detailPhoto;
      ImageView photoImage = ViewBindings.findChildViewById(rootView, id);
      if (photoImage == null) {
        break missingId;
      }

      id = InvitationsIds.detailIcon;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = InvitationsIds.detailDividerSpace;
      Space detailDividerSpace = ViewBindings.findChildViewById(rootView, id);
      if (detailDividerSpace == null) {
        break missingId;
      }

      id = InvitationsIds.detailDivider;
      // Looked up as a plain View, so any widget type may carry this id in the layout without
      // failing a cast.
      View detailDivider = ViewBindings.findChildViewById(rootView, id);
      if (detailDivider == null) {
        break missingId;
      }

      id = InvitationsIds.detailRetryButton;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = InvitationsIds.detailFlipper;
      // bind only locates the flipper and leaves its displayed child as the layout set it.
      ViewFlipper flipper = ViewBindings.findChildViewById(rootView, id);
      if (flipper == null) {
        break missingId;
      }

      id = InvitationsIds.detailConfirmButton;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = InvitationsIds.detailActionsLayout;
      LinearLayout actionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionsLayout == null) {
        break missingId;
      }

      id = InvitationsIds.detailStatus;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // The Space views are required like every other child, so the binding is built only if the
      // spacers are also present in the layout.
      return new InvitationDetailBinding((ConstraintLayout) rootView, detailSpace, detailThumbnail,
          cancelButton, acceptButton, moreButton, recyclerView, titleText, detailTitleSpace,
          subtitleText, badgeImage, avatarLayout, nameText, ageText, photoImage, iconImage,
          detailDividerSpace, detailDivider, retryButton, flipper, confirmButton, actionsLayout,
          statusText);
    }
    // getResourceName turns the int id into its package:type/entry name for the message, so the
    // report shows a readable id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
