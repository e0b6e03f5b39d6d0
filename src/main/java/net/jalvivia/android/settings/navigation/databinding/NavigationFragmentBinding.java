/*
 * Binds a layout whose root must be a FrameLayout and which must contain a FragmentContainerView
 * under a fixed id. Both inflate variants lead into inflateAttached, which inflates detached,
 * optionally adds the view to the parent and then calls bind. bind checks that the container
 * exists before it builds the binding, although only the root is kept as a field.
 */
package net.jalvivia.android.settings.navigation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.settings.navigation.NavigationLayoutResources;
import net.jalvivia.android.settings.navigation.NavigationViewIds;

/**
 * View binding for the settings navigation layout.
 */
public final class NavigationFragmentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  public NavigationFragmentBinding(
    @NonNull FrameLayout root,
    @NonNull FragmentContainerView settingsContentFragment
  ) {
    this.root = root;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static NavigationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's XML layout params have no parent to be resolved against, and
    // the view is not attached anywhere.
    return inflateAttached(inflater, null, false);
  }

  @NonNull
  public static NavigationFragmentBinding inflateAttached(
    @NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent,
    boolean attachToParent
  ) {
    // Inflating detached returns the layout's own root, which bind needs, rather than the parent.
    View view = inflater.inflate(NavigationLayoutResources.resId, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent.
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static NavigationFragmentBinding bind(@NonNull View rootView) {
    int fragmentId = NavigationViewIds.resId;
    FragmentContainerView container = ViewBindings.findChildViewById(rootView, fragmentId);
    if (container == null) {
      String missingId = rootView.getResources().getResourceName(fragmentId);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast throws ClassCastException if the layout's root is not a FrameLayout.
    return new NavigationFragmentBinding((FrameLayout) rootView, container);
  }
}
