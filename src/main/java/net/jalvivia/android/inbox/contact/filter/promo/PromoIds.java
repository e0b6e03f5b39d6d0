/*
 * Copies the promo card's view ids from the app's R class into public int constants, so promo code
 * can refer to them through PromoIds.
 */
package net.jalvivia.android.inbox.contact.filter.promo;

import net.jalvivia.android.R;

/** View ids of the promo screens. */
public final class PromoIds {

  /**
   * Each constant only mirrors an R.id entry, so a renamed layout id needs the matching change
   * here.
   */
  public static final int avatar = R.id.promo_avatar;
  public static final int badge = R.id.promo_badge;
  public static final int icon = R.id.promo_icon;
  public static final int mainAvatar = R.id.promo_main_avatar;
  public static final int primaryButton = R.id.promo_primary_button;
  public static final int secondaryAvatar = R.id.promo_secondary_avatar;
  public static final int secondaryButton = R.id.promo_secondary_button;
  public static final int subtitle = R.id.promo_subtitle;
  public static final int title = R.id.promo_title;
  public static final int trailingAvatar = R.id.promo_trailing_avatar;
}
