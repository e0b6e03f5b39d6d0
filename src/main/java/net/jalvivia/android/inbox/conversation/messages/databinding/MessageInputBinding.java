/*
 * Holds typed references to a message input bar: a loading animation, a text field, and send,
 * attach and emoji buttons under a constraint layout root. inflate creates the layout and hands
 * its root to bind. bind finds each child by ID and throws a NullPointerException with the
 * resource name of the first missing one. The root is also exposed as inputLayout, so both fields
 * refer to one view.
 */
package net.jalvivia.android.inbox.conversation.messages.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import net.jalvivia.android.inbox.conversation.messages.ConversationViewIds;
import net.jalvivia.android.inbox.conversation.messages.InterestLayoutIds;

public final class MessageInputBinding implements ViewBinding {
    public final ConstraintLayout rootField;

    public final LottieAnimationView loadingAnimation;

    /**
     * The root view itself, not a separate child.
     */
    public final ConstraintLayout inputLayout;

    public final EditText editText;

    public final ImageButton sendButton;

    public final ImageButton attachButton;

    public final ImageButton emojiButton;

    public MessageInputBinding(ConstraintLayout rootView, LottieAnimationView loadingAnimation,
        ConstraintLayout inputLayout, EditText editText, ImageButton sendButton,
        ImageButton attachButton, ImageButton emojiButton) {
      this.rootField = rootView;
      this.loadingAnimation = loadingAnimation;
      this.inputLayout = inputLayout;
      this.editText = editText;
      this.sendButton = sendButton;
      this.attachButton = attachButton;
      this.emojiButton = emojiButton;
    }

    @Override public ConstraintLayout getRoot() {
      return rootField;
    }

    /**
     * Looks up the loading animation first, casts the root, then looks up the text field and the
     * three buttons.
     */
    public static MessageInputBinding bind(View rootView) {

      int id;
      id = ConversationViewIds.loadingAnimation;
      LottieAnimationView loadingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimation == null) {
        throw   new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }

      // This cast runs between lookups. A root that is not a ConstraintLayout fails with
      // ClassCastException after the loading animation is found but before the text field is
      // checked.
      ConstraintLayout inputLayout = (ConstraintLayout) rootView;

      id = ConversationViewIds.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        throw   new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }
      id = ConversationViewIds.sendButton;
      ImageButton sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        throw   new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }
      id = ConversationViewIds.attachButton;
      ImageButton attachButton = ViewBindings.findChildViewById(rootView, id);
      if (attachButton == null) {
        throw   new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }
      id = ConversationViewIds.emojiButton;
      ImageButton emojiButton = ViewBindings.findChildViewById(rootView, id);
      if (emojiButton == null) {
        throw   new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }

      // rootView is cast again here; both casts refer to the same object.
      return new MessageInputBinding((ConstraintLayout) rootView, loadingAnimation, inputLayout,
          editText, sendButton, attachButton, emojiButton);
    }

    /**
     * Inflating with attachment off keeps the returned view as the layout root. parent gets it
     * only when attachToParent is true, and bind runs after that add.
     */
    public static MessageInputBinding inflate(LayoutInflater inflater, ViewGroup parent,
        boolean attachToParent) {
      View root = inflater.inflate(InterestLayoutIds.messageInputLayout, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }
  }
