/*
 * Each constant copies the R.id entry named subscription_ plus the constant's name in snake case;
 * for example, actionButtonId reads R.id.subscription_action_button_id. Callers in this package
 * can then name the ids through one class.
 */
package net.jalvivia.android.me.settings.subscription;

import net.jalvivia.android.R;

/** Id resource ids that the files of this package name; they point at R by name. */
public final class SubscriptionIds {
  public static final int actionButtonId = R.id.subscription_action_button_id;
  public static final int buttonId = R.id.subscription_button_id;
  public static final int descriptionId = R.id.subscription_description_id;
  public static final int flipperId = R.id.subscription_flipper_id;
  public static final int footerId = R.id.subscription_footer_id;
  public static final int footerLabelId = R.id.subscription_footer_label_id;
  public static final int imageId = R.id.subscription_image_id;
  public static final int progressId = R.id.subscription_progress_id;
  public static final int subtitleId = R.id.subscription_subtitle_id;
  public static final int titleId = R.id.subscription_title_id;
}
