/*
 * Wraps the profile gallery layout in typed view fields. inflate loads the layout detached, adds
 * it to the parent only when asked and hands it to bind, which finds the header toolbar, the
 * ViewPager2 and the TabLayout under the root in that order.
 */
package net.jalvivia.android.app.screen.activities.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import net.jalvivia.android.app.screen.activities.profile.ProfileLayoutIds;
import net.jalvivia.android.app.screen.activities.profile.ProfileViewIds;

/**
 * Typed handles to the profile gallery's views: the member header, the picture pager and its tabs.
 */
public final class ProfileGalleryBinding implements ViewBinding {
    public final LinearLayout root;
    public final Toolbar headerView;
    public final ViewPager2 viewPager;
    public final TabLayout tabLayout;

    public ProfileGalleryBinding(LinearLayout root, Toolbar headerView, ViewPager2 viewPager, TabLayout tabLayout) {
        this.root = root;
        this.headerView = headerView;
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
    }

    /**
     * The nested checks stop at the first view not found, leaving id set to that view's id for the
     * exception; e.g. a layout without the tab strip passes the header and pager checks and fails
     * naming tabLayout. A root that is not a LinearLayout fails the cast.
     */
    public static ProfileGalleryBinding bind(View view) {
        int id = ProfileViewIds.headerView;
        Toolbar headerView = ViewBindings.findChildViewById(view, id);
        if (headerView != null) {
            id = ProfileViewIds.viewPager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(view, id);
            if (viewPager != null) {
                id = ProfileViewIds.tabLayout;
                TabLayout tabLayout = ViewBindings.findChildViewById(view, id);
                if (tabLayout != null) {
                    return new ProfileGalleryBinding((LinearLayout) view, headerView, viewPager, tabLayout);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ProfileGalleryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the returned view is this layout's root; parent must be
        // non-null whenever attachToParent is true.
        View view = inflater.inflate(ProfileLayoutIds.galleryLayout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
