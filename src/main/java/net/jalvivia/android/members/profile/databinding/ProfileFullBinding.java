/*
 * Binds the scrolling full-profile body: a CoordinatorLayout root whose descendants include a
 * content layout, a photo slider, description, badges, deal breakers, last connection, reflist,
 * similarities and thematic announce views, two frames and a header. bind looks up thirteen
 * children in a fixed order, turns the header view into a ProfileActivityBinding, and builds the
 * binding only when every lookup succeeds. ProfileBinding.bind calls it on its fullContent child,
 * and callers then reach each part through public final fields.
 */
package net.jalvivia.android.members.profile.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.common.profile.call.badges.ProfileCallBadgesView;
import net.jalvivia.android.common.profile.deal.breakers.DealBreakersView;
import net.jalvivia.android.common.profile.full.description.ProfileFullDescriptionView;
import net.jalvivia.android.common.profile.full.photo.slider.PhotoSliderView;
import net.jalvivia.android.common.profile.last.connection.ProfileLastConnectionView;
import net.jalvivia.android.common.profile.reflist.view.ProfileReflistView;
import net.jalvivia.android.common.profile.thematic.announce.view.ThematicAnnounceView;
import net.jalvivia.android.common.similarities.view.SimilaritiesView;
import net.jalvivia.android.members.profile.ProfileViewIds;
import net.jalvivia.android.profile.databinding.ProfileActivityBinding;

public final class ProfileFullBinding implements ViewBinding {

  /**
   * Same object as the root passed to bind, cast to CoordinatorLayout.
   */
  public final CoordinatorLayout rootView;

  public final ProfileCallBadgesView badges;

  public final ConstraintLayout contentLayout;

  public final DealBreakersView dealBreakers;

  public final ProfileFullDescriptionView fullDescription;

  /**
   * A nested binding over the header view, not the view itself.
   */
  public final ProfileActivityBinding header;

  public final FrameLayout frameBottom;

  public final FrameLayout frameTop;

  public final ProfileLastConnectionView lastConnection;

  public final PhotoSliderView photoSlider;

  public final ProfileReflistView reflist;

  public final SimilaritiesView similarities;

  public final ThematicAnnounceView thematicAnnounce;

  /**
   * Arguments follow the lookup order in bind, which differs from the field declaration order.
   */
  public ProfileFullBinding(CoordinatorLayout rootView, ConstraintLayout contentLayout,
      ProfileCallBadgesView badges, DealBreakersView dealBreakers, PhotoSliderView photoSlider,
      ProfileFullDescriptionView fullDescription, ProfileActivityBinding header,
      FrameLayout frameTop, ProfileLastConnectionView lastConnection, ProfileReflistView reflist,
      NestedScrollView scrollView, SimilaritiesView similarities, FrameLayout frameBottom,
      ThematicAnnounceView thematicAnnounce) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.badges = badges;
    this.dealBreakers = dealBreakers;
    this.photoSlider = photoSlider;
    this.fullDescription = fullDescription;
    this.header = header;
    this.frameTop = frameTop;
    this.lastConnection = lastConnection;
    this.reflist = reflist;
    this.similarities = similarities;
    this.frameBottom = frameBottom;
    this.thematicAnnounce = thematicAnnounce;
  }

  public static ProfileFullBinding bind(View rootView) {
    int id;
    // The labeled block lets every failed lookup share one throw: break leaves the block and skips
    // the return, while id keeps the ID of the view that was not found.
    missingId: {
      id = ProfileViewIds.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ProfileViewIds.badges;
      ProfileCallBadgesView badges = ViewBindings.findChildViewById(rootView, id);
      if (badges == null) {
        break missingId;
      }

      id = ProfileViewIds.dealBreakers;
      DealBreakersView dealBreakers = ViewBindings.findChildViewById(rootView, id);
      if (dealBreakers == null) {
        break missingId;
      }

      id = ProfileViewIds.photoSlider;
      PhotoSliderView photoSlider = ViewBindings.findChildViewById(rootView, id);
      if (photoSlider == null) {
        break missingId;
      }

      id = ProfileViewIds.fullDescription;
      ProfileFullDescriptionView fullDescription = ViewBindings.findChildViewById(rootView, id);
      if (fullDescription == null) {
        break missingId;
      }

      // The header is fetched as a plain View and bound right away, so its nested bind runs before
      // frameTop and the later lookups.
      id = ProfileViewIds.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      ProfileActivityBinding binding_header = ProfileActivityBinding.bind(header);

      id = ProfileViewIds.frameTop;
      FrameLayout frameTop = ViewBindings.findChildViewById(rootView, id);
      if (frameTop == null) {
        break missingId;
      }

      id = ProfileViewIds.lastConnection;
      ProfileLastConnectionView lastConnection = ViewBindings.findChildViewById(rootView, id);
      if (lastConnection == null) {
        break missingId;
      }

      id = ProfileViewIds.reflist;
      ProfileReflistView reflist = ViewBindings.findChildViewById(rootView, id);
      if (reflist == null) {
        break missingId;
      }

      // A missing scrollView fails bind like any other child.
      id = ProfileViewIds.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ProfileViewIds.similarities;
      SimilaritiesView similarities = ViewBindings.findChildViewById(rootView, id);
      if (similarities == null) {
        break missingId;
      }

      id = ProfileViewIds.frameBottom;
      FrameLayout frameBottom = ViewBindings.findChildViewById(rootView, id);
      if (frameBottom == null) {
        break missingId;
      }

      id = ProfileViewIds.thematicAnnounce;
      ThematicAnnounceView thematicAnnounce = ViewBindings.findChildViewById(rootView, id);
      if (thematicAnnounce == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout only here, after all thirteen lookups succeed, so a
      // root of another type throws ClassCastException at this point.
      return new ProfileFullBinding((CoordinatorLayout) rootView, contentLayout, badges, dealBreakers,
          photoSlider, fullDescription, binding_header, frameTop, lastConnection, reflist, scrollView,
          similarities, frameBottom, thematicAnnounce);
    }
    // For example, if every view through header exists but frameTop does not, id equals
    // ProfileViewIds.frameTop and the message ends with that ID's resource name from
    // getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  @Override
  public CoordinatorLayout getRoot() {
    // Returns the CoordinatorLayout given to bind, the same view the caller passed in.
    return rootView;
  }
}
