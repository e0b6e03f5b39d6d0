/*
 * Wraps a view so callers can treat it as a ViewBinding; bind looks up no child views.
 */
package net.jalvivia.android.one.profile.view.member.databinding;

import android.view.View;
import androidx.viewbinding.ViewBinding;

/**
 * Binding whose only view is the root.
 */
public final class MemberLastEncountersBinding implements ViewBinding {
  public final View root;

  private MemberLastEncountersBinding(View root) {
    this.root = root;
  }

  @Override
  public View getRoot() {
    return root;
  }

  public static MemberLastEncountersBinding bind(View rootView) {
    // A null root fails at once with a NullPointerException naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new MemberLastEncountersBinding(rootView);
  }
}
