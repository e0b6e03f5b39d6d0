/*
 * Declares a single no-argument invalidate operation with no result.
 */
package net.jalvivia.android.members.categories

interface CategoryInvalidator {
    fun invalidate()
}
