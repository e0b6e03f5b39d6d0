/*
 * PromoBoostStatus is only another name for PromoBoost, one type.
 */
package net.jalvivia.android.activities.lists.boost.promotion.get.core

typealias PromoBoostStatus = PromoBoost
