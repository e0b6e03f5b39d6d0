/*
 * Binds a view tree rooted in a RoundedAvatarLayout. bind casts the root, requires a LinearLayout
 * container and an initials text below it, and keeps the root and the container.
 */
package net.jalvivia.android.discover.ui.lists.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.discover.ui.lists.ViewIds;
import net.jalvivia.android.rounded.avatar.RoundedAvatarLayout;

public final class RoundedAvatarBinding implements ViewBinding {
  public final RoundedAvatarLayout rootView;

  public final LinearLayout avatarContainer;

  /**
   * bind passes the root for both layout arguments; the LinearLayout argument, not the second
   * RoundedAvatarLayout, becomes avatarContainer.
   */
  public RoundedAvatarBinding(RoundedAvatarLayout rootView, RoundedAvatarLayout avatarContainer,
      LinearLayout avatarContainer0, TextView initialsText) {
    this.rootView = rootView;
    this.avatarContainer = avatarContainer0;
  }

  @Override
  public RoundedAvatarLayout getRoot() {
    return rootView;
  }

  public static RoundedAvatarBinding bind(View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of another type throws ClassCastException
      // before any missing-view check.
      RoundedAvatarLayout roundedAvatarLayout = (RoundedAvatarLayout) rootView;

      // The container is located by ViewIds.photoContainer, the identifier MosaicGridBinding uses
      // for its photo container.
      id = ViewIds.photoContainer;
      LinearLayout avatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer == null) {
        break missingId;
      }

      id = ViewIds.initialsText;
      TextView initialsText = ViewBindings.findChildViewById(rootView, id);
      if (initialsText == null) {
        break missingId;
      }

      return new RoundedAvatarBinding(roundedAvatarLayout, roundedAvatarLayout, avatarContainer,
          initialsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
