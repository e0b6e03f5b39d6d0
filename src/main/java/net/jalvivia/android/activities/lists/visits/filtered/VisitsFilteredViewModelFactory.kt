/*
 * Builds the contact filter access view model and the visits filtered view model from injected
 * modules, giving both executorFactory.ioContext as their coroutine context. The framework calls
 * create with a class, and it routes to one of the two builders. Any other class ends in an
 * IllegalArgumentException. The fields are set in init from the constructor arguments, so they are
 * ready before create can be called.
 */
package net.jalvivia.android.activities.lists.visits.filtered

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import net.jalvivia.android.contact.filter.access.ContactFilterAccessModule
import net.jalvivia.android.contact.filter.access.ContactFilterAccessViewModel
import net.jalvivia.android.executor.ExecutorFactory

class VisitsFilteredViewModelFactory(
    executorFactory: ExecutorFactory,
    contactFilterAccessModule: ContactFilterAccessModule,
    visitsFilteredModule: VisitsFilteredDependencies
) : ViewModelProvider.Factory {
    private val executorFactory: ExecutorFactory
    private val contactFilterAccessModule: ContactFilterAccessModule
    private val visitsFilteredModule: VisitsFilteredDependencies

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The when compares Class objects by equality, so only these exact classes match and a
        // subclass falls through to the exception; each unchecked cast to T matches the branch it
        // sits in.
        return when (modelClass) {
            ContactFilterAccessViewModel::class.java -> createContactFilterAccessViewModel() as T
            VisitsFilteredViewModel::class.java -> createVisitsFilteredViewModel() as T
            else -> throw IllegalArgumentException("Cannot build view model: $modelClass")
        }
    }

    /**
     * Each call builds a new instance; keeping one instance per owner is left to
     * ViewModelProvider.
     */
    fun createContactFilterAccessViewModel(): ContactFilterAccessViewModel {
        return ContactFilterAccessViewModel(
            executorFactory.ioContext,
            contactFilterAccessModule.liveData,
            contactFilterAccessModule.interactor
        )
    }

    /**
     * Shares executorFactory.ioContext with the contact filter view model. The module's
     * state, core and pagedMemberStoreAccess fill the constructor in that order.
     */
    fun createVisitsFilteredViewModel(): VisitsFilteredViewModel {
        return VisitsFilteredViewModel(
            executorFactory.ioContext,
            visitsFilteredModule.state,
            visitsFilteredModule.core,
            visitsFilteredModule.pagedMemberStore
        )
    }

    init {
        this.executorFactory = executorFactory
        this.contactFilterAccessModule = contactFilterAccessModule
        this.visitsFilteredModule = visitsFilteredModule
    }
}
