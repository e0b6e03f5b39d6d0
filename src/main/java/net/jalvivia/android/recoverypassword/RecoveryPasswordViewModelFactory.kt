/*
 * ViewModelProvider.Factory that builds RecoveryPasswordViewModel with the AccountService taken
 * from serviceFactory and the main and io contexts taken from executorFactory.
 */
package net.jalvivia.android.recoverypassword

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import net.jalvivia.android.api.xl.ServiceFactory
import net.jalvivia.android.api.xl.services.AccountService
import net.jalvivia.android.executor.ExecutorFactory

class RecoveryPasswordViewModelFactory constructor(
    private val executorFactory: ExecutorFactory,
    private val serviceFactory: ServiceFactory
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Exact class match only, so subclasses and other view models are rejected; this check is
        // what lets the cast below hold.
        if (modelClass != RecoveryPasswordViewModel::class.java) {
            throw IllegalArgumentException("Cannot build view model: $modelClass")
        }
        return createViewModel() as T
    }

    /**
     * Can also be called directly; each call builds a new view model.
     */
    fun createViewModel(): RecoveryPasswordViewModel =
            RecoveryPasswordViewModel(
                    serviceFactory.get(AccountService::class.java),
                    executorFactory.mainContext,
                    executorFactory.ioContext
            )

}
