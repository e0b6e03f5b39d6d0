/*
 * Parcelable result of formatting; a null status makes VaccineStatusView hide itself.
 */
package net.jalvivia.android.common.profile.vaccine.status.format

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class VaccineStatusViewData(
    val vaccineStatus: String? = null
) : Parcelable
