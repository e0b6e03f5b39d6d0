/*
 * Starts loading criteria for the given kvk string and returns nothing directly.
 */
package net.jalvivia.android.criteria.core

interface CriteriaInteractor {
    fun load(kvk: String)
}
