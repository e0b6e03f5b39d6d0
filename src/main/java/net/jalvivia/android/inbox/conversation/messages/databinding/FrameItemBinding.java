/*
 * Wraps a frame layout whose one required child is a message item, bound through
 * MessageItemBinding so that child's own views are checked too.
 */
package net.jalvivia.android.inbox.conversation.messages.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.inbox.conversation.messages.ConversationViewIds;

public final class FrameItemBinding implements ViewBinding {
    public final FrameLayout rootField;

    /**
     * Same view as rootField, exposed under a second name.
     */
    public final FrameLayout root;

    public final MessageItemBinding itemBinding;

    public FrameItemBinding(FrameLayout rootView, MessageItemBinding itemBinding,
        FrameLayout root) {
      this.rootField = rootView;
      this.root = root;
      this.itemBinding = itemBinding;
    }

    @Override public FrameLayout getRoot() {
      return rootField;
    }

    public static FrameItemBinding bind(View rootView) {

      int id;
      id = ConversationViewIds.frameMessageItem;
      // A missing child throws before the nested bind runs; the nested bind can then throw for its
      // own missing views.
      View itemBinding = ViewBindings.findChildViewById(rootView, id);
      if (itemBinding == null) {
        throw   new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }
      MessageItemBinding binding_itemBinding = MessageItemBinding.bind(itemBinding);

      // The cast throws ClassCastException if the root is not a FrameLayout.
      FrameLayout root = (FrameLayout) rootView;

      return new FrameItemBinding(root, binding_itemBinding, root);
    }
  }
