/*
 * Assembles the block feature: a repository over the exclusions store and a presenter feed a
 * BlockUseCaseImpl. The presenter's output lands in a LiveData that views observe. Construct the
 * module on the main thread. The interactor and the state are built once in the constructor and
 * are shared by every view model the factory creates from this module.
 */
package net.jalvivia.android.flow.care.block

import android.content.res.Resources
import androidx.annotation.MainThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import net.jalvivia.android.flow.care.block.core.BlockRepository
import net.jalvivia.android.flow.care.block.core.BlockUseCase
import net.jalvivia.android.flow.care.block.core.BlockUseCaseImpl
import net.jalvivia.android.flow.care.block.core.BlockPresenter
import net.jalvivia.android.flow.care.block.presentation.BlockPresenterImpl
import net.jalvivia.android.flow.care.block.presentation.BlockViewData
import net.jalvivia.android.flow.care.block.repository.BlockRepositoryImpl
import net.jalvivia.android.members.store.ExclusionsAdder

@MainThread
class FlowCareBlockModule(
    private val blockStore: ExclusionsAdder,
    resources: Resources,
) {

    /**
     * Kept private so that only the presenter's display lambda writes to it. postValue lets that
     * write come from a background coroutine.
     */
    private val mutableState: MutableLiveData<BlockViewData> = MutableLiveData()
    val state: LiveData<BlockViewData> = mutableState
    val interactor: BlockUseCase =
        createInteractor(
            blockRepository = createRepository(),
            blockPresenter = BlockPresenterImpl(
                display = { viewData -> mutableState.postValue(viewData) },
                resources = resources,
            ),
        )

    private fun createInteractor(
        blockRepository: BlockRepository,
        blockPresenter: BlockPresenter,
    ): BlockUseCase =
        BlockUseCaseImpl(
            repository = blockRepository,
            presenter = blockPresenter,
        )

    private fun createRepository(): BlockRepository =
        BlockRepositoryImpl(
            store = blockStore,
        )

}
