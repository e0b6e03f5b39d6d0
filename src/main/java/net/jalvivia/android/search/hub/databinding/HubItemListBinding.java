/*
 * Inflates or binds a layout whose root is itself a RecyclerView, so no child lookup is needed and
 * the same view serves as both root and list.
 */
package net.jalvivia.android.search.hub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Objects;

import net.jalvivia.android.search.hub.HubLayouts;

public final class HubItemListBinding implements androidx.viewbinding.ViewBinding {

    public final androidx.recyclerview.widget.RecyclerView rootView;

    public HubItemListBinding(
            androidx.recyclerview.widget.RecyclerView rootView,
            androidx.recyclerview.widget.RecyclerView hubIdList) {
        this.rootView = rootView;
        this.recyclerView = hubIdList;
    }

    @Override
    public androidx.recyclerview.widget.RecyclerView getRoot() {
        return rootView;
    }

    /**
     * The {@link androidx.recyclerview.widget.RecyclerView} that displays a list of items.
     */
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    public static HubItemListBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // As in the other bindings, the view is inflated unattached and added afterwards, so the
        // returned binding wraps the inflated view even when it is attached to parent.
        View view = inflater.inflate(HubLayouts.hubLayoutItemList, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static HubItemListBinding bind(View rootView) {
        // A null root fails here with a NullPointerException whose message is rootView; a root
        // that is not a RecyclerView fails on the cast below with ClassCastException.
        Objects.requireNonNull(rootView, "rootView");

        // The root view is itself the list.
        return new HubItemListBinding((androidx.recyclerview.widget.RecyclerView) rootView,
                (androidx.recyclerview.widget.RecyclerView) rootView);
    }
}
