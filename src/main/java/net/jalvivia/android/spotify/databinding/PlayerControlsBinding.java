/*
 * Binds the player controls layout, a ConstraintLayout holding previous and next buttons and a
 * ViewFlipper. inflate creates the layout and then delegates to bind. bind requires all three
 * children and throws a NullPointerException naming the first missing ID.
 */
package net.jalvivia.android.spotify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.spotify.R;

public final class PlayerControlsBinding implements ViewBinding {
  public final ImageButton nextButton;

  public final ViewFlipper flipper;

  public final ImageButton previousButton;

  public final ConstraintLayout root;

  public PlayerControlsBinding(ConstraintLayout rootView, ConstraintLayout controls,
      ImageButton previousButton, ImageButton nextButton, ViewFlipper flipper) {
    this.root = rootView;
    this.previousButton = previousButton;
    this.nextButton = nextButton;
    this.flipper = flipper;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflates with attachToRoot false so the returned view is the layout's own root, then adds it
   * to parent by hand when attachToParent is true. In that case parent must be non-null, or
   * addView throws.
   */
  public static PlayerControlsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.player_controls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PlayerControlsBinding bind(View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before any missing child is reported.
      ConstraintLayout controls = (ConstraintLayout) rootView;

      id = R.id.previous_button;
      ImageButton previousButton = ViewBindings.findChildViewById(rootView, id);
      if (previousButton == null) {
        break missingId;
      }

      id = R.id.next_button;
      ImageButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.controls_flipper;
      ViewFlipper flipper = ViewBindings.findChildViewById(rootView, id);
      if (flipper == null) {
        break missingId;
      }

      return new PlayerControlsBinding((ConstraintLayout) rootView, controls, previousButton,
          nextButton, flipper);
    }
    // Reached only through a break, with id set to the ID of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
