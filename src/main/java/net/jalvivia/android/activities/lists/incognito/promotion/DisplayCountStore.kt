/*
 * Stores a nullable display count; increment treats a missing count as zero, so it stores 1.
 */
package net.jalvivia.android.activities.lists.incognito.promotion

interface DisplayCountStore {
    fun setDisplayCount(count: Int?)
    fun getDisplayCount(): Int?

    fun increment() {
        val displayCount = getDisplayCount() ?: 0
        setDisplayCount(displayCount + 1)
    }
}
