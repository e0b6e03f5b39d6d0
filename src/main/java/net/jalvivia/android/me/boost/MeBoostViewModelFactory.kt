/*
 * Builds the two view models used by the boost card. The requested class picks a builder, and each
 * view model gets the IO context from executorFactory plus the service and store parts of its own
 * module.
 */
package net.jalvivia.android.me.boost

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.me.boost.get.MeBoostModule
import net.jalvivia.android.me.boost.get.view.MeBoostViewModel
import net.jalvivia.android.me.boost.put.PutBoostModule
import net.jalvivia.android.me.boost.put.view.PutBoostViewModel

internal class MeBoostViewModelFactory(
    private val executorFactory: ExecutorFactory,
    private val meBoostModule: MeBoostModule,
    private val meActivateBoostModule: PutBoostModule
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Matching is by exact class equality, so a subclass or any other type falls through to
        // the exception.
        return when (modelClass) {
            // The unchecked cast holds because this branch has already matched modelClass.
            MeBoostViewModel::class.java -> createGetViewModel() as T
            PutBoostViewModel::class.java -> createPutViewModel() as T
            else -> throw IllegalArgumentException("cannot build $modelClass")
        }
    }

    /**
     * This is public, so it can be called directly, and each call returns a new instance.
     */
    fun createPutViewModel() = PutBoostViewModel(executorFactory.ioContext, meActivateBoostModule.service, meActivateBoostModule.store)

    fun createGetViewModel() = MeBoostViewModel(executorFactory.ioContext,
                                                meBoostModule.meBoost,
                                                meBoostModule.state)
}
