/*
 * Turns a parsed vaccine status entity into the vaccine status view data.
 */
package net.jalvivia.android.common.profile.vaccine.status.format

import net.jalvivia.android.common.profile.vaccine.status.parser.VaccineStatusEntity

interface VaccineStatusFormatter {
    fun format(entity: VaccineStatusEntity): VaccineStatusViewData
}
