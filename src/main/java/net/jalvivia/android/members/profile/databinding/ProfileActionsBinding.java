/*
 * Binds a ConstraintLayout header that holds a title, a subtitle, a floating action button and a
 * back button, and exposes each one as a public final field. ProfileBinding.bind calls bind on its
 * actions child, and getRoot returns that same layout.
 */
package net.jalvivia.android.members.profile.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import net.jalvivia.android.members.profile.ProfileViewIds;

public final class ProfileActionsBinding implements ViewBinding {

  public final ConstraintLayout rootView;

  public final ImageButton backButton;

  public final FloatingActionButton fab;

  public final TextView subtitle;

  public final TextView title;

  /**
   * Parameter order (title, fab, subtitle, backButton) differs from the field order, so positional
   * calls must follow this signature.
   */
  public ProfileActionsBinding(ConstraintLayout rootView, TextView title,
      FloatingActionButton fab, TextView subtitle, ImageButton backButton) {
    this.rootView = rootView;
    this.title = title;
    this.fab = fab;
    this.subtitle = subtitle;
    this.backButton = backButton;
  }

  public static ProfileActionsBinding bind(View rootView) {
    int id;
    // Lookups nest in the order title, fab, subtitle, backButton; the first null skips to the
    // throw, with id naming that child.
    missingId: {
      id = ProfileViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title != null) {
        id = ProfileViewIds.fab;
        FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
        if (fab != null) {
          id = ProfileViewIds.subtitle;
          TextView subtitle = ViewBindings.findChildViewById(rootView, id);
          if (subtitle != null) {
            id = ProfileViewIds.backButton;
            ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
              break missingId;
            }

            // The root is cast only after all four children are found, so a wrong root type
            // surfaces here rather than earlier.
            return new ProfileActionsBinding((ConstraintLayout) rootView, title, fab, subtitle, backButton);
          }
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
