package net.jalvivia.android.gentlemanbadge.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.gentlemanbadge.GentlemanBadgeViewIds;

/**
 * A view binding implementation.
 */
public final class ProgressLayoutBinding implements ViewBinding {

  public final FrameLayout root;

  public final FrameLayout container;

  public ProgressLayoutBinding(FrameLayout root, FrameLayout container, ProgressBar bar) {
    this.root = root;
    this.container = container;
  }

  @Override
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * Creates a new instance of this view binding based on the declaring XML elements.
   *
   * @param view Root of the view hierarchy to bind.
   *
   * @return A newly-created instance of the view binding.
   */
  public static ProgressLayoutBinding bind(View view) {
    // The cast runs before any lookup, so a root that is not a FrameLayout fails with
    // ClassCastException rather than a missing-view error.
    FrameLayout rootView = (FrameLayout) view;

    int idBadgeSubtitle = GentlemanBadgeViewIds.badgeSubtitle;
    // findChildViewById searches below view, never view itself; a missing child raises
    // NullPointerException naming its resource.
    ProgressBar badgeSubtitle = ViewBindings.findChildViewById(view, idBadgeSubtitle);
    if (badgeSubtitle == null) {
      String missingId = rootView.getResources().getResourceName(idBadgeSubtitle);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // root and container are both this same FrameLayout.
    return new ProgressLayoutBinding((FrameLayout) view,
        rootView,
        badgeSubtitle);
  }
}
