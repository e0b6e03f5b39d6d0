/*
 * Holds typed references to a member header: an avatar image, a badge, a rounded avatar container,
 * a status icon and a name text under a constraint layout root. ConversationBinding calls bind on
 * the header child it finds, so these five required views are checked as part of binding the
 * conversation screen. Each lookup throws a NullPointerException naming the missing resource. The
 * root is stored twice, as rootField and as root.
 */
package net.jalvivia.android.inbox.conversation.messages.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.inbox.conversation.messages.ConversationViewIds;
import net.jalvivia.android.rounded.avatar.RoundedAvatarLayout;

public final class MemberHeaderBinding implements ViewBinding {
  public final ConstraintLayout rootField;

  /**
   * Same view as rootField.
   */
  public final ConstraintLayout root;

  public final ImageView avatar;

  public final ImageView badge;

  public final RoundedAvatarLayout avatarLayout;

  public final ImageView statusIcon;

  public final TextView nameText;

  public MemberHeaderBinding(ConstraintLayout rootView, ImageView avatar, ImageView badge,
      RoundedAvatarLayout avatarLayout, ImageView statusIcon, TextView nameText,
      ConstraintLayout root) {
    this.rootField = rootView;
    this.root = root;
    this.avatar = avatar;
    this.badge = badge;
    this.avatarLayout = avatarLayout;
    this.statusIcon = statusIcon;
    this.nameText = nameText;
  }

  @Override public ConstraintLayout getRoot() {
    return rootField;
  }

  /**
   * Lookups run in the order avatar, badge, avatar layout, status icon, name text; the first
   * missing one stops binding.
   */
  public static MemberHeaderBinding bind(View rootView) {

    int id;
    id = ConversationViewIds.headerAvatar;
    ImageView avatar = ViewBindings.findChildViewById(rootView, id);
    if (avatar == null) {
      throw   new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = ConversationViewIds.headerBadge;
    ImageView badge = ViewBindings.findChildViewById(rootView, id);
    if (badge == null) {
      throw   new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = ConversationViewIds.headerAvatarLayout;
    RoundedAvatarLayout avatarLayout = ViewBindings.findChildViewById(rootView, id);
    if (avatarLayout == null) {
      throw   new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = ConversationViewIds.headerStatusIcon;
    ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
    if (statusIcon == null) {
      throw   new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = ConversationViewIds.headerNameText;
    TextView nameText = ViewBindings.findChildViewById(rootView, id);
    if (nameText == null) {
      throw   new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // The cast throws ClassCastException if the header root is not a ConstraintLayout. It runs
    // after all lookups, so missing views are reported first.
    ConstraintLayout root = (ConstraintLayout) rootView;

    return new MemberHeaderBinding(root, avatar, badge, avatarLayout, statusIcon, nameText,
        root);
  }
}
