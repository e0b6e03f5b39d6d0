package net.jalvivia.android.call.incoming.call.notif

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import net.jalvivia.android.call.incoming.call.notif.decline.DeclineCallRepository
import net.jalvivia.android.executor.ExecutorFactory

class DeclineCallViewModelFactory(
    private val repository: DeclineCallRepository,
    private val executorFactory: ExecutorFactory
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
        DeclineCallViewModel::class.java -> DeclineCallViewModel(repository, executorFactory.ioContext)
        else -> throw IllegalArgumentException("cannot build $modelClass")
    } as T
}
