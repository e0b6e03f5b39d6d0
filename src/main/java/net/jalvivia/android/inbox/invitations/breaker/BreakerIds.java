/*
 * Holds the view ids of the breaker layouts as static int constants, so code finds breaker views
 * through one class rather than R. The ids cover the breaker's flipper and content, its icon,
 * image and texts, the left and right sides, a placeholder, and the shimmer views.
 */
package net.jalvivia.android.inbox.invitations.breaker;

import net.jalvivia.android.R;

/** View ids of the breaker screens. */
public final class BreakerIds {

  public static final int actionButton = R.id.breaker_action_button;
  public static final int caption = R.id.breaker_caption;
  public static final int content = R.id.breaker_content;
  public static final int flipper = R.id.breaker_flipper;
  public static final int icon = R.id.breaker_icon;
  public static final int image = R.id.breaker_image;
  public static final int label = R.id.breaker_label;
  public static final int left = R.id.breaker_left;
  public static final int placeholder = R.id.breaker_placeholder;
  public static final int right = R.id.breaker_right;
  /**
   * The shimmer id and its numbered siblings are separate ids, so each shimmer view must be looked
   * up by its own id.
   */
  public static final int shimmer = R.id.breaker_shimmer;
  public static final int shimmerOne = R.id.breaker_shimmer_one;
  public static final int shimmerThree = R.id.breaker_shimmer_three;
  public static final int shimmerTwo = R.id.breaker_shimmer_two;
  public static final int text = R.id.breaker_text;
}
