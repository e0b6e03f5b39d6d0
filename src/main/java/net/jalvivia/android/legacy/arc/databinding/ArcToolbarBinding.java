/*
 * Binds a LinearLayout holding a FragmentContainerView and a MaterialToolbar. bind looks up the
 * fragment container first and the toolbar second, and throws naming the first missing id; only
 * the root and toolbar are kept as fields.
 */
package net.jalvivia.android.legacy.arc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import net.jalvivia.android.legacy.arc.ArcLayoutIds;
import net.jalvivia.android.legacy.arc.ArcViewIds;

public final class ArcToolbarBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final MaterialToolbar toolbar;

  public ArcToolbarBinding(LinearLayout linearLayout, FragmentContainerView fragmentContainerView,
      MaterialToolbar materialToolbar) {
    this.rootView = linearLayout;
    this.toolbar = materialToolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ArcToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached, so a null parent works only with attachToParent false, since addView is
    // called on it otherwise.
    View root = inflater.inflate(ArcLayoutIds.toolbarLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ArcToolbarBinding bind(View rootView) {
    int id;
    missingId: {
      View appBarContainer;
      // The fragment container is checked first, so a layout missing both children reports
      // fragmentContainer.
      appBarContainer = ViewBindings.findChildViewById(rootView, ArcViewIds.fragmentContainer);
      if (appBarContainer != null) {
        FragmentContainerView fragmentContainerView = (FragmentContainerView) appBarContainer;
        View topAppBar;
        topAppBar = ViewBindings.findChildViewById(rootView, ArcViewIds.toolbar);
        if (topAppBar != null) {
          // A view of another type under the toolbar id throws ClassCastException here.
          MaterialToolbar materialToolbar = (MaterialToolbar) topAppBar;

          // The root cast to LinearLayout runs only after both lookups succeed.
          return new ArcToolbarBinding((LinearLayout) rootView, fragmentContainerView, materialToolbar);
        }
        else {
          id = ArcViewIds.toolbar;
        }
      }
      else {
        id = ArcViewIds.fragmentContainer;
      }
      break missingId;
    }
    // Turns the recorded id into its package:type/name string for the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
