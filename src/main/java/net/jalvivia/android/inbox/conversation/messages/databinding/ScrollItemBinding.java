/*
 * Wraps a scrolling container that holds a message item and two linear layouts. bind first binds
 * the message item child through MessageItemBinding, which checks that item's own views. It then
 * requires the messageLayout and listLayout children and throws a NullPointerException with the
 * resource name of the first missing one.
 */
package net.jalvivia.android.inbox.conversation.messages.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.inbox.conversation.messages.ConversationViewIds;

public final class ScrollItemBinding implements ViewBinding {
    public final NestedScrollView rootField;

    /**
     * Nested binding for the message item inside the scroll view.
     */
    public final MessageItemBinding messageBinding;

    public final LinearLayout listLayout;

    public ScrollItemBinding(NestedScrollView rootView, MessageItemBinding messageBinding,
        LinearLayout messageLayout, LinearLayout listLayout) {
      this.rootField = rootView;
      this.messageBinding = messageBinding;
      this.listLayout = listLayout;
    }

    @Override public NestedScrollView getRoot() {
      return rootField;
    }

    public static ScrollItemBinding bind(View rootView) {

      int id;
      id = ConversationViewIds.scrollMessageItem;
      View messageBinding = ViewBindings.findChildViewById(rootView, id);
      if (messageBinding == null) {
        throw   new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }
      // Bound before the two linear layouts are looked up, so a missing view inside the message
      // item is reported first.
      MessageItemBinding binding_messageBinding = MessageItemBinding.bind(messageBinding);
      id = ConversationViewIds.messageLayout;
      LinearLayout messageLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageLayout == null) {
        throw   new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }
      id = ConversationViewIds.listLayout;
      LinearLayout listLayout = ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        throw   new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }

      // The cast throws ClassCastException if the root is not a NestedScrollView.
      return new ScrollItemBinding((NestedScrollView) rootView, binding_messageBinding,
          messageLayout, listLayout);
    }
  }
