/*
 * Builds and connects the attendee-list objects for one screen: a single store created from the
 * service, a repository over that store, and a presenter whose output becomes observable state.
 * Requests flow from the interactor to the repository and then to the store. The presenter's
 * results travel through its callback into the private MutableLiveData and out as read-only state.
 */
package net.jalvivia.android.socialevents.attendeelist

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import net.jalvivia.android.api.xl.services.SocialEventsService
import net.jalvivia.android.socialevents.attendeelist.core.AttendeeListInteractor
import net.jalvivia.android.socialevents.attendeelist.core.AttendeeListInteractorImpl
import net.jalvivia.android.socialevents.attendeelist.presenter.AttendeeListState
import net.jalvivia.android.socialevents.attendeelist.presenter.AttendeePresenter
import net.jalvivia.android.socialevents.attendeelist.repository.AttendeeRepository
import net.jalvivia.android.socialevents.attendeelist.store.AttendeeStore
import net.jalvivia.android.socialevents.attendeelist.store.AttendeeStoreImpl
import net.jalvivia.android.socialevents.attendeelist.store.PageObservable
import net.jalvivia.android.socialevents.attendeelist.store.PagedAttendeeBus
import net.jalvivia.android.socialevents.attendeelist.store.PagedAttendeeStore

class AttendeeListComponents(
    resources: Resources,
    service: SocialEventsService
) {

    private val store: AttendeeStore = AttendeeStoreImpl(service)
    val storeBus: PagedAttendeeBus = store
    /**
     * The one store object is exposed under three interfaces through casts, so it must also
     * implement PageObservable and PagedAttendeeStore, or construction throws ClassCastException.
     */
    val pageObservable: PageObservable = (storeBus as PageObservable)
    private val _state: MutableLiveData<AttendeeListState> = MutableLiveData()
    val state: LiveData<AttendeeListState> = _state
    val interactor: AttendeeListInteractor = AttendeeListInteractorImpl(
        attendeeRepository = AttendeeRepository(pageObservable as PagedAttendeeStore),
        attendeePresenter = AttendeePresenter(resources) {
            // postValue can be called from any thread and delivers on the main thread, keeping
            // only the latest value if several are posted before delivery.
            _state.postValue(it)
        }
    )
}
