/*
 * Wraps the inflated splash layout and exposes its views as final fields. Callers either inflate
 * the layout through inflate, which can attach the root to a parent and then calls bind, or pass
 * an existing view straight to bind. bind checks each required child in a fixed order. It either
 * builds the binding or throws with the name of the first missing id, so each view field it sets
 * is non-null.
 */
package net.jalvivia.android.unlogged.splash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.unlogged.splash.SplashIds;
import net.jalvivia.android.unlogged.splash.SplashLayouts;

public final class SplashBinding implements ViewBinding {
  public final RelativeLayout root;

  public final TextView titleText;

  public final TextView messageText;

  public final Button actionButton;

  public final ProgressBar loadingIndicator;

  public final View background;

  public SplashBinding(final RelativeLayout root, final ImageView logo, final View background,
      final Button actionButton, final TextView titleText, final TextView messageText,
      final ProgressBar loadingIndicator) {
    this.root = root;
    this.titleText = titleText;
    this.messageText = messageText;
    this.actionButton = actionButton;
    this.loadingIndicator = loadingIndicator;
    this.background = background;
  }

  @Override
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached.
   */
  public static SplashBinding inflate(final LayoutInflater inflater) {
    return SplashBinding.inflate(inflater, null, false);
  }

  public static SplashBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // Passing parent with attachToRoot false still lets it supply layout params, and the call
    // returns the layout's own root. Attaching is done by hand below so that this root, not the
    // parent, is what gets bound.
    final View root = inflater.inflate(SplashLayouts.splash, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return SplashBinding.bind(root);
  }

  public static SplashBinding bind(final View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    // Lookups run in a fixed order, starting with logo. When several views are missing, the
    // exception names the first one in this order.
    missingId: {
      id = SplashIds.logo;
      final ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = SplashIds.background;
      final View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = SplashIds.actionButton;
      final Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = SplashIds.titleText;
      final TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = SplashIds.messageText;
      final TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = SplashIds.loadingIndicator;
      final ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeds. A root that is not a RelativeLayout
      // therefore fails with ClassCastException, not the missing-view message.
      return new SplashBinding((RelativeLayout) rootView, logo, background, actionButton, titleText,
          messageText, loadingIndicator);
    }
    // Example: if titleText is absent, id still holds SplashIds.titleText and getResourceName
    // turns it into a package:type/entry name for the message. An id unknown to the resources
    // makes this line throw Resources.NotFoundException instead.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
