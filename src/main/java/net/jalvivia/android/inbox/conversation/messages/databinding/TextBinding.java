/*
 * Binds a layout whose root is itself a TextView, so root and text refer to the same view.
 */
package net.jalvivia.android.inbox.conversation.messages.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class TextBinding implements ViewBinding {
    public final TextView rootField;

    public final TextView text;

    public TextBinding(TextView rootView, TextView text) {
      this.rootField = rootView;
      this.text = text;
    }

    @Override public TextView getRoot() {
      return rootField;
    }

    /**
     * With no child lookup to fail first, null is checked explicitly; a root that is not a
     * TextView throws ClassCastException at the cast.
     */
    public static TextBinding bind(View rootView) {
      if (rootView == null) {
        throw new NullPointerException("rootView");
      }

      TextView root = (TextView) rootView;

      return new TextBinding(root, root);
    }
  }
