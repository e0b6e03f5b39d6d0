/*
 * Binds a list layout whose root is a SwipeRefreshLayout holding one RecyclerView. bind looks up
 * the RecyclerView by id and throws a NullPointerException naming that id when it is absent.
 * Otherwise the root is cast and stored twice, as rootView and refreshLayout.
 */
package net.jalvivia.android.inbox.threads.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.inbox.threads.ThreadsViewIds;

public final class ThreadsListBinding implements ViewBinding {
    public final SwipeRefreshLayout rootView;
    public final RecyclerView list;
    public final SwipeRefreshLayout refreshLayout;
    
    public ThreadsListBinding(final SwipeRefreshLayout rootView, final RecyclerView list, final SwipeRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.list = list;
        this.refreshLayout = refreshLayout;
    }
    
    public static ThreadsListBinding bind(final View view) {
        // With a single required child, id never changes, so it can stay final.
        final int id = ThreadsViewIds.threadsRecyclerView;
        final RecyclerView list = (RecyclerView)ViewBindings.findChildViewById(view, id);
        if (list != null) {
            // The same SwipeRefreshLayout instance becomes both rootView and refreshLayout; the
            // cast fails for any other root type.
            final SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout)view;
            return new ThreadsListBinding(swipeRefreshLayout, list, swipeRefreshLayout);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
    
    @Override
    public SwipeRefreshLayout getRoot() {
        return this.rootView;
    }
}
