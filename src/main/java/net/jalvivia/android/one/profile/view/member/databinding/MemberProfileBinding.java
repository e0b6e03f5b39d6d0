/*
 * Binds the member profile card. inflate builds the tree from MemberLayoutIds.layoutMember, and
 * bind finds a ViewFlipper, three included sub-layouts bound by MemberProfileDetailsBinding,
 * MemberActionsBinding and MemberFooterBinding, and a CenteredToolbar. Each nested binding is
 * built as soon as its container is found, so a failure inside the details layout is reported
 * before actions, footer and toolbar are checked. The toolbar must exist but is not stored.
 */
package net.jalvivia.android.one.profile.view.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.design.CenteredToolbar;
import net.jalvivia.android.one.profile.view.member.MemberLayoutIds;
import net.jalvivia.android.one.profile.view.member.MemberViewIds;

public final class MemberProfileBinding implements ViewBinding {

  public final CardView root;

  public final ViewFlipper flipper;

  public final MemberProfileDetailsBinding headerBinding;

  public final MemberActionsBinding tabsBinding;

  public final MemberFooterBinding footerBinding;

  public MemberProfileBinding(CardView root, ViewFlipper flipper,
      MemberProfileDetailsBinding header, MemberActionsBinding tabs, MemberFooterBinding footer,
      CenteredToolbar toolbar) {
    this.root = root;
    this.flipper = flipper;
    this.headerBinding = header;
    this.tabsBinding = tabs;
    this.footerBinding = footer;
  }

  public static MemberProfileBinding bind(View rootView) {
    int id;
    missingId: {
      id = MemberViewIds.flipper;
      ViewFlipper flipper = ViewBindings.findChildViewById(rootView, id);
      if (flipper == null) {
        break missingId;
      }

      // Nested bind calls throw their own exception, so a missing child inside details is reported
      // with that child's id even if actions is also absent.
      id = MemberViewIds.details;
      View header = ViewBindings.findChildViewById(rootView, id);
      MemberProfileDetailsBinding headerBinding = null;
      if (header != null) {
        headerBinding = MemberProfileDetailsBinding.bind(header);
      } else {
        break missingId;
      }

      id = MemberViewIds.actions;
      View tabs = ViewBindings.findChildViewById(rootView, id);
      MemberActionsBinding tabsBinding = null;
      if (tabs != null) {
        tabsBinding = MemberActionsBinding.bind(tabs);
      } else {
        break missingId;
      }

      id = MemberViewIds.footer;
      View footer = ViewBindings.findChildViewById(rootView, id);
      MemberFooterBinding footerBinding = null;
      if (footer != null) {
        footerBinding = MemberFooterBinding.bind(footer);
      } else {
        break missingId;
      }

      // The toolbar is checked last, so its absence is reported only once the flipper and all
      // three sub-layouts have bound.
      id = MemberViewIds.centeredToolbar;
      CenteredToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new MemberProfileBinding((CardView) rootView, flipper, headerBinding, tabsBinding, footerBinding, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static MemberProfileBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated unattached so that bind receives the CardView itself; it is added to
    // parent afterwards, and only when attachToParent is true.
    View root = inflater.inflate(MemberLayoutIds.layoutMember, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public CardView getRoot() {
    return root;
  }
}
