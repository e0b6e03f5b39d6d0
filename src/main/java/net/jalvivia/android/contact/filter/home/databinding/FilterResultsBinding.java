/*
 * Binds a FrameLayout panel that shows either a list or an empty state, with a buttons header and
 * a summary card. bind checks eight children in order and hands two of them to nested binders:
 * FilterButtonsBinding for loadingPanel and FilterCardBinding for summaryPanel. A missing view at
 * either level stops the whole bind, and FilterHomeScreenBinding reaches this class through its
 * resultsPanel child.
 */
package net.jalvivia.android.contact.filter.home.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.contact.filter.home.FilterHomeIds;

public final class FilterResultsBinding implements ViewBinding {
    public final FrameLayout root;

    public final View emptyView;

    /**
     * The binding built from the loadingPanel child is stored under the name header.
     */
    public final FilterButtonsBinding header;

    public final FilterCardBinding filterCard;

    public final RecyclerView filtersList;

    /**
     * Keeps five of the nine arguments. emptyTitle, listLayout, summaryTitle and titleView are
     * required by bind but are not stored.
     */
    public FilterResultsBinding(FrameLayout root, View emptyView, FilterButtonsBinding loadingPanel, TextView emptyTitle, ConstraintLayout listLayout, RecyclerView recyclerView, TextView summaryTitle, TextView titleView, FilterCardBinding summaryPanel) {
        this.root = root;
        this.emptyView = emptyView;
        this.header = loadingPanel;
        this.filtersList = recyclerView;
        this.filterCard = summaryPanel;
    }

    @Override
    public FrameLayout getRoot() {
        return this.root;
    }

    /**
     * Lookup order is emptyView, loadingPanel, emptyTitle, listLayout, recyclerView, summaryTitle,
     * titleView, summaryPanel. Nested bindings are built as soon as their root is found.
     */
    public static FilterResultsBinding bind(View rootView) {
        int i = FilterHomeIds.emptyView;
        View emptyView = ViewBindings.findChildViewById(rootView, i);
        if (emptyView != null) {
            i = FilterHomeIds.loadingPanel;
            View loadingPanelView = ViewBindings.findChildViewById(rootView, i);
            if (loadingPanelView != null) {
                // This runs before emptyTitle is checked. If loadingPanel lacks its own
                // confirmButton, the exception names confirmButton even when emptyTitle is also
                // missing.
                FilterButtonsBinding loadingPanel = FilterButtonsBinding.bind(loadingPanelView);
                i = FilterHomeIds.emptyTitle;
                TextView emptyTitle = (TextView) ViewBindings.findChildViewById(rootView, i);
                if (emptyTitle != null) {
                    i = FilterHomeIds.listLayout;
                    ConstraintLayout listLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
                    if (listLayout != null) {
                        i = FilterHomeIds.recyclerView;
                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, i);
                        if (recyclerView != null) {
                            i = FilterHomeIds.summaryTitle;
                            TextView summaryTitle = (TextView) ViewBindings.findChildViewById(rootView, i);
                            if (summaryTitle != null) {
                                i = FilterHomeIds.titleView;
                                TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, i);
                                if (titleView != null) {
                                    i = FilterHomeIds.summaryPanel;
                                    View summaryPanelView = ViewBindings.findChildViewById(rootView, i);
                                    if (summaryPanelView != null) {
                                        // summaryPanel is bound last, so its card children are
                                        // checked only after every other child of this panel has
                                        // been found.
                                        FilterCardBinding summaryPanel = FilterCardBinding.bind(summaryPanelView);
                                        // The root is cast to FrameLayout only after all lookups
                                        // and both nested binds succeed.
                                        return new FilterResultsBinding((FrameLayout) rootView, emptyView, loadingPanel, emptyTitle, listLayout, recyclerView, summaryTitle, titleView, summaryPanel);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reports only failures from this level. Failures inside the nested binders throw from
        // those classes with their own IDs.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
