/*
 * Turns a parsed VaccineStatusEntity into view data by mapping its vaccine type to a localized
 * label read from Resources.
 */
package net.jalvivia.android.common.profile.vaccine.status.format

import android.content.res.Resources
import net.jalvivia.android.common.profile.vaccine.status.VaccineStatusStrings
import net.jalvivia.android.common.profile.vaccine.status.parser.VaccineStatusEntity

class ResourceVaccineStatusFormatter(
    private val resources: Resources
) : VaccineStatusFormatter {

    override fun format(entity: VaccineStatusEntity) = VaccineStatusViewData(
        vaccineStatus = entity.vaccineType.toStatusLabel(entity.isMale)
    )

    /**
     * Only type 1 yields text: males get the secondary string and everyone else the primary one.
     * Any other id, or null, gives null.
     */
    private fun Int?.toStatusLabel(isMale: Boolean) = when (this) {
        1 -> {
            if (isMale) {
                resources.getString(VaccineStatusStrings.secondaryStatusText)
            } else {
                resources.getString(VaccineStatusStrings.primaryStatusText)
            }
        }
        else -> null
    }
}
