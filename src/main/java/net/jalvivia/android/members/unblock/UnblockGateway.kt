/*
 * Wraps a blocking unblock call so that callers use interactor and observe presentation. The work
 * itself is passed to AsyncUnblockGateway together with the executor service.
 */
package net.jalvivia.android.members.unblock

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.members.store.ExclusionsRemover
import net.jalvivia.android.members.unblock.core.UnblockInteractor
import net.jalvivia.android.members.unblock.presentation.UnblockState

/**
 * Unblocks through the block store on the background executor and posts the outcome to [presentation].
 */
class UnblockGateway(executorFactory: ExecutorFactory, private val store: ExclusionsRemover) {

    private val mutableState = MutableLiveData<UnblockState>()

    val presentation: LiveData<UnblockState> = mutableState

    val interactor: UnblockInteractor = AsyncUnblockGateway(executorFactory.executorService, object : UnblockInteractor {
        override fun unblock(memberId: String) {
            // An XlException and an unsuccessful response both end as Unavailable; other
            // exceptions are not caught here.
            val unblocked = try {
                store.unblock(memberId).isSuccessful
            } catch (exception: XlException) {
                false
            }
            // postValue works from any thread, and if two results are posted before delivery,
            // observers see only the last one.
            mutableState.postValue(if (unblocked) UnblockState.Unblocked else UnblockState.Unavailable)
        }
    })
}
