/*
 * Holds typed references to a message input area that switches between a Giphy search input and a
 * text input through a ViewFlipper. inflate creates the layout and passes its root to bind. bind
 * finds the three children by ID and throws a NullPointerException with the resource name of the
 * first missing one. Otherwise it wraps them together with the root.
 */
package net.jalvivia.android.inbox.conversation.messages.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.inbox.conversation.messages.ConversationViewIds;
import net.jalvivia.android.inbox.conversation.messages.InterestLayoutIds;
import net.jalvivia.android.inbox.write.view.GiphyInputLayout;
import net.jalvivia.android.inbox.write.view.TextInputView;
import net.jalvivia.android.keyboard.detector.KeyboardDetectorRelativeLayout;

public final class GiphyInputBinding implements ViewBinding {
    /**
     * Root for getRoot, cast from the given view in bind.
     */
    public final KeyboardDetectorRelativeLayout rootField;

    public final GiphyInputLayout giphyInput;

    public final TextInputView textInput;

    /**
     * Found under the inputFlipper ID.
     */
    public final ViewFlipper flipper;

    public GiphyInputBinding(KeyboardDetectorRelativeLayout rootView,
        GiphyInputLayout giphyInput, TextInputView textInput, ViewFlipper flipper) {
      this.rootField = rootView;
      this.giphyInput = giphyInput;
      this.textInput = textInput;
      this.flipper = flipper;
    }

    @Override public KeyboardDetectorRelativeLayout getRoot() {
      return rootField;
    }

    /**
     * Each child is required. Lookups stop at the first one not found, so later IDs are never
     * checked after a failure.
     */
    public static GiphyInputBinding bind(View rootView) {

      int id;
      id = ConversationViewIds.giphyInput;
      GiphyInputLayout giphyInput = ViewBindings.findChildViewById(rootView, id);
      if (giphyInput == null) {
        throw   new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }
      id = ConversationViewIds.textInput;
      TextInputView textInput = ViewBindings.findChildViewById(rootView, id);
      if (textInput == null) {
        throw   new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }
      id = ConversationViewIds.inputFlipper;
      ViewFlipper flipper = ViewBindings.findChildViewById(rootView, id);
      if (flipper == null) {
        throw   new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }

      // The root cast throws ClassCastException if the layout's root is not a
      // KeyboardDetectorRelativeLayout.
      return new GiphyInputBinding((KeyboardDetectorRelativeLayout) rootView, giphyInput,
          textInput, flipper);
    }

    /**
     * Returns the binding for the inflated root and adds that root to parent only when
     * attachToParent is true.
     */
    public static GiphyInputBinding inflate(LayoutInflater inflater, ViewGroup parent,
        boolean attachToParent) {
      View root = inflater.inflate(InterestLayoutIds.giphyInputLayout, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }
  }
