package net.jalvivia.android.search.save

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A saved search as the save dialog shows and returns it.
 */
@Parcelize
data class SavedSearch(
    val name: String,
    val id: Int,
    val notifyEnabled: Boolean
) : Parcelable
