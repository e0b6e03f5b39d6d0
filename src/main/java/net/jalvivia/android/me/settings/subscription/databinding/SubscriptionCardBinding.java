/*
 * Ties the subscription card layout's views to typed fields, so callers can reach the title,
 * subtitle, flipper, description, action button and footer without looking them up. A caller
 * either passes an already inflated card to bind or calls inflate, which inflates the card layout
 * and hands the new view to bind. bind looks up each required child by its id in a fixed order and
 * stops at the first one it cannot find. An incomplete layout therefore fails when it is bound
 * rather than later on a null field.
 */
package net.jalvivia.android.me.settings.subscription.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.me.settings.subscription.SubscriptionIds;
import net.jalvivia.android.me.settings.subscription.SubscriptionLayouts;

public final class SubscriptionCardBinding implements ViewBinding {

  /**
   * Root of the bound card. bind sets it from the view it was given, cast to CardView, and getRoot
   * returns it.
   */
  public final CardView rootView;

  // Bound view(s)
  public final TextView description;

  public final TextView footer;

  public final ViewFlipper flipper;

  public final Button actionButton;

  public final TextView title;

  public final TextView subtitle;

  /**
   * bind passes the same CardView as both rootView and layout.
   */
  public SubscriptionCardBinding(
      CardView rootView,
      TextView title,
      ImageView image,
      ProgressBar progress,
      TextView subtitle,
      ViewFlipper flipper,
      TextView description,
      CardView layout,
      Button actionButton,
      TextView footer,
      TextView footerLabel
  ) {
    this.rootView = rootView;
    this.title = title;
    this.subtitle = subtitle;
    this.flipper = flipper;
    this.description = description;
    this.actionButton = actionButton;
    this.footer = footer;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Checks the title, image, progress, subtitle, flipper, description, action button, footer and
   * footer label ids in that order. The first id not found under rootView ends the call with a
   * NullPointerException whose message carries that id's resource name. For example, a layout
   * missing both the flipper and the footer reports only the flipper.
   */
  public static SubscriptionCardBinding bind(View rootView) {
    int resId;

    resId = SubscriptionIds.titleId;
    TextView title = ViewBindings.findChildViewById(rootView, resId);
    if (title == null) {
      String missingId =
          rootView.getResources().getResourceName(resId);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    resId = SubscriptionIds.imageId;
    ImageView image = ViewBindings.findChildViewById(rootView, resId);
    if (image == null) {
      String missingId =
          rootView.getResources().getResourceName(resId);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    resId = SubscriptionIds.progressId;
    ProgressBar progress = ViewBindings.findChildViewById(rootView, resId);
    if (progress == null) {
      String missingId =
          rootView.getResources().getResourceName(resId);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    resId = SubscriptionIds.subtitleId;
    TextView subtitle = ViewBindings.findChildViewById(rootView, resId);
    if (subtitle == null) {
      String missingId =
          rootView.getResources().getResourceName(resId);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    resId = SubscriptionIds.flipperId;
    android.widget.ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, resId);
    if (viewFlipper == null) {
      String missingId =
          rootView.getResources().getResourceName(resId);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    resId = SubscriptionIds.descriptionId;
    TextView description = ViewBindings.findChildViewById(rootView, resId);
    if (description == null) {
      String missingId =
          rootView.getResources().getResourceName(resId);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast comes after the first six lookups, so a root that is not a CardView is reported
    // only once those views are found. It then throws ClassCastException.
    CardView view = (CardView) rootView;
    resId = SubscriptionIds.actionButtonId;
    Button actionButton = ViewBindings.findChildViewById(rootView, resId);
    if (actionButton == null) {
      String missingId =
          rootView.getResources().getResourceName(resId);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    resId = SubscriptionIds.footerId;
    TextView footer = ViewBindings.findChildViewById(rootView, resId);
    if (footer == null) {
      String missingId =
          rootView.getResources().getResourceName(resId);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    resId = SubscriptionIds.footerLabelId;
    TextView footerLabel = ViewBindings.findChildViewById(rootView, resId);
    if (footerLabel == null) {
      String missingId =
          rootView.getResources().getResourceName(resId);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new SubscriptionCardBinding(view, title, image, progress, subtitle, viewFlipper, description, view,
        actionButton, footer, footerLabel);
  }

  /**
   * Inflates with attaching turned off, so the returned view is the card itself and not parent,
   * which is the view bind must cast. A non-null parent can still supply the card's layout
   * parameters. When attachToParent is true, the card is added by hand, and a null parent then
   * fails at addView.
   */
  public static SubscriptionCardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(SubscriptionLayouts.subscriptionCardLayout, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
