/*
 * Gives typed access to the invitation pager screen: a ViewFlipper plus nested bindings for the
 * profile, inbox, footer and status sections, all inside a ConstraintLayout root. inflate builds
 * the pager layout and passes its root to bind. bind looks up each section view by InvitationsIds,
 * binds it at once with that section's own bind, and builds this binding only when all five
 * lookups succeed. The first view found missing here raises a NullPointerException naming its
 * resource.
 */
package net.jalvivia.android.inbox.invitations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.inbox.invitations.InvitationsIds;
import net.jalvivia.android.inbox.invitations.InvitationsLayout;

public final class InvitationPagerBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * Filled from the view under the profileLayout id and bound as InvitationsProfileBinding. The
   * field name and the id differ, so a missing-view message shows the id's name.
   */
  public final InvitationsProfileBinding headerBinding;

  /**
   * Filled from the view under the inboxLayout id.
   */
  public final InvitationsInboxBinding contentBinding;

  public final InvitationFooterBinding footerBinding;

  /**
   * Found under the pagerFlipper id.
   */
  public final ViewFlipper flipper;

  public final InvitationStatusBinding statusBinding;

  public InvitationPagerBinding(ConstraintLayout rootView,
      InvitationsProfileBinding headerBinding, InvitationsInboxBinding contentBinding,
      InvitationFooterBinding footerBinding, ViewFlipper flipper,
      InvitationStatusBinding statusBinding) {
    this.rootView = rootView;
    this.headerBinding = headerBinding;
    this.contentBinding = contentBinding;
    this.footerBinding = footerBinding;
    this.flipper = flipper;
    this.statusBinding = statusBinding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvitationPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of inflate so the returned view is this layout's root. With
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(InvitationsLayout.invitation_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvitationPagerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = InvitationsIds.profileLayout;
      View headerBinding_ = ViewBindings.findChildViewById(rootView, id);
      if (headerBinding_ == null) {
        break missingId;
      }
      InvitationsProfileBinding headerBinding = InvitationsProfileBinding.bind(headerBinding_);

      id = InvitationsIds.inboxLayout;
      View contentBinding_ = ViewBindings.findChildViewById(rootView, id);
      if (contentBinding_ == null) {
        break missingId;
      }
      InvitationsInboxBinding contentBinding = InvitationsInboxBinding.bind(contentBinding_);

      id = InvitationsIds.footerLayout;
      View footerBinding_ = ViewBindings.findChildViewById(rootView, id);
      if (footerBinding_ == null) {
        break missingId;
      }
      InvitationFooterBinding footerBinding = InvitationFooterBinding.bind(footerBinding_);

      id = InvitationsIds.pagerFlipper;
      ViewFlipper flipper = ViewBindings.findChildViewById(rootView, id);
      if (flipper == null) {
        break missingId;
      }

      // The status section is checked last, so if both the flipper and status views are missing,
      // the message names the pagerFlipper id.
      id = InvitationsIds.statusLayout;
      View statusBinding_ = ViewBindings.findChildViewById(rootView, id);
      if (statusBinding_ == null) {
        break missingId;
      }
      InvitationStatusBinding statusBinding = InvitationStatusBinding.bind(statusBinding_);

      return new InvitationPagerBinding((ConstraintLayout) rootView, headerBinding, contentBinding,
          footerBinding, flipper, statusBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
