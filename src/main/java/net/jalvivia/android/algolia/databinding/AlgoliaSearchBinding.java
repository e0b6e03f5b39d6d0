/*
 * View binding for the search screen layout. inflate builds the layout with no parent and hands it
 * to bind. bind looks up each required child by id and either returns a binding holding them or
 * throws, naming the first id it could not find. getRoot returns the root LinearLayout.
 */
package net.jalvivia.android.algolia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.R;

public final class AlgoliaSearchBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final View backButton;
    public final EditText searchEditText;
    public final View searchButton;
    public final RecyclerView cityRecyclerView;
    public final View noResultAlgoliaView;
    public final View algoliaErrorLayout;

    /**
     * Private, so instances come only from bind.
     */
    private AlgoliaSearchBinding(LinearLayout rootView, View backButton, EditText searchEditText, View searchButton,
            RecyclerView cityRecyclerView, View noResultAlgoliaView, View algoliaErrorLayout) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.searchEditText = searchEditText;
        this.searchButton = searchButton;
        this.cityRecyclerView = cityRecyclerView;
        this.noResultAlgoliaView = noResultAlgoliaView;
        this.algoliaErrorLayout = algoliaErrorLayout;
    }

    public static AlgoliaSearchBinding inflate(LayoutInflater inflater) {
        // With a null parent the root's XML layout params are not applied, and the caller must add
        // getRoot to its own hierarchy.
        return bind(inflater.inflate(R.layout.algolia_search, null, false));
    }

    public static AlgoliaSearchBinding bind(View rootView) {
        // id always holds the id being looked up, so when a lookup returns null the exception
        // below names that view.
        int id = R.id.backButton;
        View backButton = ViewBindings.findChildViewById(rootView, id);
        if (backButton != null) {
            id = R.id.searchEditText;
            EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
            if (searchEditText != null) {
                id = R.id.searchButton;
                View searchButton = ViewBindings.findChildViewById(rootView, id);
                if (searchButton != null) {
                    id = R.id.cityRecyclerView;
                    RecyclerView cityRecyclerView = ViewBindings.findChildViewById(rootView, id);
                    if (cityRecyclerView != null) {
                        id = R.id.noResultAlgoliaView;
                        View noResultAlgoliaView = ViewBindings.findChildViewById(rootView, id);
                        if (noResultAlgoliaView != null) {
                            id = R.id.algoliaErrorLayout;
                            View algoliaErrorLayout = ViewBindings.findChildViewById(rootView, id);
                            if (algoliaErrorLayout != null) {
                                // The cast expects the layout's root to be a LinearLayout; any
                                // other root type throws ClassCastException here.
                                return new AlgoliaSearchBinding((LinearLayout) rootView, backButton, searchEditText, searchButton,
                                        cityRecyclerView, noResultAlgoliaView, algoliaErrorLayout);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the numeric id into
        // its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
