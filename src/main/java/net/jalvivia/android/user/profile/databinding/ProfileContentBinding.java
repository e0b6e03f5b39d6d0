/*
 * Binds the profile content layout. bind looks up nine required children under a CoordinatorLayout
 * root by id, casts each to its view type and packs them into one object whose public final fields
 * give direct access without repeated lookups. Lookups run in a fixed order and stop at the first
 * missing view, which is reported by resource name through a NullPointerException.
 * ProfileLayoutBinding calls bind on its included content view, so both classes share the same
 * failure style and id table.
 */
package net.jalvivia.android.user.profile.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.common.profile.call.badges.ProfileCallBadgesView;
import net.jalvivia.android.common.profile.deal.breakers.DealBreakersView;
import net.jalvivia.android.common.profile.full.description.ProfileFullDescriptionView;
import net.jalvivia.android.common.profile.full.header.ProfileHeaderView;
import net.jalvivia.android.common.profile.full.photo.slider.PhotoSliderView;
import net.jalvivia.android.common.profile.reflist.view.ProfileReflistView;
import net.jalvivia.android.common.profile.thematic.announce.view.ThematicAnnounceView;
import net.jalvivia.android.user.profile.ProfileViewIds;

public final class ProfileContentBinding implements ViewBinding {
    public final ProfileCallBadgesView callBadgesView;
    public final DealBreakersView dealBreakersView;
    public final FrameLayout contentFrame;
    public final CoordinatorLayout root;
    public final PhotoSliderView photoSliderView;
    public final ProfileFullDescriptionView fullDescriptionView;
    public final ProfileReflistView reflistView;
    public final ThematicAnnounceView announceView;
    public final ProfileHeaderView headerView;

    /**
     * Stores the given views as they are; bind, the usual caller, has already checked each one is
     * non-null, but a direct caller gets no such check.
     */
    public ProfileContentBinding(CoordinatorLayout coordinatorLayout, ProfileCallBadgesView profileCallBadgesView, DealBreakersView dealBreakersView, PhotoSliderView photoSliderView, ProfileFullDescriptionView profileFullDescriptionView, ProfileReflistView profileReflistView, NestedScrollView nestedScrollView, FrameLayout frameLayout, ThematicAnnounceView thematicAnnounceView, ProfileHeaderView profileHeaderView) {
        this.root = coordinatorLayout;
        this.callBadgesView = profileCallBadgesView;
        this.dealBreakersView = dealBreakersView;
        this.photoSliderView = photoSliderView;
        this.fullDescriptionView = profileFullDescriptionView;
        this.reflistView = profileReflistView;
        this.contentFrame = frameLayout;
        this.announceView = thematicAnnounceView;
        this.headerView = profileHeaderView;
    }

    /**
     * Each step reassigns i before its lookup, so when a lookup returns null and control falls out
     * of the nested ifs, i still holds the id that failed. For example, if the photo slider is
     * absent, the first two lookups succeed, i is set to ProfileViewIds.photoSliderView, and the
     * thrown message names that id. Lookups after the failing one are never attempted.
     */
    public static ProfileContentBinding bind(View view) {
        int i = ProfileViewIds.callBadgesView;
        // ViewBindings.findChildViewById searches the children of view and their descendants, not
        // view itself; a view found with the wrong type fails the cast with ClassCastException
        // rather than taking the null path.
        ProfileCallBadgesView profileCallBadgesView = (ProfileCallBadgesView) ViewBindings.findChildViewById(view, i);
        if (profileCallBadgesView != null) {
            i = ProfileViewIds.dealBreakersView;
            DealBreakersView dealBreakersView = (DealBreakersView) ViewBindings.findChildViewById(view, i);
            if (dealBreakersView != null) {
                i = ProfileViewIds.photoSliderView;
                PhotoSliderView photoSliderView = (PhotoSliderView) ViewBindings.findChildViewById(view, i);
                if (photoSliderView != null) {
                    i = ProfileViewIds.fullDescriptionView;
                    ProfileFullDescriptionView profileFullDescriptionView = (ProfileFullDescriptionView) ViewBindings.findChildViewById(view, i);
                    if (profileFullDescriptionView != null) {
                        i = ProfileViewIds.reflistView;
                        ProfileReflistView profileReflistView = (ProfileReflistView) ViewBindings.findChildViewById(view, i);
                        if (profileReflistView != null) {
                            i = ProfileViewIds.scrollView;
                            // The scroll view is required like the others: if it is missing, bind
                            // throws even when every other view was found.
                            NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(view, i);
                            if (nestedScrollView != null) {
                                i = ProfileViewIds.contentFrame;
                                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, i);
                                if (frameLayout != null) {
                                    i = ProfileViewIds.thematicAnnounceView;
                                    ThematicAnnounceView thematicAnnounceView = (ThematicAnnounceView) ViewBindings.findChildViewById(view, i);
                                    if (thematicAnnounceView != null) {
                                        i = ProfileViewIds.headerView;
                                        ProfileHeaderView profileHeaderView = (ProfileHeaderView) ViewBindings.findChildViewById(view, i);
                                        if (profileHeaderView != null) {
                                            // view must itself be a CoordinatorLayout because it
                                            // becomes the root returned by getRoot; any other type
                                            // fails this cast.
                                            return new ProfileContentBinding((CoordinatorLayout) view, profileCallBadgesView, dealBreakersView, photoSliderView, profileFullDescriptionView, profileReflistView, nestedScrollView, frameLayout, thematicAnnounceView, profileHeaderView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup; getResourceName turns the int id left in i into a
        // readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public CoordinatorLayout getRoot() {
        return this.root;
    }
}
