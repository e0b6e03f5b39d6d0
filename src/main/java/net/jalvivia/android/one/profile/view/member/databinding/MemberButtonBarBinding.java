/*
 * Binds a LinearLayout root holding one floating action button; bind checks only that button, and
 * MemberActionsBinding calls it for its nested bar.
 */
package net.jalvivia.android.one.profile.view.member.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import net.jalvivia.android.one.profile.view.member.MemberViewIds;

public final class MemberButtonBarBinding implements ViewBinding {

  public final LinearLayout root;

  public final FloatingActionButton button;

  public MemberButtonBarBinding(LinearLayout root, FloatingActionButton leftButton,
      LinearLayout buttonBar) {
    this.root = root;
    this.button = leftButton;
  }

  public static MemberButtonBarBinding bind(View rootView) {
    int id;
    missingId: {
      id = MemberViewIds.buttonBarFab;
      FloatingActionButton leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      // The root is also passed as the buttonBar argument, and the constructor ignores that
      // argument, so only root and button are kept.
      LinearLayout buttonBar = (LinearLayout) rootView;

      return new MemberButtonBarBinding((LinearLayout) rootView, leftButton, buttonBar);
    }
    // This is reached only when the button lookup fails, so id here is MemberViewIds.buttonBarFab.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }
}
