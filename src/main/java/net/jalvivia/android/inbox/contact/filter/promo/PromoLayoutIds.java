/*
 * Holds the one int constant that PromoItemBinding.inflate passes to the inflater.
 */
package net.jalvivia.android.inbox.contact.filter.promo;

public final class PromoLayoutIds {

  public static final int id = 2131624288;
}
