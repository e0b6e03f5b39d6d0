/*
 * Binds the scrollable content of the full profile card, a FrameLayout root holding nineteen
 * required child views, among them the header, toolbar, photo slider and several profile section
 * views. There is no inflate method here; ProfileCardViewBinding.bind finds the content view under
 * CardViewIds.contentId and passes it in. bind looks up each child by its CardViewIds constant in
 * a fixed order and stops at the first null, throwing a NullPointerException that names that id.
 * Only when all nineteen lookups succeed does it cast the root and build the binding.
 */
package net.jalvivia.android.profile.full.card.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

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
import net.jalvivia.android.members.view.BlockMemberView;
import net.jalvivia.android.profile.full.card.CardViewIds;

public final class ProfileFullContentBinding implements ViewBinding {
    /**
     * The FrameLayout passed to bind; all nineteen lookups search below it.
     */
    public final FrameLayout root;

    public final BlockMemberView blockMember;

    public final ProfileCallBadgesView callBadges;

    public final DealBreakersView dealBreakers;

    public final ProfileFullDescriptionView description;

    public final LinearLayout layout;

    /**
     * Two separate ImageButtons, found under likeButtonId and favoriteButtonId, so each can be
     * wired independently.
     */
    public final ImageButton likeButton;
    public final ImageButton favoriteButton;

    public final ImageView picture;

    /**
     * Looked up under CardViewIds.flipperId; it is a different field from
     * ProfileCardViewBinding.flipper, which is found under cardFlipperId.
     */
    public final ViewFlipper flipper;

    public final ProfileLastConnectionView lastConnection;

    public final PhotoSliderView photoSlider;

    /**
     * The same view type as ProfileActivityBinding.header, but looked up here by
     * CardViewIds.headerId rather than by ProfileViewIds.headerId.
     */
    public final ProfileHeaderView header;

    /**
     * Found under CardViewIds.toolbarId, not the ProfileViewIds.toolbarId used by
     * ProfileActivityBinding.
     */
    public final MaterialToolbar toolbar;

    public final ProfileReflistView refList;

    public final SimilaritiesView similarities;

    public final FrameLayout container;

    public final ThematicAnnounceView thematicAnnounce;

    /**
     * Stores the references without any null checks. A caller that builds the binding directly
     * instead of through bind can end up with null fields.
     */
    public ProfileFullContentBinding(FrameLayout root, BlockMemberView blockMember,
        ProfileCallBadgesView callBadges, DealBreakersView dealBreakers,
        ProfileFullDescriptionView description, LinearLayout layout, ImageButton likeButton,
        ImageButton favoriteButton, ImageView picture, ViewFlipper flipper,
        ProfileLastConnectionView lastConnection, NestedScrollView scrollView,
        PhotoSliderView photoSlider, ConstraintLayout constraintLayout, ProfileHeaderView header,
        MaterialToolbar toolbar, ProfileReflistView refList, SimilaritiesView similarities,
        FrameLayout container, ThematicAnnounceView thematicAnnounce) {
        this.root = root;
        this.blockMember = blockMember;
        this.callBadges = callBadges;
        this.dealBreakers = dealBreakers;
        this.description = description;
        this.layout = layout;
        this.likeButton = likeButton;
        this.favoriteButton = favoriteButton;
        this.picture = picture;
        this.flipper = flipper;
        this.lastConnection = lastConnection;
        this.photoSlider = photoSlider;
        this.header = header;
        this.toolbar = toolbar;
        this.refList = refList;
        this.similarities = similarities;
        this.container = container;
        this.thematicAnnounce = thematicAnnounce;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * Expects rootView to be the content view found by ProfileCardViewBinding.bind. A
     * non-FrameLayout root that has every child still fails, at the final cast.
     */
    public static ProfileFullContentBinding bind(View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        missingId: {
            // The lookup order decides which id the error names. For example, if both the
            // description and the toolbar are absent, the error names descriptionId, because the
            // description is checked fourth and the toolbar fifteenth.
            id = CardViewIds.blockMemberId;
            BlockMemberView blockMember = ViewBindings.findChildViewById(rootView, id);
            if (blockMember == null) {
                break missingId;
            }
            id = CardViewIds.callBadgesId;
            ProfileCallBadgesView callBadges = ViewBindings.findChildViewById(rootView, id);
            if (callBadges == null) {
                break missingId;
            }
            id = CardViewIds.dealBreakersId;
            DealBreakersView dealBreakers = ViewBindings.findChildViewById(rootView, id);
            if (dealBreakers == null) {
                break missingId;
            }
            id = CardViewIds.descriptionId;
            ProfileFullDescriptionView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }
            id = CardViewIds.layoutId;
            LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
            if (layout == null) {
                break missingId;
            }
            id = CardViewIds.likeButtonId;
            ImageButton likeButton = ViewBindings.findChildViewById(rootView, id);
            if (likeButton == null) {
                break missingId;
            }
            id = CardViewIds.favoriteButtonId;
            ImageButton favoriteButton = ViewBindings.findChildViewById(rootView, id);
            if (favoriteButton == null) {
                break missingId;
            }
            id = CardViewIds.pictureId;
            ImageView picture = ViewBindings.findChildViewById(rootView, id);
            if (picture == null) {
                break missingId;
            }
            id = CardViewIds.flipperId;
            ViewFlipper flipper = ViewBindings.findChildViewById(rootView, id);
            if (flipper == null) {
                break missingId;
            }
            id = CardViewIds.lastConnectionId;
            ProfileLastConnectionView lastConnection = ViewBindings.findChildViewById(rootView, id);
            if (lastConnection == null) {
                break missingId;
            }
            // The scroll view must be present for bind to succeed, like every other child checked
            // here.
            id = CardViewIds.scrollViewId;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }
            id = CardViewIds.photoSliderId;
            PhotoSliderView photoSlider = ViewBindings.findChildViewById(rootView, id);
            if (photoSlider == null) {
                break missingId;
            }
            // The constraint layout is likewise required; its absence stops bind before the
            // header, toolbar and the lookups after them.
            id = CardViewIds.constraintLayoutId;
            ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout == null) {
                break missingId;
            }
            id = CardViewIds.headerId;
            ProfileHeaderView header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }
            id = CardViewIds.toolbarId;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = CardViewIds.refListId;
            ProfileReflistView refList = ViewBindings.findChildViewById(rootView, id);
            if (refList == null) {
                break missingId;
            }
            id = CardViewIds.similaritiesId;
            SimilaritiesView similarities = ViewBindings.findChildViewById(rootView, id);
            if (similarities == null) {
                break missingId;
            }
            id = CardViewIds.containerId;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }
            // Last lookup: reaching the return below means all nineteen children were found.
            id = CardViewIds.thematicAnnounceId;
            ThematicAnnounceView thematicAnnounce = ViewBindings.findChildViewById(rootView, id);
            if (thematicAnnounce == null) {
                break missingId;
            }
            // The FrameLayout cast happens only here, so a root of the wrong type throws
            // ClassCastException instead of the missing-view error.
            return new ProfileFullContentBinding((FrameLayout) rootView, blockMember, callBadges, dealBreakers, description, layout, likeButton, favoriteButton, picture, flipper, lastConnection, scrollView, photoSlider, constraintLayout, header, toolbar, refList, similarities, container, thematicAnnounce);
        }
        // id still holds the constant from the failed step. For example, when every view up to
        // lastConnection is found but the scroll view is not, id is CardViewIds.scrollViewId and
        // getResourceName turns it into the name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
