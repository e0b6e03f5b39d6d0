/*
 * Binds the search screen layout, rooted at a RelativeLayout, and exposes the results list,
 * progress bar, toolbar, SearchView and a ViewFlipper. inflate creates the layout with or without
 * a parent. bind resolves six required children in a fixed order and throws a NullPointerException
 * naming the first one not found. The no_results text view must exist for bind to succeed.
 */
package net.jalvivia.android.spotify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import net.jalvivia.android.spotify.R;
import net.jalvivia.android.spotify.search.view.SearchView;
import net.jalvivia.android.utils.ui.views.roboto.RobotoTextView;

public final class SearchBinding implements ViewBinding {
  public final ProgressBar progressBar;

  public final SearchView searchView;

  public final RecyclerView list;

  public final ViewFlipper flipper;

  public final RelativeLayout root;

  public final MaterialToolbar toolbar;

  public SearchBinding(RelativeLayout rootView, RecyclerView list, RobotoTextView noResults,
      ProgressBar progressBar, MaterialToolbar toolbar, SearchView searchView,
      ViewFlipper flipper) {
    this.root = rootView;
    this.list = list;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.searchView = searchView;
    this.flipper = flipper;
  }

  @Override
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Shorthand for inflate(inflater, null, false); with no parent, the root's own layout_
   * attributes have no container to be resolved against.
   */
  public static SearchBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SearchBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root rather than parent. The view is
    // added separately when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SearchBinding bind(View rootView) {
    int id;
    // id is updated before every lookup, so after a break it names the lookup that returned null.
    // For example, with list present and no_results absent, the message reports no_results.
    missingId: {
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.no_results;
      RobotoTextView noResults = ViewBindings.findChildViewById(rootView, id);
      if (noResults == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.search_view;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.search_flipper;
      ViewFlipper flipper = ViewBindings.findChildViewById(rootView, id);
      if (flipper == null) {
        break missingId;
      }

      // The RelativeLayout cast happens last and is unchecked; a root of another type throws
      // ClassCastException.
      return new SearchBinding((RelativeLayout) rootView, list, noResults, progressBar, toolbar,
          searchView, flipper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
