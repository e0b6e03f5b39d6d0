/*
 * Common Parcelable parent of saved searches, exposing their query parameters.
 */
package net.jalvivia.android.search.list

import android.os.Parcelable

sealed class SavedSearchBase : Parcelable {
    abstract val params: Map<String, String>
}
