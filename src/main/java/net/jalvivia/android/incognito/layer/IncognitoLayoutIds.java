/*
 * Holds the layout id that PromoDialogBinding.inflate inflates.
 */
package net.jalvivia.android.incognito.layer;

public final class IncognitoLayoutIds {

  public static final int promoDialogLayoutId = 2131624283;
}
