/*
 * Connects the contact-filter access check to a LiveData that the UI can observe. interactor runs
 * an AccessChecker over a ContactFilterAccessRepository built from the three injected services.
 * The inline presenter maps the checker's outcome to a view state: an error gives Hidden,
 * HAS_ACCESS gives Black, and any other access type gives Pink. liveData holds no value until the
 * first result is posted.
 */
package net.jalvivia.android.contact.filter.access

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import net.jalvivia.android.api.xl.services.ContactFilterService
import net.jalvivia.android.api.xl.services.EligibilityService
import net.jalvivia.android.common.eligibility.repository.CatalogEligibilityMapper
import net.jalvivia.android.contact.filter.access.presentation.ContactFilterAccessViewState
import net.jalvivia.android.contact.filter.onboarding.core.AccessCheck
import net.jalvivia.android.contact.filter.onboarding.core.AccessChecker
import net.jalvivia.android.contact.filter.onboarding.core.AccessPresenter
import net.jalvivia.android.contact.filter.onboarding.core.AccessType
import net.jalvivia.android.contact.filter.onboarding.repository.ContactFilterAccessRepository
import net.jalvivia.remoteconfig.RemoteConfig

/** The contact-filter access check of the onboarding, shown as the icon of the lists and the Me tab. */
class ContactFilterAccessModule(
    remoteConfig: RemoteConfig,
    eligibilityService: EligibilityService,
    contactFilterService: ContactFilterService
) {
    private val mutableLiveData = MutableLiveData<ContactFilterAccessViewState>()
    val liveData: LiveData<ContactFilterAccessViewState> = mutableLiveData

    val interactor: AccessCheck = AccessChecker(
        ContactFilterAccessRepository(contactFilterService, eligibilityService, remoteConfig, CatalogEligibilityMapper()),
        object : AccessPresenter {
            // postValue lets the checker report from a background thread; if several values are
            // posted before the main thread handles them, only the last one may reach observers.
            override fun onError(throwable: Throwable) = mutableLiveData.postValue(ContactFilterAccessViewState.Hidden)

            override fun onAccess(accessType: AccessType) = mutableLiveData.postValue(
                if (accessType == AccessType.HAS_ACCESS) ContactFilterAccessViewState.Black else ContactFilterAccessViewState.Pink
            )
        }
    )
}
