/*
 * Builds the two care-flow view models for ViewModelProvider. Each one gets the IO coroutine
 * context from the executor factory, plus the use case and LiveData that its module already holds.
 * The view model only reads that LiveData, so the module, not the view model, owns the state that
 * several view models may share.
 */
package net.jalvivia.android.flow.care

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.flow.care.block.FlowCareBlockModule
import net.jalvivia.android.flow.care.block.FlowCareBlockViewModel
import net.jalvivia.android.flow.care.report.ReportModule
import net.jalvivia.android.flow.care.report.ReportViewModel

class FlowCareViewModelFactory(
    private val executorFactory: ExecutorFactory,
    private val flowCareReportModule: ReportModule,
    private val flowCareBlockModule: FlowCareBlockModule,
) : ViewModelProvider.Factory {

    /**
     * Compares the exact class, so a subclass or any other view model throws
     * IllegalArgumentException. The unchecked cast holds because each branch returns an instance
     * of the requested class.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        when (modelClass) {
            ReportViewModel::class.java -> createReportViewModel()
            FlowCareBlockViewModel::class.java -> createBlockViewModel()
            else -> throw IllegalArgumentException("cannot build $modelClass")
        } as T

    private fun createReportViewModel(): ReportViewModel =
        ReportViewModel(
            coroutineContext = executorFactory.ioContext,
            interactor = flowCareReportModule.useCase,
            liveData = flowCareReportModule.state,
        )

    private fun createBlockViewModel(): FlowCareBlockViewModel =
        FlowCareBlockViewModel(
            coroutineContext = executorFactory.ioContext,
            interactor = flowCareBlockModule.interactor,
            liveData = flowCareBlockModule.state,
        )

}
