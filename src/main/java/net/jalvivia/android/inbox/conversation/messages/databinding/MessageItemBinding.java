/*
 * Holds typed references to one message item: a status icon, a bubble container, name and time
 * texts, and an avatar with a badge on each side, all under a constraint layout root.
 * FrameItemBinding and ScrollItemBinding call bind on a child of their own layouts, so this check
 * runs nested inside theirs. bind requires all eight children and throws a NullPointerException
 * naming the first missing resource before building the instance.
 */
package net.jalvivia.android.inbox.conversation.messages.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.inbox.conversation.messages.ConversationViewIds;
import net.jalvivia.android.rounded.avatar.RoundedAvatarLayout;

public final class MessageItemBinding implements ViewBinding {
  public final ConstraintLayout rootField;

  public final ImageView statusIcon;

  public final TextView nameText;

  public final TextView timeText;

  /**
   * Left-hand avatar container; leftBadge is its matching badge image.
   */
  public final RoundedAvatarLayout leftAvatar;

  public final ImageView leftBadge;

  /**
   * Right-hand avatar container, paired with rightBadge.
   */
  public final RoundedAvatarLayout rightAvatar;

  public final ImageView rightBadge;

  /**
   * Takes views already checked by bind, in the same order bind resolves them.
   */
  public MessageItemBinding(ConstraintLayout rootView, ImageView statusIcon,
      RelativeLayout bubble, TextView nameText, TextView timeText, RoundedAvatarLayout leftAvatar,
      ImageView leftBadge, RoundedAvatarLayout rightAvatar, ImageView rightBadge) {
    this.rootField = rootView;
    this.statusIcon = statusIcon;
    this.nameText = nameText;
    this.timeText = timeText;
    this.leftAvatar = leftAvatar;
    this.leftBadge = leftBadge;
    this.rightAvatar = rightAvatar;
    this.rightBadge = rightBadge;
  }

  @Override public ConstraintLayout getRoot() {
    return rootField;
  }

  /**
   * Lookups run in a fixed order: status icon, bubble, name, time, left avatar, left badge, right
   * avatar, right badge. For example, a layout missing the time text fails there after the first
   * three succeed.
   */
  public static MessageItemBinding bind(View rootView) {

    int id;
    id = ConversationViewIds.itemStatusIcon;
    ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
    if (statusIcon == null) {
      throw   new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = ConversationViewIds.itemBubble;
    // The bubble must exist for binding to succeed.
    RelativeLayout bubble = ViewBindings.findChildViewById(rootView, id);
    if (bubble == null) {
      throw   new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = ConversationViewIds.itemNameText;
    TextView nameText = ViewBindings.findChildViewById(rootView, id);
    if (nameText == null) {
      throw   new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = ConversationViewIds.itemTimeText;
    TextView timeText = ViewBindings.findChildViewById(rootView, id);
    if (timeText == null) {
      throw   new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = ConversationViewIds.itemLeftAvatar;
    RoundedAvatarLayout leftAvatar = ViewBindings.findChildViewById(rootView, id);
    if (leftAvatar == null) {
      throw   new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = ConversationViewIds.itemLeftBadge;
    ImageView leftBadge = ViewBindings.findChildViewById(rootView, id);
    if (leftBadge == null) {
      throw   new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = ConversationViewIds.itemRightAvatar;
    RoundedAvatarLayout rightAvatar = ViewBindings.findChildViewById(rootView, id);
    if (rightAvatar == null) {
      throw   new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = ConversationViewIds.itemRightBadge;
    ImageView rightBadge = ViewBindings.findChildViewById(rootView, id);
    if (rightBadge == null) {
      throw   new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // The cast throws ClassCastException if the item root is not a ConstraintLayout; it runs after
    // every child lookup.
    return new MessageItemBinding((ConstraintLayout) rootView, statusIcon, bubble, nameText,
        timeText, leftAvatar, leftBadge, rightAvatar, rightBadge);
  }
}
