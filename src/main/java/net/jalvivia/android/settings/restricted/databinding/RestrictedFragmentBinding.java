/*
 * Inflates or wraps the restricted settings layout, whose root must be a LinearLayout, and exposes
 * the root and its CenteredToolbar. inflate inflates detached, attaches by hand when asked and
 * then calls bind. bind requires five child views in a fixed order: an inner LinearLayout, three
 * FragmentContainerViews and the toolbar. It throws a NullPointerException naming the first one
 * that is missing. The constructor receives all five views but stores only the toolbar alongside
 * the root.
 */
package net.jalvivia.android.settings.restricted.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.design.CenteredToolbar;
import net.jalvivia.android.settings.restricted.RestrictedLayoutResources;
import net.jalvivia.android.settings.restricted.RestrictedViewIds;

/**
 * View binding for the restricted settings layout.
 */
public final class RestrictedFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final CenteredToolbar toolbar;

  public RestrictedFragmentBinding(
    @NonNull LinearLayout root,
    @NonNull LinearLayout layout,
    @NonNull FragmentContainerView fragmentFirst,
    @NonNull FragmentContainerView fragmentSecond,
    @NonNull FragmentContainerView fragmentThird,
    @NonNull CenteredToolbar toolbar
  ) {
    this.root = root;
    this.toolbar = toolbar;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static RestrictedFragmentBinding inflate(
    @NonNull LayoutInflater inflater,
    @Nullable ViewGroup root,
    boolean attachToRoot
  ) {
    // Inflating detached returns the inflated root itself, not the parent, so bind gets the view
    // it expects.
    View view = inflater.inflate(RestrictedLayoutResources.resId, root, false);
    // A true attachToRoot needs a non-null root for addView.
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static RestrictedFragmentBinding bind(@NonNull View rootView) {
    // This is assigned inside each lookup's argument before the call, so it is always set by the
    // time it is read below.
    int missingId;
    // For example, if the second fragment container is missing, the chain stops there and the
    // message names its id rather than the third container's or the toolbar's. A view of the wrong
    // class under an id throws ClassCastException at assignment instead.
    LinearLayout layout = ViewBindings.findChildViewById(rootView, missingId = RestrictedViewIds.layoutId);
    if (layout != null) {
      FragmentContainerView fragmentFirst = ViewBindings.findChildViewById(rootView, missingId = RestrictedViewIds.firstFragmentId);
      if (fragmentFirst != null) {
        FragmentContainerView fragmentSecond = ViewBindings.findChildViewById(rootView, missingId = RestrictedViewIds.secondFragmentId);
        if (fragmentSecond != null) {
          FragmentContainerView fragmentThird = ViewBindings.findChildViewById(rootView, missingId = RestrictedViewIds.thirdFragmentId);
          if (fragmentThird != null) {
            CenteredToolbar toolbar = ViewBindings.findChildViewById(rootView, missingId = RestrictedViewIds.toolbarId);
            if (toolbar != null) {
              // The root cast throws ClassCastException if the layout's root is not a
              // LinearLayout.
              return new RestrictedFragmentBinding(
                  (LinearLayout) rootView,
                  layout,
                  fragmentFirst,
                  fragmentSecond,
                  fragmentThird,
                  toolbar
              );
            }
          }
        }
      }
    }
    // This is reached only after a failed lookup. getResourceName renders the stored id as a
    // readable resource name for the message.
    String missingIdName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
