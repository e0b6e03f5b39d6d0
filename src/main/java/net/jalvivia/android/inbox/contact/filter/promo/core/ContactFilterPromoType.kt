/*
 * The two promo kinds; both the interactor and the repository branch on each of them.
 */
package net.jalvivia.android.inbox.contact.filter.promo.core

enum class ContactFilterPromoType { PASS, OPTION_ZEN }
