/*
 * Wraps a ViewFlipper together with the four child bindings found inside it: header, footer,
 * search and list. The static bind looks up each child by id in a fixed order and binds it with
 * that child type's own bind. It builds the instance only when all four are present. If any lookup
 * returns null, the chain stops and a NullPointerException names the resource id of the missing
 * view.
 */
package net.jalvivia.android.inbox.threads.databinding;

import android.view.View;
import android.widget.ViewFlipper;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.inbox.threads.ThreadsViewIds;

public final class ThreadsFlipperBinding implements ViewBinding {
    public final ViewFlipper rootView;
    public final ThreadsHeaderBinding header;
    public final ThreadsFooterBinding footer;
    public final ThreadsSearchBinding search;
    public final ThreadsListBinding list;
    /**
     * Holds the same ViewFlipper object as rootView, since bind passes the single cast view for
     * both.
     */
    public final ViewFlipper flipper;
    
    public ThreadsFlipperBinding(final ViewFlipper rootView, final ThreadsHeaderBinding header, final ThreadsFooterBinding footer, final ThreadsSearchBinding search, final ThreadsListBinding list, final ViewFlipper flipper) {
        this.rootView = rootView;
        this.header = header;
        this.footer = footer;
        this.search = search;
        this.list = list;
        this.flipper = flipper;
    }
    
    /**
     * Each id is written to the shared variable before its lookup, so on failure it still names
     * the view that was missing. For example, if header and footer are found but the search child
     * is not, the exception names threadsSearch.
     */
    public static ThreadsFlipperBinding bind(final View view) {
        int id = ThreadsViewIds.threadsHeader;
        final View headerView = ViewBindings.findChildViewById(view, id);
        if (headerView != null) {
            final ThreadsHeaderBinding header = ThreadsHeaderBinding.bind(headerView);
            id = ThreadsViewIds.threadsFooter;
            final View footerView = ViewBindings.findChildViewById(view, id);
            if (footerView != null) {
                final ThreadsFooterBinding footer = ThreadsFooterBinding.bind(footerView);
                id = ThreadsViewIds.threadsSearch;
                final View searchView = ViewBindings.findChildViewById(view, id);
                if (searchView != null) {
                    final ThreadsSearchBinding search = ThreadsSearchBinding.bind(searchView);
                    id = ThreadsViewIds.threadsList;
                    final View listView = ViewBindings.findChildViewById(view, id);
                    if (listView != null) {
                        final ThreadsListBinding list = ThreadsListBinding.bind(listView);
                        // The cast assumes the bound view is itself a ViewFlipper; any other view
                        // type throws ClassCastException here.
                        final ViewFlipper viewFlipper = (ViewFlipper)view;
                        return new ThreadsFlipperBinding(viewFlipper, header, footer, search, list, viewFlipper);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
    
    @Override
    public ViewFlipper getRoot() {
        return this.rootView;
    }
}
