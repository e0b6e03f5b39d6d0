/*
 * Wraps the premium view as a ViewBinding without looking up any children.
 */
package net.jalvivia.android.one.profile.view.member.databinding;

import android.view.View;
import androidx.viewbinding.ViewBinding;

/**
 * Binding whose only view is the root.
 */
public final class MemberPremiumBinding implements ViewBinding {
  public final View root;

  private MemberPremiumBinding(View root) {
    this.root = root;
  }

  @Override
  public View getRoot() {
    return root;
  }

  public static MemberPremiumBinding bind(View rootView) {
    // bind rejects a null root with a NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new MemberPremiumBinding(rootView);
  }
}
