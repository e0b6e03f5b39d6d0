/*
 * Binds the promotion_video_card layout: a CardView holding a FrameLayout container with a
 * VideoView, a divider view and several text views. bind casts the root, then requires eight
 * children in a fixed order and throws with the resource name of the first one missing; it builds
 * the binding only when all are found. inflate creates the card detached from the parent, adds it
 * on request and hands it to bind.
 */
package net.jalvivia.android.discover.promotions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.discover.promotions.R;

public final class PromotionVideoCardBinding implements ViewBinding {
  public final CardView rootView;

  public final CardView promotionCard;

  public final TextView title;

  public final TextView subtitle;

  public final VideoView video;

  public final TextView description;

  public final FrameLayout videoContainer;

  /**
   * Bound from promotion_video_line and typed as a plain View, so any widget type at that id is
   * accepted.
   */
  public final View line;

  public final TextView caption;

  /**
   * Parameters follow bind's lookup order (title, container, video title, line, description,
   * caption, subtitle, video), while the fields are assigned by name, so their declaration order
   * differs.
   */
  public PromotionVideoCardBinding(CardView rootView, CardView promotionCard, TextView title,
      FrameLayout videoContainer, TextView videoTitle, View line, TextView description,
      TextView caption, TextView subtitle, VideoView video) {
    this.rootView = rootView;
    this.promotionCard = promotionCard;
    this.title = title;
    this.video = video;
    this.description = description;
    this.subtitle = subtitle;
    this.videoContainer = videoContainer;
    this.line = line;
    this.caption = caption;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static PromotionVideoCardBinding bind(View rootView) {
    // The cast runs before the lookups, so a root of the wrong type throws ClassCastException
    // before any missing child is reported; promotionCard and rootView are the same view.
    CardView promotionCard = (CardView) rootView;

    int id;
    // Each failing check breaks to the shared error path with id still holding that lookup's id;
    // if only the VideoView is absent, every earlier lookup has succeeded and id is
    // R.id.promotion_video.
    missingId: {
      TextView promotionTitle = ViewBindings.findChildViewById(rootView, id = R.id.promotion_video_card_title);
      if (promotionTitle == null) {
        break missingId;
      }

      FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id = R.id.promotion_video_container);
      if (videoContainer == null) {
        break missingId;
      }

      TextView promotionVideoTitle = ViewBindings.findChildViewById(rootView, id = R.id.promotion_video_title);
      if (promotionVideoTitle == null) {
        break missingId;
      }

      View promotionLine = ViewBindings.findChildViewById(rootView, id = R.id.promotion_video_line);
      if (promotionLine == null) {
        break missingId;
      }

      TextView promotionDescription = ViewBindings.findChildViewById(rootView, id = R.id.promotion_video_description);
      if (promotionDescription == null) {
        break missingId;
      }

      TextView promotionCaption = ViewBindings.findChildViewById(rootView, id = R.id.promotion_video_caption);
      if (promotionCaption == null) {
        break missingId;
      }

      TextView promotionSubtitle = ViewBindings.findChildViewById(rootView, id = R.id.promotion_video_subtitle);
      if (promotionSubtitle == null) {
        break missingId;
      }

      VideoView promotionVideo = ViewBindings.findChildViewById(rootView, id = R.id.promotion_video);
      if (promotionVideo == null) {
        break missingId;
      }

      return new PromotionVideoCardBinding((CardView) rootView, promotionCard, promotionTitle,
          videoContainer, promotionVideoTitle, promotionLine, promotionDescription, promotionCaption,
          promotionSubtitle, promotionVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static PromotionVideoCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.promotion_video_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
