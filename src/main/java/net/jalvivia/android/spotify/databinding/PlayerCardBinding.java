/*
 * Binds a player card layout rooted at a CardView and exposes the play button, controls layout,
 * SpotifyPlayerLite player, both track title lines and the cover image. bind requires ten child
 * views by ID and checks them in a fixed order. It throws a NullPointerException naming the first
 * absent one. The root is cast to CardView only after every lookup succeeds.
 */
package net.jalvivia.android.spotify.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.spotify.R;
import net.jalvivia.android.spotify.player.view.SpotifyPlayerLite;

public final class PlayerCardBinding implements ViewBinding {
  public final ImageButton playButton;

  public final SpotifyPlayerLite player;

  public final TextView trackTitleLine1;

  public final TextView trackTitleLine2;

  public final ConstraintLayout controls;

  public final CardView root;

  public final ImageView cover;

  /**
   * cover receives the shimmerCover argument, which bind finds under R.id.cover, so callers use
   * cover for that image.
   */
  public PlayerCardBinding(CardView rootView, ImageButton playButton, ConstraintLayout controls,
      ImageView backgroundImage, TextView singer, SpotifyPlayerLite player, TextView trackTitleLine1,
      ConstraintLayout shimmerLayout, ImageView shimmerCover, Space shimmerSpacer,
      TextView trackTitleLine2) {
    this.root = rootView;
    this.playButton = playButton;
    this.controls = controls;
    this.player = player;
    this.trackTitleLine1 = trackTitleLine1;
    this.cover = shimmerCover;
    this.trackTitleLine2 = trackTitleLine2;
  }

  @Override
  public CardView getRoot() {
    return root;
  }

  public static PlayerCardBinding bind(View rootView) {
    int id;
    // The labeled block gives every missing-view check one shared exit, and id always holds the ID
    // of the lookup that failed. With play_button and controls present but background_image
    // absent, the message names background_image even if later views are also absent.
    missingId: {
      id = R.id.play_button;
      ImageButton playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.controls;
      ConstraintLayout controls = ViewBindings.findChildViewById(rootView, id);
      if (controls == null) {
        break missingId;
      }

      id = R.id.background_image;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.singer;
      TextView singer = ViewBindings.findChildViewById(rootView, id);
      if (singer == null) {
        break missingId;
      }

      id = R.id.player;
      SpotifyPlayerLite player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      id = R.id.first_line;
      TextView trackTitleLine1 = ViewBindings.findChildViewById(rootView, id);
      if (trackTitleLine1 == null) {
        break missingId;
      }

      // content_layout, spacer, first_line and second_line are also IDs the shimmer card looks up,
      // but each binding searches only beneath its own root, so the same IDs in sibling layouts do
      // not collide.
      id = R.id.content_layout;
      ConstraintLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.cover;
      ImageView shimmerCover = ViewBindings.findChildViewById(rootView, id);
      if (shimmerCover == null) {
        break missingId;
      }

      id = R.id.spacer;
      Space shimmerSpacer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerSpacer == null) {
        break missingId;
      }

      id = R.id.second_line;
      TextView trackTitleLine2 = ViewBindings.findChildViewById(rootView, id);
      if (trackTitleLine2 == null) {
        break missingId;
      }

      // The CardView cast is unchecked, so a root of another type throws ClassCastException here
      // rather than the NullPointerException used for missing children.
      return new PlayerCardBinding((CardView) rootView, playButton, controls, backgroundImage, singer, player,
          trackTitleLine1, shimmerLayout, shimmerCover, shimmerSpacer, trackTitleLine2);
    }
    // Reached only by break; the numeric id is resolved to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
