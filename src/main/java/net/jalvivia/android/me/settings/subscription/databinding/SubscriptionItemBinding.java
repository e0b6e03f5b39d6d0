/*
 * Binds the subscription item layout, whose root is a LinearLayout, to one typed button field.
 * inflate inflates the item layout and passes it to bind, which casts the root and requires the
 * button id to be present under it.
 */
package net.jalvivia.android.me.settings.subscription.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.me.settings.subscription.SubscriptionIds;
import net.jalvivia.android.me.settings.subscription.SubscriptionLayouts;

public final class SubscriptionItemBinding implements ViewBinding {

  public final LinearLayout rootView;

  // Bound view(s)
  public final Button button;

  public SubscriptionItemBinding(LinearLayout rootView, LinearLayout layout, Button button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The cast comes first, so a root of another type fails with ClassCastException before the
   * button lookup. A missing button throws NullPointerException naming the id.
   */
  public static SubscriptionItemBinding bind(View rootView) {
    int resId;
    LinearLayout view = (LinearLayout) rootView;

    resId = SubscriptionIds.buttonId;
    Button button = ViewBindings.findChildViewById(rootView, resId);
    if (button == null) {
      String missingId =
          rootView.getResources().getResourceName(resId);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new SubscriptionItemBinding(view, view, button);
  }

  public static SubscriptionItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the item root rather than parent, so bind gets the view
    // it expects. Attaching is done afterwards only when asked.
    View view = inflater.inflate(SubscriptionLayouts.subscriptionItemLayout, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
