/*
 * Binds the top-level filter home screen: a LinearLayout with a toolbar, an error view, a
 * ViewFlipper and two included panels. bind looks up each child, delegates the results panel to
 * FilterResultsBinding.bind and the loading shimmer to ShimmerFilterBinding.bind, and fails on the
 * first missing view at any depth. inflate loads FilterHomeLayouts.screenLayout and then runs the
 * same bind.
 */
package net.jalvivia.android.contact.filter.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.contact.filter.home.FilterHomeIds;
import net.jalvivia.android.contact.filter.home.FilterHomeLayouts;
import net.jalvivia.android.design.CenteredToolbar;
import net.jalvivia.android.design.ErrorView;

public final class FilterHomeScreenBinding implements ViewBinding {

    public final LinearLayout root;

    public final ViewFlipper flipper;

    public final LinearLayout contentLayout;

    public final ErrorView errorView;

    public final CenteredToolbar toolbar;

    /**
     * Holds the results panel binding, which in turn exposes the nested buttons and card bindings.
     */
    public final FilterResultsBinding form;

    /**
     * Stores root twice, as root and as contentLayout, and keeps the results panel as form. The
     * shimmer binding is built and validated by bind but not stored.
     */
    public FilterHomeScreenBinding(LinearLayout root, LinearLayout contentLayout, CenteredToolbar toolbar, ErrorView errorView, FilterResultsBinding resultsPanel, ShimmerFilterBinding loadingShimmer, ViewFlipper flipper) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.toolbar = toolbar;
        this.errorView = errorView;
        this.form = resultsPanel;
        this.flipper = flipper;
    }

    @Override
    public LinearLayout getRoot() {
        return this.root;
    }

    public static FilterHomeScreenBinding bind(View rootView) {
        // The cast runs before any lookup, so a root that is not a LinearLayout fails at once with
        // a ClassCastException.
        LinearLayout rootLayout = (LinearLayout) rootView;
        int i = FilterHomeIds.toolbar;
        CenteredToolbar centeredToolbar = (CenteredToolbar) ViewBindings.findChildViewById(rootView, i);
        if (centeredToolbar != null) {
            i = FilterHomeIds.errorView;
            ErrorView errorView = (ErrorView) ViewBindings.findChildViewById(rootView, i);
            if (errorView != null) {
                i = FilterHomeIds.resultsPanel;
                View resultsPanelView = ViewBindings.findChildViewById(rootView, i);
                if (resultsPanelView != null) {
                    // The nested bind runs before the loading shimmer is looked up. A missing
                    // child inside the results panel therefore throws from FilterResultsBinding
                    // and names that inner ID, not one of this layout's IDs.
                    FilterResultsBinding resultsPanel = FilterResultsBinding.bind(resultsPanelView);
                    i = FilterHomeIds.loadingShimmer;
                    View loadingShimmerView = ViewBindings.findChildViewById(rootView, i);
                    if (loadingShimmerView != null) {
                        // Binding the shimmer here checks all of its required children, even
                        // though the result is dropped after construction.
                        ShimmerFilterBinding loadingShimmer = ShimmerFilterBinding.bind(loadingShimmerView);
                        i = FilterHomeIds.flipper;
                        ViewFlipper flipper = (ViewFlipper) ViewBindings.findChildViewById(rootView, i);
                        if (flipper != null) {
                            // rootLayout fills both the root and the contentLayout parameters.
                            return new FilterHomeScreenBinding(rootLayout, rootLayout, centeredToolbar, errorView, resultsPanel, loadingShimmer, flipper);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    /**
     * Inflates screenLayout detached and adds it to parent only when attachToParent is true. A
     * null parent is fine in that case only when attachToParent is false.
     */
    public static FilterHomeScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(FilterHomeLayouts.screenLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
