/*
 * Wires the member-blocking flow. A StoreBlockStorage over the exclusions store, an API-backed
 * username source and the account gateway feed a BlockInteractor, which is wrapped with the
 * executor service and exposed as interactor. Results come back through BlockPresenterImpl, which
 * emits BlockState values into presentation for observers.
 */
package net.jalvivia.android.members.block

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import net.jalvivia.android.account.account.AccountGateway
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.members.block.core.BlockInteractor
import net.jalvivia.android.members.block.core.BlockPresenter
import net.jalvivia.android.members.block.core.BlockRepository
import net.jalvivia.android.members.block.core.BlockUseCase
import net.jalvivia.android.members.block.presentation.BlockPresenterImpl
import net.jalvivia.android.members.block.presentation.BlockState
import net.jalvivia.android.members.block.repository.ApiBlockMemberRepository
import net.jalvivia.android.members.block.repository.StoreBlockStorage
import net.jalvivia.android.members.store.ExclusionsAdder

class BlockViewModel(
    private val executorFactory: ExecutorFactory,
    private val blockStore: ExclusionsAdder,
    private val membersService: MembersService,
    private val accountGateway: AccountGateway,
    private val resources: Resources
) {

    /**
     * Only the presenter callback writes this, using postValue, so states may be posted from any
     * thread and observers receive them on the main thread.
     */
    private val mutablePresentation = MutableLiveData<BlockState>()

    val presentation: LiveData<BlockState> = mutablePresentation

    /**
     * Built once during construction, with the repository argument evaluated before the presenter.
     * mutablePresentation is declared above, so it is already initialized when any presenter
     * callback runs.
     */
    val interactor: BlockUseCase = createInteractor(
        repository = createRepository(),
        presenter = createPresenter()
    )

    private fun createInteractor(
        repository: BlockRepository,
        presenter: BlockPresenter
    ): BlockUseCase {
        // The executor service comes from executorFactory, and the username lookup goes through
        // ApiBlockMemberRepository over membersService.
        return ExecutingBlockService(
            executorFactory.executorService,
            BlockInteractor(
                repository = repository,
                memberRepository = ApiBlockMemberRepository(membersService),
                accountGateway = accountGateway,
                presenter = presenter
            )
        )
    }

    private fun createPresenter(): BlockPresenter {
        return BlockPresenterImpl(resources) { state ->
            mutablePresentation.postValue(state)
        }
    }

    private fun createRepository(): BlockRepository {
        return StoreBlockStorage(blockStore)
    }

}
