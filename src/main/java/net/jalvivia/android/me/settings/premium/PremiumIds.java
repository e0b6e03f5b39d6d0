/*
 * Child view ids for the premium row's title text, image, button and caption.
 */
package net.jalvivia.android.me.settings.premium;

public final class PremiumIds {
  public static final int textId = R.id.text;

  public static final int imageId = R.id.image;

  public static final int buttonId = R.id.button;

  public static final int captionId = R.id.caption;
}
