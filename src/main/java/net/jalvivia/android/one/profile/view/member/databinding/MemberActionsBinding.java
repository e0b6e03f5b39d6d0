/*
 * Binds a ConstraintLayout holding a title, a floating action button, a text view and a nested
 * button bar. bind looks each one up by id, passes the nested bar to MemberButtonBarBinding.bind,
 * and throws naming the first id that is absent. MemberProfileBinding.bind binds this layout as
 * its child under MemberViewIds.actions.
 */
package net.jalvivia.android.one.profile.view.member.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import net.jalvivia.android.one.profile.view.member.MemberViewIds;

public final class MemberActionsBinding implements ViewBinding {

  public final ConstraintLayout root;

  public final TextView titleView;

  public final FloatingActionButton actionButton;

  public final TextView subtitleView;

  public final MemberButtonBarBinding footerBinding;

  public MemberActionsBinding(ConstraintLayout root, TextView premiumTitle,
      FloatingActionButton premiumAction, TextView premiumText, MemberButtonBarBinding premiumLink) {
    this.root = root;
    this.titleView = premiumTitle;
    this.actionButton = premiumAction;
    this.subtitleView = premiumText;
    this.footerBinding = premiumLink;
  }

  public static MemberActionsBinding bind(View rootView) {
    int id;
    missingId: {
      id = MemberViewIds.actionsTitle;
      TextView premiumTitle = ViewBindings.findChildViewById(rootView, id);
      if (premiumTitle == null) {
        break missingId;
      }

      id = MemberViewIds.actionsButton;
      FloatingActionButton premiumAction = ViewBindings.findChildViewById(rootView, id);
      if (premiumAction == null) {
        break missingId;
      }

      id = MemberViewIds.actionsText;
      TextView premiumText = ViewBindings.findChildViewById(rootView, id);
      if (premiumText == null) {
        break missingId;
      }

      // The bar is found under MemberViewIds.fabContainer, the same id MemberProfileDetailsBinding
      // uses for its MemberFabBinding; each lookup searches only inside its own root view.
      id = MemberViewIds.fabContainer;
      View premiumLink = ViewBindings.findChildViewById(rootView, id);
      MemberButtonBarBinding premiumLinkBinding = null;
      if (premiumLink != null) {
        // If the bar exists but lacks its own button, the exception from
        // MemberButtonBarBinding.bind propagates and names the inner id, not fabContainer.
        premiumLinkBinding = MemberButtonBarBinding.bind(premiumLink);
      } else {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; otherwise a ClassCastException is
      // thrown instead of the missing-view error.
      return new MemberActionsBinding((ConstraintLayout) rootView, premiumTitle, premiumAction, premiumText, premiumLinkBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }
}
