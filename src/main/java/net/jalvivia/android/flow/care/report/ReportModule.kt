/*
 * Wires the report feature by hand. It builds an XlReportRepository from the MembersService and a
 * ReportPresenterImpl that posts into one MutableLiveData, then joins them in a ReportUseCaseImpl.
 * The same LiveData is exposed read-only as state, so anyone observing state receives every result
 * the use case reports.
 */
package net.jalvivia.android.flow.care.report

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.flow.care.report.core.ReportPresenter
import net.jalvivia.android.flow.care.report.core.ReportRepository
import net.jalvivia.android.flow.care.report.core.ReportUseCase
import net.jalvivia.android.flow.care.report.core.ReportUseCaseImpl
import net.jalvivia.android.flow.care.report.presentation.ReportPresenterImpl
import net.jalvivia.android.flow.care.report.presentation.ReportState
import net.jalvivia.android.flow.care.report.repository.XlReportRepository

class ReportModule(
    membersService: MembersService
) {

    /**
     * Must stay declared above useCase: properties are initialized in declaration order, and the
     * presenter captures this instance.
     */
    private val mutableState: MutableLiveData<ReportState> = MutableLiveData()

    val state: LiveData<ReportState> = mutableState

    /**
     * postValue hands values to the main thread, so the presenter may be called from a background
     * thread.
     */
    val useCase: ReportUseCase =
        createUseCase(createRepository(membersService), ReportPresenterImpl(display = mutableState::postValue))

    /**
     * Called from the useCase initializer while this object is still being constructed.
     */
    fun createUseCase(repository: ReportRepository, presenter: ReportPresenter): ReportUseCase = ReportUseCaseImpl(repository, presenter)

    fun createRepository(membersService: MembersService): ReportRepository = XlReportRepository(membersService)

}
