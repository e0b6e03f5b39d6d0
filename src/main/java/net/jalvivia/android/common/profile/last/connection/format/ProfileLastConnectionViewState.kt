/*
 * Parcelable holder for the formatted last-connection text; empty text hides
 * ProfileLastConnectionView.
 */
package net.jalvivia.android.common.profile.last.connection.format

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProfileLastConnectionViewState(
        val text : String
) : Parcelable
