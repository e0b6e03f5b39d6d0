/*
 * Exposes report state to the UI and starts reports in a coroutine. report returns nothing, so the
 * UI sees outcomes only through state. For that to work, the LiveData given to the constructor
 * must be the same one the use case's presenter posts to.
 */
package net.jalvivia.android.flow.care.report

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import net.jalvivia.android.flow.care.FlowCareParamsViewData
import net.jalvivia.android.flow.care.ReportViewData
import net.jalvivia.android.flow.care.report.core.ReportUseCase
import net.jalvivia.android.flow.care.report.presentation.ReportState
import kotlin.coroutines.CoroutineContext

class ReportViewModel(
    private val coroutineContext: CoroutineContext,
    private val interactor: ReportUseCase,
    private val liveData: LiveData<ReportState>
) : ViewModel() {

    val state: LiveData<ReportState>
        get() = liveData

    fun report (reportViewData: ReportViewData, flowCareParamsViewData: FlowCareParamsViewData) {
        // viewModelScope ties the job to this ViewModel's lifetime, and the injected
        // coroutineContext decides where the use case call runs.
        viewModelScope.launch(coroutineContext) { interactor.report(reportViewData, flowCareParamsViewData) }
    }

}
