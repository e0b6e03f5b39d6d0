/*
 * Holds typed references to the empty-state layout: a scrolling root with an action button, an
 * avatar image and title and subtitle texts. inflate creates the layout and passes its root to
 * bind. bind looks up each of the four children by ID and throws a NullPointerException naming the
 * first missing one, before any instance is built.
 */
package net.jalvivia.android.inbox.conversation.messages.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.inbox.conversation.messages.ConversationViewIds;
import net.jalvivia.android.inbox.conversation.messages.InterestLayoutIds;

public final class EmptyStateBinding implements ViewBinding {
    /**
     * Root returned by getRoot; bind casts the given view to NestedScrollView, so any other root
     * type fails with ClassCastException.
     */
    public final NestedScrollView rootField;

    public final Button actionButton;

    public final ImageView avatar;

    public final TextView titleText;

    public final TextView subtitleText;

    public EmptyStateBinding(NestedScrollView rootView, Button actionButton,
        ImageView avatar, TextView titleText, TextView subtitleText) {
      this.rootField = rootView;
      this.actionButton = actionButton;
      this.avatar = avatar;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
    }

    @Override public NestedScrollView getRoot() {
      return rootField;
    }

    /**
     * Lookups run in field order. The IDs come from ConversationViewIds, so the layout must use
     * those IDs for each child.
     */
    public static EmptyStateBinding bind(View rootView) {

      int id;
      id = ConversationViewIds.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        throw   new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }
      id = ConversationViewIds.emptyAvatar;
      ImageView emptyAvatar = ViewBindings.findChildViewById(rootView, id);
      if (emptyAvatar == null) {
        throw   new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }
      id = ConversationViewIds.emptyTitle;
      TextView emptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyTitle == null) {
        throw   new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }
      id = ConversationViewIds.emptySubtitle;
      TextView emptySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (emptySubtitle == null) {
        throw   new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }

      // The emptyAvatar, emptyTitle and emptySubtitle lookups fill the avatar, titleText and
      // subtitleText fields.
      return new EmptyStateBinding((NestedScrollView) rootView, actionButton, emptyAvatar,
          emptyTitle, emptySubtitle);
    }

    /**
     * Inflating with attachment off keeps the returned view as the layout root; it is added to
     * parent afterwards only when attachToParent is true.
     */
    public static EmptyStateBinding inflate(LayoutInflater inflater, ViewGroup parent,
        boolean attachToParent) {
      View root = inflater.inflate(InterestLayoutIds.emptyStateLayout, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }
  }
