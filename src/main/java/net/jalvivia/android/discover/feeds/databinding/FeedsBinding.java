/*
 * Binds the feeds page layout to typed view references. inflate builds the view tree from
 * FeedsLayouts.feedsLayout without attaching it, adds it to the parent only if asked, and hands
 * the root to bind. bind looks up the feeds view by id and treats the root itself as the scroll
 * view, so the root and scrollView fields refer to the same object.
 */
package net.jalvivia.android.discover.feeds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.discover.feeds.FeedsIds;
import net.jalvivia.android.discover.feeds.FeedsLayouts;
import net.jalvivia.android.discover.feeds.FeedsView;

/**
 * Binding automatique de la page : flux d'actualité
 */
public final class FeedsBinding implements ViewBinding {

    @NonNull
    public final NestedScrollView root;

    @NonNull
    public final FeedsView feedsView;

    @NonNull
    public final NestedScrollView scrollView;

    public FeedsBinding(
            @NonNull NestedScrollView root,
            @NonNull FeedsView feedsView,
            @NonNull NestedScrollView scrollView) {
        this.root = root;
        this.feedsView = feedsView;
        this.scrollView = scrollView;
    }

    @NonNull
    @Override
    public NestedScrollView getRoot() {
        return root;
    }

    @NonNull
    public static FeedsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                       boolean attachToParent) {
        // The view is inflated detached and added by hand afterwards. When attachToParent is true,
        // parent must not be null, because addView is called on it.
        View root = inflater.inflate(FeedsLayouts.feedsLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FeedsBinding bind(@NonNull View rootView) {
        int id;
        id = FeedsIds.feedsViewId;
        FeedsView feedsView = ViewBindings.findChildViewById(rootView, id);
        if (feedsView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        // No lookup happens here. The root is simply cast, so the layout's root must be a
        // NestedScrollView or a ClassCastException follows.
        NestedScrollView scrollView = (NestedScrollView) rootView;

        return new FeedsBinding((NestedScrollView) rootView, feedsView, scrollView);
    }

}
