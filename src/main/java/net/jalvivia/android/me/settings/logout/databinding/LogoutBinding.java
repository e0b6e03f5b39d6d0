/*
 * Wraps the logout layout: inflate builds the view tree, and bind finds the check box and then the
 * button by id, throwing a NullPointerException that names the first one missing.
 */
package net.jalvivia.android.me.settings.logout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.jalvivia.android.me.settings.logout.LogoutIds;
import net.jalvivia.android.me.settings.logout.LogoutLayout;

public final class LogoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final Button button;

  public LogoutBinding(@NonNull ConstraintLayout root, @NonNull CheckBox checkBox,
      @NonNull Button button) {
    this.root = root;
    this.checkBox = checkBox;
    this.button = button;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LogoutBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the message after a break names that view; if only the
    // button is absent, it names LogoutIds.buttonId.
    int id;
    missingId: {
      id = LogoutIds.checkBoxId;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = LogoutIds.buttonId;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so a missing child is reported before
      // a wrong root type fails with ClassCastException.
      return new LogoutBinding((ConstraintLayout) rootView, checkBox, button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LogoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root its layout params. It is added by hand
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(LogoutLayout.layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
