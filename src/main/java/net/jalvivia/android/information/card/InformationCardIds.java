/*
 * Holds the card and card item layout ids as int constants.
 */
package net.jalvivia.android.information.card;

public final class InformationCardIds {

  public static final int cardLayoutId = 2131624611;

  public static final int cardItemLayoutId = 2131624629;
}
