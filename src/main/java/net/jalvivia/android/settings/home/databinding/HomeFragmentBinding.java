/*
 * Inflates or wraps a settings layout whose root must be a LinearLayout, and exposes that root
 * together with its CenteredToolbar child. inflate always inflates detached, attaches by hand when
 * asked and then calls bind, so bind always receives the layout's own root view. bind throws a
 * NullPointerException naming the toolbar id when that child is absent.
 */
package net.jalvivia.android.settings.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.design.CenteredToolbar;
import net.jalvivia.android.settings.home.HomeLayoutResources;
import net.jalvivia.android.settings.home.HomeViewIds;

/**
 * View binding for the settings home layout.
 */
public final class HomeFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final CenteredToolbar toolbar;

  public HomeFragmentBinding(@NonNull LinearLayout root, @NonNull CenteredToolbar toolbar) {
    this.root = root;
    this.toolbar = toolbar;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static HomeFragmentBinding inflate(
    @NonNull LayoutInflater inflater,
    @Nullable ViewGroup root,
    boolean attachToRoot
  ) {
    // Passing false makes inflate return the layout's own root rather than the parent, while a
    // non-null root still lets the inflater build layout params for it.
    View view = inflater.inflate(HomeLayoutResources.resId, root, false);
    // A true attachToRoot requires a non-null root, since addView is called on it directly.
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static HomeFragmentBinding bind(@NonNull View rootView) {
    int toolbarId = HomeViewIds.resId;
    CenteredToolbar toolbar = ViewBindings.findChildViewById(rootView, toolbarId);
    if (toolbar == null) {
      String missingId = rootView.getResources().getResourceName(toolbarId);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast throws ClassCastException if the layout's root is not a LinearLayout.
    return new HomeFragmentBinding((LinearLayout) rootView, toolbar);
  }
}
