/*
 * Binds the invitations profile layout to typed final fields: a NestedScrollView root and thirteen
 * descendant views, among them the photo slider, header, badges, description, similarities and
 * deal breakers sections. bind looks up each descendant in a fixed order and throws on the first
 * one absent. Only after all thirteen are found does it cast the root and build the binding.
 * Callers then read the fields directly, and getRoot returns the scroll view. Nothing in the
 * binding changes after construction.
 */
package net.jalvivia.android.inbox.invitations.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.common.profile.call.badges.ProfileCallBadgesView;
import net.jalvivia.android.common.profile.deal.breakers.DealBreakersView;
import net.jalvivia.android.common.profile.full.description.ProfileFullDescriptionView;
import net.jalvivia.android.common.profile.full.header.ProfileHeaderView;
import net.jalvivia.android.common.profile.full.photo.slider.PhotoSliderView;
import net.jalvivia.android.common.profile.last.connection.ProfileLastConnectionView;
import net.jalvivia.android.common.profile.reflist.view.ProfileReflistView;
import net.jalvivia.android.common.profile.thematic.announce.view.ThematicAnnounceView;
import net.jalvivia.android.common.similarities.view.SimilaritiesView;
import net.jalvivia.android.inbox.invitations.InvitationsIds;

/**
 * Holds one reference per required view; every field is final and set once by the constructor, so
 * a binding stays tied to the view tree it was built from.
 */
public final class InvitationsProfileBinding implements ViewBinding {

    public final NestedScrollView rootScrollView;

    public final ProfileCallBadgesView badgeView;

    public final DealBreakersView dealBreakersView;

    public final ProfileFullDescriptionView descriptionView;

    public final RecyclerView descriptionsListView;

    public final ProfileLastConnectionView lastConnectionView;

    /**
     * A ConstraintLayout Guideline is an invisible helper view, yet it is still a child in the
     * hierarchy and bind requires it like any visible section.
     */
    public final Guideline limitGuideline;

    public final PhotoSliderView photosView;

    public final ProfileHeaderView profileHeaderView;

    public final ConstraintLayout profileLayout;

    public final ProfileReflistView profileRefListView;

    public final SimilaritiesView similaritiesView;

    /**
     * The announce container and the announce view are bound as two separate fields, each with its
     * own required lookup.
     */
    public final FrameLayout thematicAnnounceLayout;

    public final ThematicAnnounceView thematicAnnounceView;

    /**
     * Takes the views in the same order as the fields are declared and stores them without null
     * checks, so direct callers must supply views that bind would have accepted.
     */
    public InvitationsProfileBinding(NestedScrollView nestedScrollView, ProfileCallBadgesView profileCallBadgesView, DealBreakersView dealBreakersView, ProfileFullDescriptionView profileFullDescriptionView, RecyclerView recyclerView, ProfileLastConnectionView profileLastConnectionView, Guideline guideline, PhotoSliderView photoSliderView, ProfileHeaderView profileHeaderView, ConstraintLayout constraintLayout, ProfileReflistView profileReflistView, SimilaritiesView similaritiesView, FrameLayout frameLayout, ThematicAnnounceView thematicAnnounceView) {
        this.rootScrollView = nestedScrollView;
        this.badgeView = profileCallBadgesView;
        this.dealBreakersView = dealBreakersView;
        this.descriptionView = profileFullDescriptionView;
        this.descriptionsListView = recyclerView;
        this.lastConnectionView = profileLastConnectionView;
        this.limitGuideline = guideline;
        this.photosView = photoSliderView;
        this.profileHeaderView = profileHeaderView;
        this.profileLayout = constraintLayout;
        this.profileRefListView = profileReflistView;
        this.similaritiesView = similaritiesView;
        this.thematicAnnounceLayout = frameLayout;
        this.thematicAnnounceView = thematicAnnounceView;
    }

    /**
     * Succeeds only if view is a NestedScrollView and findChildViewById finds all thirteen IDs
     * among its descendants; each call walks the tree again and returns a fresh binding.
     */
    public static InvitationsProfileBinding bind(View view) {
        // id is reassigned before every lookup, so at the throw below it still holds the ID of the
        // first view that was not found.
        int id = InvitationsIds.badgeView;
        // findChildViewById returns a plain View; if the ID belongs to a view of another class,
        // this cast throws ClassCastException rather than reaching the missing-view message.
        ProfileCallBadgesView profileCallBadgesView = (ProfileCallBadgesView) ViewBindings.findChildViewById(view, id);
        if (profileCallBadgesView != null) {
            id = InvitationsIds.dealBreakersView;
            DealBreakersView dealBreakersView = (DealBreakersView) ViewBindings.findChildViewById(view, id);
            if (dealBreakersView != null) {
                id = InvitationsIds.descriptionView;
                ProfileFullDescriptionView profileFullDescriptionView = (ProfileFullDescriptionView) ViewBindings.findChildViewById(view, id);
                if (profileFullDescriptionView != null) {
                    id = InvitationsIds.descriptionsListView;
                    // Only the RecyclerView is fetched here; this binding sets no adapter or
                    // layout manager on it.
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                    if (recyclerView != null) {
                        id = InvitationsIds.lastConnectionView;
                        ProfileLastConnectionView profileLastConnectionView = (ProfileLastConnectionView) ViewBindings.findChildViewById(view, id);
                        if (profileLastConnectionView != null) {
                            id = InvitationsIds.limitGuideline;
                            Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, id);
                            if (guideline != null) {
                                id = InvitationsIds.photosView;
                                PhotoSliderView photoSliderView = (PhotoSliderView) ViewBindings.findChildViewById(view, id);
                                if (photoSliderView != null) {
                                    id = InvitationsIds.profileHeaderView;
                                    ProfileHeaderView profileHeaderView = (ProfileHeaderView) ViewBindings.findChildViewById(view, id);
                                    if (profileHeaderView != null) {
                                        id = InvitationsIds.profileLayout;
                                        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                        if (constraintLayout != null) {
                                            id = InvitationsIds.profileRefListView;
                                            ProfileReflistView profileReflistView = (ProfileReflistView) ViewBindings.findChildViewById(view, id);
                                            if (profileReflistView != null) {
                                                id = InvitationsIds.similaritiesView;
                                                SimilaritiesView similaritiesView = (SimilaritiesView) ViewBindings.findChildViewById(view, id);
                                                if (similaritiesView != null) {
                                                    id = InvitationsIds.thematicAnnounceLayout;
                                                    FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
                                                    if (frameLayout != null) {
                                                        id = InvitationsIds.thematicAnnounceView;
                                                        ThematicAnnounceView thematicAnnounceView = (ThematicAnnounceView) ViewBindings.findChildViewById(view, id);
                                                        if (thematicAnnounceView != null) {
                                                            // The root cast happens last, so a root of the wrong
                                                            // type is reported only after every descendant
                                                            // lookup has succeeded.
                                                            return new InvitationsProfileBinding((NestedScrollView) view, profileCallBadgesView, dealBreakersView, profileFullDescriptionView, recyclerView, profileLastConnectionView, guideline, photoSliderView, profileHeaderView, constraintLayout, profileReflistView, similaritiesView, frameLayout, thematicAnnounceView);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any null lookup falls through the nested ifs to here; a layout lacking
        // descriptionsListView, for example, fails on the fourth of thirteen checks, and
        // getResourceName supplies that entry's name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Returns the NestedScrollView that bind received as its argument.
     */
    @Override
    public NestedScrollView getRoot() {
        return this.rootScrollView;
    }
}
