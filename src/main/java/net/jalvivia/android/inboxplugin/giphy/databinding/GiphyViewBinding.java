/*
 * Inflates the Giphy search layout and looks up its list, its search field, and its clear, status
 * and back views. The parent, not the inflated layout, becomes the root. Each lookup searches the
 * whole parent and gives null for an id it lacks.
 */
package net.jalvivia.android.inboxplugin.giphy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.viewbinding.ViewBinding;

import net.jalvivia.android.inboxplugin.giphy.R;
import net.jalvivia.android.inboxplugin.giphy.input.GiphyListView;

/** Binding of the composer's Giphy search, merged into its parent. */
public final class GiphyViewBinding implements ViewBinding {
    private final ViewGroup rootView;
    public final GiphyListView giphyList;
    public final EditText searchInput;
    public final View clearButton;
    public final View statusView;
    public final View backButton;

    private GiphyViewBinding(ViewGroup rootView) {
        this.rootView = rootView;
        this.giphyList = rootView.findViewById(R.id.giphyList);
        this.searchInput = rootView.findViewById(R.id.giphySearchInput);
        this.clearButton = rootView.findViewById(R.id.giphyClearButton);
        this.statusView = rootView.findViewById(R.id.giphyStatusView);
        this.backButton = rootView.findViewById(R.id.giphyBackButton);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static GiphyViewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // With a non-null parent and no attach flag, the inflater attaches the views to parent, so
        // the view it returns is not kept.
        inflater.inflate(R.layout.view_giphy_input, parent);
        return new GiphyViewBinding(parent);
    }
}
