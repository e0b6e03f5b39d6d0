/*
 * Inflates or binds the hub screen layout, a CoordinatorLayout that must contain a fragment
 * container, a swipe-to-refresh layout and a Material toolbar. inflate always goes through bind,
 * so both paths enforce the same checks and throw naming the first missing ID; the binding keeps
 * the root and the swipe-to-refresh layout.
 */
package net.jalvivia.android.search.hub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.jalvivia.android.search.hub.HubLayouts;

public final class HubFragmentBinding implements androidx.viewbinding.ViewBinding {

    public final androidx.coordinatorlayout.widget.CoordinatorLayout rootView;

    public HubFragmentBinding(
            androidx.coordinatorlayout.widget.CoordinatorLayout rootView,
            androidx.fragment.app.FragmentContainerView hubIdFragmentContainer,
            androidx.swiperefreshlayout.widget.SwipeRefreshLayout hubIdSwipeRefresh,
            com.google.android.material.appbar.MaterialToolbar hubIdToolbar) {
        this.rootView = rootView;
        this.swipeRefreshLayout = hubIdSwipeRefresh;
    }

    @Override
    public androidx.coordinatorlayout.widget.CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * The swipe-to-refresh layout.
     *
     * <p>ID:
     * {@link net.jalvivia.android.search.hub.HubViewIds#hubIdSwipeRefresh}
     */
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;

    public static HubFragmentBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach false and adding the view afterwards makes inflate return the
        // inflated root rather than the parent, while a non-null parent still supplies layout
        // params. Passing attachToParent true with a null parent fails at addView.
        View view = inflater.inflate(HubLayouts.hubLayoutFragment, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Checks run in the order container, swipe refresh, toolbar; the root is cast to
     * CoordinatorLayout only at the end, after all three were found.
     */
    public static HubFragmentBinding bind(View rootView) {
        int id;
        missingId: {
            id = net.jalvivia.android.search.hub.HubViewIds.hubIdFragmentContainer;
            androidx.fragment.app.FragmentContainerView hubIdFragmentContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (hubIdFragmentContainer == null) {
                break missingId;
            }

            id = net.jalvivia.android.search.hub.HubViewIds.hubIdSwipeRefresh;
            androidx.swiperefreshlayout.widget.SwipeRefreshLayout hubIdSwipeRefresh = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (hubIdSwipeRefresh == null) {
                break missingId;
            }

            id = net.jalvivia.android.search.hub.HubViewIds.hubIdToolbar;
            com.google.android.material.appbar.MaterialToolbar hubIdToolbar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (hubIdToolbar == null) {
                break missingId;
            }

            return new HubFragmentBinding((androidx.coordinatorlayout.widget.CoordinatorLayout) rootView, hubIdFragmentContainer, hubIdSwipeRefresh,  hubIdToolbar);
        }
        // id still holds the last ID assigned before the break, which is the one whose lookup
        // returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
