/*
 * Single entry point that sends a report about a member, built from the report form and the flow
 * parameters.
 */
package net.jalvivia.android.flow.care.report.core

import net.jalvivia.android.flow.care.FlowCareParamsViewData
import net.jalvivia.android.flow.care.ReportViewData

interface ReportUseCase {

    fun report(reportViewData: ReportViewData, flowCareParamsViewData: FlowCareParamsViewData)

}
