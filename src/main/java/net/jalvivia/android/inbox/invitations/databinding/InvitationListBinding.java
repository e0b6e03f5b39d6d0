/*
 * Gives typed access to the invitation list screen inside a LinearLayout root, including a
 * toolbar, a ViewFlipper and nested bindings for the header, footer and scroll sections. inflate
 * builds the list layout and passes its root to bind. bind looks up each child by InvitationsIds
 * in a fixed order. For the header, footer, status and scroll sections it first finds the section
 * view and then hands it to that section's own bind, so a view missing either here or inside a
 * section stops the whole binding with a NullPointerException.
 */
package net.jalvivia.android.inbox.invitations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.design.CenteredToolbar;
import net.jalvivia.android.inbox.invitations.InvitationsIds;
import net.jalvivia.android.inbox.invitations.InvitationsLayout;
import net.jalvivia.android.inbox.invitations.list.ui.ReversedFrameLayout;

public final class InvitationListBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * Bound on the view found under headerLayout, so its fields refer only to views inside that
   * section.
   */
  public final InvitationHeaderBinding headerLayout;

  public final InvitationFooterBinding footerLayout;

  public final InvitationScrollBinding scrollLayout;

  public final CenteredToolbar toolbar;

  public final ViewFlipper listFlipper;

  public InvitationListBinding(LinearLayout rootView, ReversedFrameLayout reversedLayout,
      InvitationHeaderBinding headerLayout, InvitationFooterBinding footerLayout,
      InvitationStatusBinding statusLayout, InvitationScrollBinding scrollLayout,
      CenteredToolbar toolbar, ViewFlipper listFlipper) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.footerLayout = footerLayout;
    this.scrollLayout = scrollLayout;
    this.toolbar = toolbar;
    this.listFlipper = listFlipper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvitationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached because inflating with attach set to true would return
    // parent rather than this root. addView then attaches on request, which requires a non-null
    // parent.
    View root = inflater.inflate(InvitationsLayout.invitation_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvitationListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = InvitationsIds.reversedLayout;
      ReversedFrameLayout reversedLayout = ViewBindings.findChildViewById(rootView, id);
      if (reversedLayout == null) {
        break missingId;
      }

      id = InvitationsIds.headerLayout;
      View headerLayout_ = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout_ == null) {
        break missingId;
      }
      // The nested bind runs right after its view is found, so an error inside the header surfaces
      // before the footer is checked. That error names the header's missing child and leaves this
      // method without reaching the throw at its end.
      InvitationHeaderBinding headerLayout = InvitationHeaderBinding.bind(headerLayout_);

      id = InvitationsIds.footerLayout;
      View footerLayout_ = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout_ == null) {
        break missingId;
      }
      InvitationFooterBinding footerLayout = InvitationFooterBinding.bind(footerLayout_);

      id = InvitationsIds.statusLayout;
      View statusLayout_ = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout_ == null) {
        break missingId;
      }
      InvitationStatusBinding statusLayout = InvitationStatusBinding.bind(statusLayout_);

      id = InvitationsIds.scrollLayout;
      View scrollLayout_ = ViewBindings.findChildViewById(rootView, id);
      if (scrollLayout_ == null) {
        break missingId;
      }
      InvitationScrollBinding scrollLayout = InvitationScrollBinding.bind(scrollLayout_);

      id = InvitationsIds.toolbar;
      CenteredToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = InvitationsIds.listFlipper;
      ViewFlipper listFlipper = ViewBindings.findChildViewById(rootView, id);
      if (listFlipper == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException for any other root type.
      return new InvitationListBinding((LinearLayout) rootView, reversedLayout, headerLayout,
          footerLayout, statusLayout, scrollLayout, toolbar, listFlipper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
