/*
 * Binds the rooms list screen: a ConstraintLayout root holding back, menu and share image buttons,
 * a progress bar, a RecyclerView, and title, footer and empty text views. inflate builds the
 * screen from RoomsLayoutIds.listLayout, optionally attaches it to a parent, and passes it to
 * bind. bind finds all eight children and builds the binding. If any child is absent, binding
 * fails with an exception naming the first absent one instead of returning a partly filled object.
 */
package net.jalvivia.android.live.video.rooms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.live.video.rooms.RoomsLayoutIds;
import net.jalvivia.android.live.video.rooms.RoomsViewIds;

public final class FragmentVideoRoomsBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout root;
    public final ImageButton backButton;
    public final ImageButton menuButton;
    public final ProgressBar progressBar;
    public final ImageButton shareButton;
    public final TextView footerView;
    public final RecyclerView recyclerView;
    public final TextView titleView;
    public final TextView emptyView;

    /**
     * emptyView is the fourth parameter, right after menuButton, not last as in the field list.
     * Positional callers must keep this order, as bind does.
     */
    public FragmentVideoRoomsBinding(ConstraintLayout root, ImageButton backButton, ImageButton menuButton, TextView emptyView, ProgressBar progressBar, ImageButton shareButton, TextView footerView, RecyclerView recyclerView, TextView titleView) {
        this.root = root;
        this.backButton = backButton;
        this.menuButton = menuButton;
        this.progressBar = progressBar;
        this.shareButton = shareButton;
        this.footerView = footerView;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
        this.emptyView = emptyView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Lookups go back, menu, empty, progress, share, footer, recycler, title. The first null
     * result records its ID and breaks out of the labeled block, skipping the rest. For example, a
     * layout lacking both the progress bar and the title reports only the progress bar. Each
     * result is assigned to a typed local, and rootView is cast to ConstraintLayout, so a wrong
     * type throws ClassCastException.
     */
    public static FragmentVideoRoomsBinding bind(View rootView) {
        int id = 0;
        missingId: {
            ImageButton backButton = ViewBindings.findChildViewById(rootView, RoomsViewIds.backButton);
            if (backButton == null) {
                id = RoomsViewIds.backButton;
                break missingId;
            }
            ImageButton menuButton = ViewBindings.findChildViewById(rootView, RoomsViewIds.menuButton);
            if (menuButton == null) {
                id = RoomsViewIds.menuButton;
                break missingId;
            }
            TextView emptyView = ViewBindings.findChildViewById(rootView, RoomsViewIds.emptyView);
            if (emptyView == null) {
                id = RoomsViewIds.emptyView;
                break missingId;
            }
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, RoomsViewIds.progressBar);
            if (progressBar == null) {
                id = RoomsViewIds.progressBar;
                break missingId;
            }
            ImageButton shareButton = ViewBindings.findChildViewById(rootView, RoomsViewIds.shareButton);
            if (shareButton == null) {
                id = RoomsViewIds.shareButton;
                break missingId;
            }
            TextView footerView = ViewBindings.findChildViewById(rootView, RoomsViewIds.footerView);
            if (footerView == null) {
                id = RoomsViewIds.footerView;
                break missingId;
            }
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, RoomsViewIds.recyclerView);
            if (recyclerView == null) {
                id = RoomsViewIds.recyclerView;
                break missingId;
            }
            TextView titleView = ViewBindings.findChildViewById(rootView, RoomsViewIds.titleView);
            if (titleView == null) {
                id = RoomsViewIds.titleView;
                break missingId;
            }

            return new FragmentVideoRoomsBinding((ConstraintLayout) rootView, backButton, menuButton, emptyView, progressBar, shareButton, footerView, recyclerView, titleView);
        }
        // Every break assigns id first, so the initial 0 is never looked up. getResourceName gives
        // the full resource name used in the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static FragmentVideoRoomsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the call returns the new root rather than the parent, while
        // parent still supplies layout params. addView attaches it afterwards, and parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(RoomsLayoutIds.listLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }
}
