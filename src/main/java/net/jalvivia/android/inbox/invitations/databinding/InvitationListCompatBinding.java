/*
 * Gives the same typed access as the list binding, but for the compat list layout, whose root is a
 * LinearLayoutCompat. inflate builds that layout and passes its root to bind. bind checks, in this
 * order: the reversed frame; the header, footer, status and scroll sections; the toolbar; and the
 * flipper. Each section view is handed to its own bind as soon as it is found, and the first child
 * missing at either level ends the binding with a NullPointerException naming its resource.
 */
package net.jalvivia.android.inbox.invitations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.design.CenteredToolbar;
import net.jalvivia.android.inbox.invitations.InvitationsIds;
import net.jalvivia.android.inbox.invitations.InvitationsLayout;
import net.jalvivia.android.inbox.invitations.list.ui.ReversedFrameLayout;

public final class InvitationListCompatBinding implements ViewBinding {
  /**
   * Typed as LinearLayoutCompat, so getRoot returns that class and bind requires the root to be
   * one.
   */
  public final LinearLayoutCompat rootView;

  public final InvitationHeaderBinding headerLayout;

  public final InvitationFooterBinding footerLayout;

  public final InvitationScrollBinding scrollLayout;

  public final CenteredToolbar toolbar;

  public final ViewFlipper listFlipper;

  public InvitationListCompatBinding(LinearLayoutCompat rootView,
      ReversedFrameLayout reversedLayout, InvitationHeaderBinding headerLayout,
      InvitationFooterBinding footerLayout, InvitationStatusBinding statusLayout,
      InvitationScrollBinding scrollLayout, CenteredToolbar toolbar, ViewFlipper listFlipper) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.footerLayout = footerLayout;
    this.scrollLayout = scrollLayout;
    this.toolbar = toolbar;
    this.listFlipper = listFlipper;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static InvitationListCompatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if non-null, only provides layout params here. Attaching separately keeps root, not
    // parent, as the view passed to bind.
    View root = inflater.inflate(InvitationsLayout.invitation_list_compat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvitationListCompatBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // findChildViewById returns whatever type the variable declares. A view with this id that is
      // not a ReversedFrameLayout therefore fails with ClassCastException here rather than being
      // reported as missing.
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
      // The scroll section's own root must be a NestedScrollView, because
      // InvitationScrollBinding.bind casts to that class.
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

      return new InvitationListCompatBinding((LinearLayoutCompat) rootView, reversedLayout,
          headerLayout, footerLayout, statusLayout, scrollLayout, toolbar, listFlipper);
    }
    // Only a break reaches this point. Errors thrown by the nested bind calls leave the method
    // before it, so id here is always one of this method's own lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
