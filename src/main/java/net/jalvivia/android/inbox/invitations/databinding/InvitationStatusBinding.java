/*
 * View binding for a layout whose root is a FrameLayout and which has no child fields; bind wraps
 * a view that is already inflated.
 */
package net.jalvivia.android.inbox.invitations.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** Binds the invitations' loading status layout: a FrameLayout root holding the progress indicator. */
public final class InvitationStatusBinding implements ViewBinding {
  public final FrameLayout rootView;

  private InvitationStatusBinding(FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvitationStatusBinding bind(@NonNull View rootView) {
    // The cast throws ClassCastException if the view passed in is not a FrameLayout.
    return new InvitationStatusBinding((FrameLayout) rootView);
  }
}
