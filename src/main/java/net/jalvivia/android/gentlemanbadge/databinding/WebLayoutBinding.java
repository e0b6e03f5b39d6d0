package net.jalvivia.android.gentlemanbadge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.gentlemanbadge.GentlemanBadgeStringIds;
import net.jalvivia.android.gentlemanbadge.GentlemanBadgeViewIds;

/**
 * A view binding implementation.
 */
public final class WebLayoutBinding implements ViewBinding {

  public final RelativeLayout root;

  public final ProgressLayoutBinding progress;

  public final WebView webView;

  public WebLayoutBinding(RelativeLayout root, ProgressLayoutBinding progress,
      WebView webView) {
    this.root = root;
    this.progress = progress;
    this.webView = webView;
  }

  @Override
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Creates a new instance of this view binding based on the declaring XML elements.
   *
   * @param inflater The {@link LayoutInflater} used to inflate the layout.
   * @return A newly created instance of the view binding.
   */
  public static WebLayoutBinding inflate(LayoutInflater inflater) {
    // With no parent the layout gets no parent LayoutParams and stays detached.
    return inflate(inflater, null, false);
  }

  /**
   * Creates a new instance of this view binding based on the declaring XML elements.
   *
     * @param inflater The {@link LayoutInflater} used to inflate the layout.
   * @param parent
   *     Optional root which View hierarchy will be attached to.
   * @param attachToParent
   *     Whether to attach View hierarchy to the parent root.
   *
   * @return A newly created instance of the view binding.
   */
  public static WebLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    int layoutId = GentlemanBadgeStringIds.badgeLabelColor;
    // Passing false keeps the inflated layout root as the return value; with true, inflate would
    // return parent instead. parent still supplies LayoutParams.
    View root = inflater.inflate(layoutId, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Creates a new instance of this view binding based on the declaring XML elements.
   *
   * @param view Root of the view hierarchy to bind.
   *
   * @return A newly-created instance of the view binding.
   */
  public static WebLayoutBinding bind(View view) {
    // Required children are checked in this order; only the first missing one is reported.
    int idBadgeSummary = GentlemanBadgeViewIds.badgeSummary;
    View badgeSummary = ViewBindings.findChildViewById(view, idBadgeSummary);
    if (badgeSummary == null) {
      String missingId = view.getResources().getResourceName(idBadgeSummary);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // badgeSummary must be a FrameLayout with a badgeSubtitle child; that failure is thrown before
    // badgeAction is checked.
    ProgressLayoutBinding binding_progress = ProgressLayoutBinding.bind(badgeSummary);

    int idBadgeAction = GentlemanBadgeViewIds.badgeAction;
    WebView badgeAction = ViewBindings.findChildViewById(view, idBadgeAction);
    if (badgeAction == null) {
      String missingId = view.getResources().getResourceName(idBadgeAction);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The RelativeLayout cast comes after all lookups, so a missing child is reported before a
    // wrong root type.
    return new WebLayoutBinding((RelativeLayout) view,
        binding_progress,
        badgeAction);
  }
}
