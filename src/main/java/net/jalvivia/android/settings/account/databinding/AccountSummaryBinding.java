/*
 * Binds a summary layout whose root is a LinearLayout and which holds a title and a subtitle text
 * view. It is used standalone through inflate, which inflates AccountLayoutIds.accountSummaryId,
 * and from AccountFlipperBinding, which passes its loginContainer view to bind.
 */
package net.jalvivia.android.settings.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.settings.account.AccountLayoutIds;
import net.jalvivia.android.settings.account.AccountViewIds;

public final class AccountSummaryBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView titleText;

  public final TextView subtitleText;

  public AccountSummaryBinding(LinearLayout rootView, TextView titleText,
      TextView subtitleText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static AccountSummaryBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the parent only supplies layout params; the view is added below, and
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(AccountLayoutIds.accountSummaryId, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AccountSummaryBinding bind(View rootView) {
    // Both text views are required; the first missing one ends in the exception below.
    int id;
    missingId: {
      id = AccountViewIds.summaryTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = AccountViewIds.summarySubtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. When reached from AccountFlipperBinding, the
      // loginContainer view must be one or a ClassCastException follows.
      return new AccountSummaryBinding((LinearLayout) rootView, titleText, subtitleText);
    }
    // Only reached by a break, so id names the text view that was missing, for example the
    // subtitle when only the title was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
