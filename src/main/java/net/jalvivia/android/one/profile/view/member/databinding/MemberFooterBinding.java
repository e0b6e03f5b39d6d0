/*
 * Binds the error page: bind finds the retry button under the given root and keeps both views.
 */
package net.jalvivia.android.one.profile.view.member.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.jalvivia.android.one.profile.view.member.MemberViewIds;

/** The member card's error page: a retry button. */
public final class MemberFooterBinding implements ViewBinding {
  public final LinearLayout root;
  public final Button retryButton;

  private MemberFooterBinding(LinearLayout root, Button retryButton) {
    this.root = root;
    this.retryButton = retryButton;
  }

  public static MemberFooterBinding bind(View rootView) {
    // findChildViewById searches the root's descendants. A missing view is reported by its
    // resource name in a NullPointerException.
    Button retryButton = ViewBindings.findChildViewById(rootView, MemberViewIds.retryButton);
    if (retryButton == null) {
      String missingId = rootView.getResources().getResourceName(MemberViewIds.retryButton);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root is cast to LinearLayout, so a root of any other type fails with ClassCastException.
    return new MemberFooterBinding((LinearLayout) rootView, retryButton);
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }
}
