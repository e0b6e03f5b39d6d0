/*
 * Binds a ScrollView root wrapping one EmptyView child; ListScreenBinding uses it for its included
 * header.
 */
package net.jalvivia.android.search.list.databinding;

import android.view.View;
import android.widget.ScrollView;

public final class ListEmptyBinding implements androidx.viewbinding.ViewBinding {

    public final ScrollView rootView;

    public ListEmptyBinding(
            ScrollView rootView,
            net.jalvivia.android.design.EmptyView listIdEmpty) {
        this.rootView = rootView;
        this.emptyView = listIdEmpty;
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * The view to display the empty state of the screen.
     *
     * <p>ID:
     * {@link net.jalvivia.android.search.list.ListIds#listIdEmpty}
     */
    public final net.jalvivia.android.design.EmptyView emptyView;

    /**
     * The EmptyView is looked up before the root is cast, so a missing child is reported as a
     * missing ID even when the root is also not a ScrollView.
     */
    public static ListEmptyBinding bind(View rootView) {
        int id;
        missingId: {
            id = net.jalvivia.android.search.list.ListIds.listIdEmpty;
            net.jalvivia.android.design.EmptyView listIdEmpty = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (listIdEmpty == null) {
                break missingId;
            }

            return new ListEmptyBinding((ScrollView) rootView,  listIdEmpty);
        }
        // Only reached from the single break above, so the message always names listIdEmpty.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
