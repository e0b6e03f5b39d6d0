/*
 * Binds the empty feed's button layout. inflate builds the tree from
 * EmptyFeedLayouts.buttonLayout, and bind looks up the button, title and text views and keeps them
 * in final fields. bind checks the ids in a fixed order and stops at the first missing one, whose
 * resource name goes into a NullPointerException.
 */
package net.jalvivia.android.activities.empty.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.activities.empty.feed.EmptyFeedBindingIds;
import net.jalvivia.android.activities.empty.feed.EmptyFeedLayouts;

public final class EmptyFeedButtonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Button btn;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txt;

  public EmptyFeedButtonBinding(@NonNull ConstraintLayout root, @NonNull Button btn,
      @NonNull TextView title, @NonNull TextView txt) {
    this.root = root;
    this.btn = btn;
    this.title = title;
    this.txt = txt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static EmptyFeedButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then adding by hand means bind always receives the layout root;
    // inflate with true would return the parent instead.
    View root = inflater.inflate(EmptyFeedLayouts.buttonLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyFeedButtonBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found
    int id;
    // Each break skips the return with id still holding the failed lookup; for example, if the
    // title view is absent, id equals EmptyFeedBindingIds.buttonTitle.
    missingId: {
      id = EmptyFeedBindingIds.button;
      Button btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = EmptyFeedBindingIds.buttonTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = EmptyFeedBindingIds.buttonText;
      TextView txt = ViewBindings.findChildViewById(rootView, id);
      if (txt == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, or it throws
      // ClassCastException.
      return new EmptyFeedButtonBinding((ConstraintLayout) rootView, btn, title, txt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
