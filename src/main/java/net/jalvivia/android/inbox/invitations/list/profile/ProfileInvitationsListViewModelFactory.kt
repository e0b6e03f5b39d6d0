/*
 * Maps a requested view model class to a newly built instance. Each instance runs its work on the
 * executor factory's IO context. For the invitations list and the contact filter promo, it creates
 * a MutableLiveData, gives its postValue to a presenter as the output callback, and hands the same
 * LiveData to the view model as read-only state. Presenter results written from the IO context
 * therefore reach observers through one shared object. The delete-thread branch takes its
 * interactor and state from the component, while the promo view model builds its own state.
 */
package net.jalvivia.android.inbox.invitations.list.profile

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import java.time.Clock
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.inbox.contact.filter.promo.ContactFilterPromoViewModel
import net.jalvivia.android.inbox.contact.filter.promo.core.ContactFilterPromoDataSource
import net.jalvivia.android.inbox.contact.filter.promo.core.ContactFilterPromoInteractor
import net.jalvivia.android.inbox.contact.filter.promo.presentation.ContactFilterPromoEvent
import net.jalvivia.android.inbox.contact.filter.promo.presentation.ContactFilterPromoPresenter
import net.jalvivia.android.inbox.invitations.list.profile.core.ProfileInvitationsListRepository
import net.jalvivia.android.inbox.invitations.list.profile.core.ProfileInvitationsListUseCaseImpl
import net.jalvivia.android.inbox.invitations.list.profile.presentation.ProfileInvitationsListPresenterImpl
import net.jalvivia.android.inbox.invitations.list.profile.presentation.ProfileInvitationsListState
import net.jalvivia.android.inbox.invitations.promo.InvitationsPromoViewModel
import net.jalvivia.android.inbox.invitations.promo.core.InvitationsPromoRepository
import net.jalvivia.android.inbox.thread.delete.DeleteThreadComponent
import net.jalvivia.android.inbox.thread.delete.DeleteThreadViewModel

/** Builds the four view models of the received invitations' list, each from its repository and presenter. */
class ProfileInvitationsListViewModelFactory(
    private val listRepository: ProfileInvitationsListRepository,
    private val promoRepository: InvitationsPromoRepository,
    private val deleteThreadComponent: DeleteThreadComponent,
    private val contactFilterPromoSource: ContactFilterPromoDataSource,
    private val resources: Resources,
    private val clock: Clock,
    private val executorFactory: ExecutorFactory,
) : ViewModelProvider.Factory {

    /**
     * The cast is unchecked because the when yields several concrete types. The when compares
     * classes by equality, so only these exact classes are built, and a subclass or any other
     * class reaches the throw.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
        ProfileInvitationsListViewModel::class.java -> {
            val state = MutableLiveData<ProfileInvitationsListState>()
            // postValue is passed rather than setValue because the use case runs on the IO
            // context, not the main thread.
            val presenter = ProfileInvitationsListPresenterImpl(resources, state::postValue)
            // The state passed here is the same instance the presenter writes to, so every
            // presenter result appears in the view model's state.
            ProfileInvitationsListViewModel(executorFactory.ioContext, ProfileInvitationsListUseCaseImpl(presenter, listRepository), state)
        }
        InvitationsPromoViewModel::class.java -> InvitationsPromoViewModel(executorFactory.ioContext, promoRepository, resources)
        // Every DeleteThreadViewModel built here gets the component's single interactor and state
        // instead of a fresh LiveData.
        DeleteThreadViewModel::class.java ->
            DeleteThreadViewModel(executorFactory.ioContext, deleteThreadComponent.interactor, deleteThreadComponent.state)
        ContactFilterPromoViewModel::class.java -> {
            val state = MutableLiveData<ContactFilterPromoEvent>()
            // Built like the list branch: a new LiveData per view model, written by the presenter
            // through postValue and read by the view model.
            val presenter = ContactFilterPromoPresenter(state::postValue, resources, clock)
            ContactFilterPromoViewModel(executorFactory.ioContext, ContactFilterPromoInteractor(contactFilterPromoSource, presenter), state)
        }
        else -> throw IllegalArgumentException("cannot build $modelClass")
    } as T
}
