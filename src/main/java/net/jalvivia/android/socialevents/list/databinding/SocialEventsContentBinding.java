/*
 * Binds the main content area, a SwipeRefreshLayout holding three RecyclerViews, four included
 * sections bound through their own binding classes, two view flippers, a banner card and two text
 * views. bind checks twelve IDs in order and builds each section binding as soon as its container
 * is found. It throws on the first missing view with that ID in the message. The constructor then
 * spreads the results into fields, with the root stored twice.
 */
package net.jalvivia.android.socialevents.list.databinding;

import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.socialevents.list.ListIds;

public final class SocialEventsContentBinding implements ViewBinding {
    public final SwipeRefreshLayout rootView;
    /**
     * This is the same object as rootView; bind passes the cast root for both.
     */
    public final SwipeRefreshLayout refreshLayout;
    /**
     * Bound from the container found under ListIds.footerSection.
     */
    public final EventEmptyBinding eventEmpty;
    /**
     * header, filters and sortBar come from the headerSection, filtersSection and sortBarSection
     * containers respectively.
     */
    public final EventTitleBinding header;
    public final RecyclerView eventList;
    public final RecyclerView featuredList;
    public final EventDetailBinding filters;
    public final EventInfoBinding sortBar;
    public final RecyclerView pagedList;
    public final TextView countText;
    public final ViewFlipper flipper;
    public final CardView banner;
    public final TextView hiddenText;
    public final ViewFlipper mainFlipper;

    /**
     * Pass arguments in the order bind uses.
     */
    public SocialEventsContentBinding(SwipeRefreshLayout rootView, RecyclerView eventList, RecyclerView featuredList, EventTitleBinding header, EventDetailBinding filters, EventInfoBinding sortBar, EventEmptyBinding eventEmpty, SwipeRefreshLayout refreshLayout, RecyclerView pagedList, ViewFlipper flipper, TextView countText, CardView banner, TextView hiddenText, ViewFlipper mainFlipper) {
        // Field order and parameter order differ, so assignments match by name; bind relies on the
        // parameter order.
        this.rootView = rootView;
        this.eventList = eventList;
        this.featuredList = featuredList;
        this.header = header;
        this.filters = filters;
        this.sortBar = sortBar;
        this.eventEmpty = eventEmpty;
        this.refreshLayout = refreshLayout;
        this.pagedList = pagedList;
        this.countText = countText;
        this.flipper = flipper;
        this.banner = banner;
        this.hiddenText = hiddenText;
        this.mainFlipper = mainFlipper;
    }

    @Override
    public SwipeRefreshLayout getRoot() {
        return this.rootView;
    }

    /**
     * The first two RecyclerViews must be found before any section is bound. A missing
     * featuredList, for example, stops bind before headerSection is searched, so no section
     * binding is built.
     */
    public static SocialEventsContentBinding bind(View rootView) {
        int id = ListIds.eventList;
        RecyclerView eventList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (eventList != null) {
            id = ListIds.featuredList;
            RecyclerView featuredList2 = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (featuredList2 != null) {
                id = ListIds.headerSection;
                View headerSectionView = ViewBindings.findChildViewById(rootView, id);
                if (headerSectionView != null) {
                    // This binding is built before the remaining containers are checked, so any
                    // exception from it comes ahead of this method's own checks.
                    EventTitleBinding header = EventTitleBinding.bind(headerSectionView);
                    id = ListIds.filtersSection;
                    View filtersSectionView = ViewBindings.findChildViewById(rootView, id);
                    if (filtersSectionView != null) {
                        EventDetailBinding filters = EventDetailBinding.bind(filtersSectionView);
                        id = ListIds.sortBarSection;
                        View sortBarSectionView = ViewBindings.findChildViewById(rootView, id);
                        if (sortBarSectionView != null) {
                            EventInfoBinding sortBar = EventInfoBinding.bind(sortBarSectionView);
                            id = ListIds.footerSection;
                            View footerSectionView = ViewBindings.findChildViewById(rootView, id);
                            if (footerSectionView != null) {
                                EventEmptyBinding eventEmpty = EventEmptyBinding.bind(footerSectionView);
                                // The root is cast only after the four sections are bound, so a
                                // root of the wrong type still runs those nested binds before
                                // failing with ClassCastException.
                                SwipeRefreshLayout swipeRefreshLayout2 = (SwipeRefreshLayout) rootView;
                                id = ListIds.pagedList;
                                RecyclerView pagedList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                                if (pagedList != null) {
                                    id = ListIds.flipper;
                                    ViewFlipper flipper = (ViewFlipper) ViewBindings.findChildViewById(rootView, id);
                                    if (flipper != null) {
                                        id = ListIds.countText;
                                        TextView countText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (countText != null) {
                                            id = ListIds.banner;
                                            CardView banner2 = (CardView) ViewBindings.findChildViewById(rootView, id);
                                            if (banner2 != null) {
                                                id = ListIds.hiddenText;
                                                TextView hiddenText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (hiddenText != null) {
                                                    id = ListIds.mainFlipper;
                                                    ViewFlipper mainFlipper = (ViewFlipper) ViewBindings.findChildViewById(rootView, id);
                                                    if (mainFlipper != null) {
                                                        // The positional arguments follow the constructor,
                                                        // not the field order. swipeRefreshLayout2 fills
                                                        // both rootView and refreshLayout, and flipper comes
                                                        // before countText.
                                                        return new SocialEventsContentBinding(swipeRefreshLayout2, eventList, featuredList2, header, filters, sortBar, eventEmpty, swipeRefreshLayout2, pagedList, flipper, countText, banner2, hiddenText, mainFlipper);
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
        // id holds the ID of the one lookup that returned null, since each step assigns id before
        // searching and the method returns only when all twelve succeed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
