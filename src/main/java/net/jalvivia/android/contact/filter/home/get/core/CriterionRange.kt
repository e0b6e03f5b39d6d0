/*
 * Pairs a criterion's min and max integers, compared by value as a data class.
 */
package net.jalvivia.android.contact.filter.home.get.core

data class CriterionRange(val min: Int, val max: Int)
