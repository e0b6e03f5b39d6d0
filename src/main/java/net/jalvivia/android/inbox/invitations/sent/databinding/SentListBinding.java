/*
 * Binds the list section that SentBinding exposes as statusView: a SwipeRefreshLayout root holding
 * the invitations RecyclerView. bind needs only the list to be present, then treats the root as
 * the refresh layout.
 */
package net.jalvivia.android.inbox.invitations.sent.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.inbox.invitations.sent.SentViewIds;

public final class SentListBinding implements ViewBinding {

    public final RecyclerView invitationsListView;

    public final SwipeRefreshLayout rootRefresh;

    public final SwipeRefreshLayout swipeLayout;

    /**
     * When built by bind, the same SwipeRefreshLayout arrives twice, so rootRefresh and
     * swipeLayout refer to one object.
     */
    public SentListBinding(SwipeRefreshLayout swipeRefreshLayout, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout2) {
        this.rootRefresh = swipeRefreshLayout;
        this.invitationsListView = recyclerView;
        this.swipeLayout = swipeRefreshLayout2;
    }

    public static SentListBinding bind(View view) {
        int id = SentViewIds.invitationsListView;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
        if (recyclerView != null) {
            // The root cast happens only after the list is found; a root of another type throws
            // ClassCastException instead of the missing-view message.
            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) view;
            return new SentListBinding(swipeRefreshLayout, recyclerView, swipeRefreshLayout);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public SwipeRefreshLayout getRoot() {
        return this.rootRefresh;
    }
}
