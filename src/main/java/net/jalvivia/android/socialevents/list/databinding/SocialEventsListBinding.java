/*
 * Binds the social events list screen, whose root is a NestedScrollView, holding a toolbar and
 * seven shimmer loading placeholders. bind looks the eight children up one after another and
 * succeeds only if every one of them exists. The binding exposes the root and the first two
 * shimmer views. When a child is missing, the thrown exception names the first id in the chain
 * that came back null.
 */
package net.jalvivia.android.socialevents.list.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import net.jalvivia.android.socialevents.list.ListIds;
import net.jalvivia.android.utils.ui.ShimmerLoadingView;

public final class SocialEventsListBinding implements ViewBinding {
    /**
     * The scrolling container returned by getRoot; it is the same view that was passed to bind.
     */
    public final NestedScrollView rootView;

    /**
     * First shimmer placeholder, found under ListIds.shimmerOne.
     */
    public final ShimmerLoadingView shimmerOne;

    /**
     * Second shimmer placeholder, found under ListIds.shimmerTwo.
     */
    public final ShimmerLoadingView shimmerTwo;

    public SocialEventsListBinding(
            final NestedScrollView rootView,
            final MaterialToolbar toolbar,
            final ShimmerLoadingView shimmerOne,
            final ShimmerLoadingView shimmerTwo,
            final ShimmerLoadingView shimmerThree,
            final ShimmerLoadingView shimmerFour,
            final ShimmerLoadingView shimmerFive,
            final ShimmerLoadingView shimmerSix,
            final ShimmerLoadingView shimmerSeven
    ) {
        this.rootView = rootView;
        this.shimmerOne = shimmerOne;
        this.shimmerTwo = shimmerTwo;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static SocialEventsListBinding bind(@NonNull final View view) {

        // ViewBindings.findChildViewById searches the children of view and returns null when view
        // is not a ViewGroup, so in that case the toolbar lookup fails first and the message names
        // ListIds.toolbar.
        int id = ListIds.toolbar;
        final MaterialToolbar toolbar = ViewBindings.findChildViewById(view, id);
        if (toolbar != null) {
            // The order toolbar, shimmerOne through shimmerSeven fixes which id is reported: with
            // the first four shimmers present and shimmerFive missing, the message names
            // shimmerFive even if shimmerSix and shimmerSeven are also absent.
            id = ListIds.shimmerOne;
            final ShimmerLoadingView shimmerOne = ViewBindings.findChildViewById(view, id);
            if (shimmerOne != null) {
                id = ListIds.shimmerTwo;
                final ShimmerLoadingView shimmerTwo = ViewBindings.findChildViewById(view, id);
                if (shimmerTwo != null) {
                    id = ListIds.shimmerThree;
                    final ShimmerLoadingView shimmerThree = ViewBindings.findChildViewById(view, id);
                    if (shimmerThree != null) {
                        id = ListIds.shimmerFour;
                        final ShimmerLoadingView shimmerFour = ViewBindings.findChildViewById(view, id);
                        if (shimmerFour != null) {
                            id = ListIds.shimmerFive;
                            final ShimmerLoadingView shimmerFive = ViewBindings.findChildViewById(view, id);
                            if (shimmerFive != null) {
                                id = ListIds.shimmerSix;
                                final ShimmerLoadingView shimmerSix = ViewBindings.findChildViewById(view, id);
                                if (shimmerSix != null) {
                                    id = ListIds.shimmerSeven;
                                    final ShimmerLoadingView shimmerSeven = ViewBindings.findChildViewById(view, id);
                                    if (shimmerSeven != null) {
                                        // The root is cast to NestedScrollView only after all
                                        // eight children are found; any other root type throws
                                        // ClassCastException here.
                                        return new SocialEventsListBinding((NestedScrollView) view, toolbar, shimmerOne, shimmerTwo, shimmerThree, shimmerFour, shimmerFive, shimmerSix, shimmerSeven);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its resource name for the message; id still
        // holds the last id attempted.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id))
        );
    }
}
