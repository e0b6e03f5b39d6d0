/*
 * Binds an account layout whose root is a ViewFlipper and whose two children carry their own
 * bindings. bind finds the userInfo and loginContainer views, binds them with UserInfoBinding and
 * AccountSummaryBinding, and throws a NullPointerException naming the first absent id. inflate
 * inflates AccountLayoutIds.accountLayoutId unattached and adds it to parent only when asked.
 */
package net.jalvivia.android.settings.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.settings.account.AccountLayoutIds;
import net.jalvivia.android.settings.account.AccountViewIds;

public final class AccountFlipperBinding implements ViewBinding {
  public final ViewFlipper rootView;

  public final UserInfoBinding userInfoBinding;

  public final AccountSummaryBinding contentBinding;

  /**
   * Same object as rootView, assigned by casting the root in bind.
   */
  public final ViewFlipper flipper;

  public AccountFlipperBinding(ViewFlipper rootView,
      UserInfoBinding userInfoBinding, AccountSummaryBinding contentBinding,
      ViewFlipper flipper) {
    this.rootView = rootView;
    this.userInfoBinding = userInfoBinding;
    this.contentBinding = contentBinding;
    this.flipper = flipper;
  }

  @Override
  public ViewFlipper getRoot() {
    return rootView;
  }

  public static AccountFlipperBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params here but must be non-null if attachToParent is true.
    View root = inflater.inflate(AccountLayoutIds.accountLayoutId, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AccountFlipperBinding bind(View rootView) {
    // Both included layouts must be present; the first missing one ends in the exception below.
    int id;
    missingId: {
      id = AccountViewIds.userInfo;
      View userInfo = ViewBindings.findChildViewById(rootView, id);
      if (userInfo == null) {
        break missingId;
      }
      // The nested bind runs at once, so a missing view inside the user info card throws from
      // UserInfoBinding.bind with its own id before loginContainer is checked.
      UserInfoBinding userInfoBinding = UserInfoBinding.bind(userInfo);

      id = AccountViewIds.loginContainer;
      View loginContainer = ViewBindings.findChildViewById(rootView, id);
      if (loginContainer == null) {
        break missingId;
      }
      AccountSummaryBinding contentBinding = AccountSummaryBinding.bind(loginContainer);

      ViewFlipper flipper = (ViewFlipper) rootView;

      return new AccountFlipperBinding((ViewFlipper) rootView, userInfoBinding, contentBinding,
          flipper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
