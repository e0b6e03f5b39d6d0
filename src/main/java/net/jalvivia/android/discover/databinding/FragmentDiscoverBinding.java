/*
 * Binds the coordinator-based screen layout that holds an app bar, a fragment container, a content
 * column, a swipe-to-refresh container, a tab strip and a toolbar. inflate() inflates the fragment
 * layout and hands it to bind(), which requires all six children by ID and throws naming the first
 * one missing. The constructor stores the root and four of the children. It also looks up an
 * optional header view by ID directly on the root.
 */
package net.jalvivia.android.discover.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

import net.jalvivia.android.discover.DiscoverLayouts;
import net.jalvivia.android.discover.DiscoverViewIds;

public final class FragmentDiscoverBinding implements ViewBinding {
    public final AppBarLayout appBar;
    public final LinearLayout contentLayout;
    public final CoordinatorLayout root;
    public final SwipeRefreshLayout swipeRefresh;
    public final TabLayout tabs;
    /**
     * May be null, since it comes from findViewById in the constructor and bind never requires it.
     */
    public final View discoverHeader;

    public FragmentDiscoverBinding(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, CoordinatorLayout coordinatorLayout2, FragmentContainerView fragmentContainerView, LinearLayout linearLayout, SwipeRefreshLayout swipeRefreshLayout, TabLayout tabLayout, MaterialToolbar materialToolbar) {
        this.root = coordinatorLayout;
        this.appBar = appBarLayout;
        this.contentLayout = linearLayout;
        this.swipeRefresh = swipeRefreshLayout;
        this.tabs = tabLayout;
        // findViewById searches the root and its descendants and returns null when no view has
        // discoverHeader, so a layout without the header still binds.
        this.discoverHeader = coordinatorLayout.findViewById(DiscoverViewIds.discoverHeader);
    }

    public static FragmentDiscoverBinding bind(View view) {
        // The app bar is checked before the root is cast, so a missing app bar is reported even
        // when the root is not a CoordinatorLayout.
        int i = DiscoverViewIds.appBar;
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, i);
        if (appBarLayout != null) {
            // A root of another type throws ClassCastException here, but only once the app bar has
            // been found.
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) view;
            i = DiscoverViewIds.fragmentContainer;
            FragmentContainerView fragmentContainerView = (FragmentContainerView) ViewBindings.findChildViewById(view, i);
            if (fragmentContainerView != null) {
                i = DiscoverViewIds.contentLayout;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                if (linearLayout != null) {
                    i = DiscoverViewIds.swipeRefresh;
                    SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, i);
                    if (swipeRefreshLayout != null) {
                        i = DiscoverViewIds.tabs;
                        TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, i);
                        if (tabLayout != null) {
                            i = DiscoverViewIds.toolbar;
                            MaterialToolbar materialToolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, i);
                            if (materialToolbar != null) {
                                // The same root is passed as the first and third arguments, so one
                                // CoordinatorLayout fills both the root and the second coordinator
                                // parameter.
                                return new FragmentDiscoverBinding(coordinatorLayout, appBarLayout, coordinatorLayout, fragmentContainerView, linearLayout, swipeRefreshLayout, tabLayout, materialToolbar);
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static FragmentDiscoverBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The view is inflated without attaching, and added only when attachToParent is true. A null viewGroup
        // is allowed only with attachToParent false.
        View inflate = layoutInflater.inflate(DiscoverLayouts.fragmentLayout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public CoordinatorLayout getRoot() {
        return this.root;
    }
}
