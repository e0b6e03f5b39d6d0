/*
 * Binds the scrolling member details layout, whose root is a FrameLayout. bind looks up each
 * required child by id in a fixed order, builds nested bindings for the fab container, the
 * last-encounters block and the premium block as it reaches them, and stops at the first missing
 * child. The finished object keeps the profile views, toolbar, scroll view and fab binding. The
 * last-encounters and premium bindings are built and checked, but the constructor drops them.
 * MemberProfileBinding.bind calls this for its details child.
 */
package net.jalvivia.android.one.profile.view.member.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import net.jalvivia.android.common.profile.call.badges.ProfileCallBadgesView;
import net.jalvivia.android.common.profile.deal.breakers.DealBreakersView;
import net.jalvivia.android.common.profile.full.description.ProfileFullDescriptionView;
import net.jalvivia.android.common.profile.full.header.ProfileHeaderView;
import net.jalvivia.android.common.profile.full.photo.slider.PhotoSliderView;
import net.jalvivia.android.common.profile.last.connection.ProfileLastConnectionView;
import net.jalvivia.android.common.profile.reflist.view.ProfileReflistView;
import net.jalvivia.android.common.profile.thematic.announce.view.ThematicAnnounceView;
import net.jalvivia.android.common.similarities.view.SimilaritiesView;
import net.jalvivia.android.one.profile.view.member.MemberViewIds;

public final class MemberProfileDetailsBinding implements ViewBinding {

  public final FrameLayout root;

  public final ConstraintLayout layout;

  public final ProfileCallBadgesView callBadges;

  public final DealBreakersView dealBreakers;

  public final ProfileFullDescriptionView fullDescription;

  /**
   * Holds the MemberFabBinding built from the child found under MemberViewIds.fabContainer.
   */
  public final MemberFabBinding connectionBinding;

  public final ProfileLastConnectionView lastConnection;

  /**
   * The NestedScrollView is found by id among the descendants; it is not taken to be the root.
   */
  public final NestedScrollView scrollView;

  public final PhotoSliderView photoSlider;

  public final ProfileHeaderView header;

  public final MaterialToolbar toolbar;

  public final ProfileReflistView reflist;

  public final SimilaritiesView similarities;

  public final FrameLayout contentLayout;

  public final ThematicAnnounceView thematicAnnounce;

  /**
   * The lastEncounters and premium bindings are accepted but stored nowhere, so this object cannot
   * reach them.
   */
  public MemberProfileDetailsBinding(FrameLayout root, ConstraintLayout layout,
      ProfileCallBadgesView callBadges, DealBreakersView dealBreakers,
      ProfileFullDescriptionView fullDescription, MemberFabBinding connection,
      ProfileLastConnectionView lastConnection, MemberLastEncountersBinding lastEncounters, NestedScrollView scrollView,
      PhotoSliderView photoSlider, MemberPremiumBinding premium, ProfileHeaderView header, MaterialToolbar toolbar,
      ProfileReflistView reflist, SimilaritiesView similarities, FrameLayout contentLayout,
      ThematicAnnounceView thematicAnnounce) {
    this.root = root;
    this.layout = layout;
    this.callBadges = callBadges;
    this.dealBreakers = dealBreakers;
    this.fullDescription = fullDescription;
    this.connectionBinding = connection;
    this.lastConnection = lastConnection;
    this.scrollView = scrollView;
    this.photoSlider = photoSlider;
    this.header = header;
    this.toolbar = toolbar;
    this.reflist = reflist;
    this.similarities = similarities;
    this.contentLayout = contentLayout;
    this.thematicAnnounce = thematicAnnounce;
  }

  public static MemberProfileDetailsBinding bind(View rootView) {
    int id;
    missingId: {
      // Each step assigns id before its lookup, so the shared error path below can name whichever
      // child failed; for example, if photoSlider is missing after all earlier children were
      // found, id is left at MemberViewIds.photoSlider.
      id = MemberViewIds.detailsLayout;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = MemberViewIds.callBadges;
      ProfileCallBadgesView callBadges = ViewBindings.findChildViewById(rootView, id);
      if (callBadges == null) {
        break missingId;
      }

      id = MemberViewIds.dealBreakers;
      DealBreakersView dealBreakers = ViewBindings.findChildViewById(rootView, id);
      if (dealBreakers == null) {
        break missingId;
      }

      id = MemberViewIds.fullDescription;
      ProfileFullDescriptionView fullDescription = ViewBindings.findChildViewById(rootView, id);
      if (fullDescription == null) {
        break missingId;
      }

      // The search stays inside this root, so it does not depend on the same id under
      // MemberActionsBinding. The view found here must contain the three buttons MemberFabBinding
      // needs, or that nested bind throws with the button's id.
      id = MemberViewIds.fabContainer;
      View connection = ViewBindings.findChildViewById(rootView, id);
      MemberFabBinding connectionBinding = null;
      if (connection != null) {
        connectionBinding = MemberFabBinding.bind(connection);
      } else {
        break missingId;
      }

      id = MemberViewIds.lastConnection;
      ProfileLastConnectionView lastConnection = ViewBindings.findChildViewById(rootView, id);
      if (lastConnection == null) {
        break missingId;
      }

      id = MemberViewIds.lastEncounters;
      View lastEncounters = ViewBindings.findChildViewById(rootView, id);
      MemberLastEncountersBinding lastEncountersBinding = null;
      // Binding this nested layout checks its children, even though the constructor does not keep
      // the result.
      if (lastEncounters != null) {
        lastEncountersBinding = MemberLastEncountersBinding.bind(lastEncounters);
      } else {
        break missingId;
      }

      id = MemberViewIds.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = MemberViewIds.photoSlider;
      PhotoSliderView photoSlider = ViewBindings.findChildViewById(rootView, id);
      if (photoSlider == null) {
        break missingId;
      }

      id = MemberViewIds.premium;
      View premium = ViewBindings.findChildViewById(rootView, id);
      MemberPremiumBinding premiumBinding = null;
      if (premium != null) {
        // As with lastEncounters, the premium binding is built only so that its required children
        // are checked.
        premiumBinding = MemberPremiumBinding.bind(premium);
      } else {
        break missingId;
      }

      id = MemberViewIds.profileHeader;
      ProfileHeaderView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = MemberViewIds.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = MemberViewIds.reflist;
      ProfileReflistView reflist = ViewBindings.findChildViewById(rootView, id);
      if (reflist == null) {
        break missingId;
      }

      id = MemberViewIds.similarities;
      SimilaritiesView similarities = ViewBindings.findChildViewById(rootView, id);
      if (similarities == null) {
        break missingId;
      }

      id = MemberViewIds.contentLayout;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = MemberViewIds.thematicAnnounce;
      ThematicAnnounceView thematicAnnounce = ViewBindings.findChildViewById(rootView, id);
      if (thematicAnnounce == null) {
        break missingId;
      }

      // The cast to FrameLayout happens only after every lookup succeeds, so a wrong root type
      // shows up as ClassCastException rather than the missing-view error.
      return new MemberProfileDetailsBinding((FrameLayout) rootView, layout, callBadges, dealBreakers, fullDescription, connectionBinding, lastConnection, lastEncountersBinding, scrollView, photoSlider, premiumBinding, header, toolbar, reflist, similarities, contentLayout, thematicAnnounce);
    }
    // getResourceName uses the root's resources to turn the numeric id into a readable entry name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public FrameLayout getRoot() {
    return root;
  }
}
