/*
 * Binds the call onboarding layout to typed view fields. inflate builds the view tree from
 * CallOnboardingLayoutIds.layoutCall and passes it to bind, which looks up five child views by id
 * and throws as soon as one is absent. Only the root, close button and action button are kept;
 * icon, title and message must exist but the constructor does not store them.
 */
package net.jalvivia.android.onboarding.call.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.onboarding.call.CallOnboardingLayoutIds;
import net.jalvivia.android.onboarding.call.CallOnboardingViewIds;

public final class CallOnboardingBinding implements ViewBinding {

  public final ConstraintLayout root;

  public final ImageButton closeButton;

  public final Button actionButton;

  public CallOnboardingBinding(ConstraintLayout root, ImageButton close, ImageView icon,
      TextView title, Button action, TextView message) {
    this.root = root;
    this.closeButton = close;
    this.actionButton = action;
  }

  public static CallOnboardingBinding bind(View rootView) {
    int id;
    // Each step sets id before its lookup, so after a break the code below knows which view was
    // missing; for example, a missing title leaves id equal to CallOnboardingViewIds.title.
    missingId: {
      id = CallOnboardingViewIds.close;
      ImageButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = CallOnboardingViewIds.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = CallOnboardingViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = CallOnboardingViewIds.action;
      Button action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = CallOnboardingViewIds.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // The cast runs only after all five lookups succeed, so a root that is not a
      // ConstraintLayout fails with ClassCastException rather than the missing-view message.
      return new CallOnboardingBinding((ConstraintLayout) rootView, close, icon, title, action, message);
    }
    // getResourceName turns the numeric id into its resource name for the message; an id with no
    // matching resource would throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static CallOnboardingBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating unattached and adding by hand keeps the returned view the layout root rather than
    // the parent; when attachToParent is true, parent must not be null.
    View root = inflater.inflate(CallOnboardingLayoutIds.layoutCall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }
}
