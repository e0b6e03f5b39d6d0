/*
 * String resource ids for the female and male premium description variants.
 */
package net.jalvivia.android.me.settings.premium;

public final class PremiumStrings {
  public static final int descriptionFemale = 2131952961;

  public static final int descriptionMale = 2131952962;
}
