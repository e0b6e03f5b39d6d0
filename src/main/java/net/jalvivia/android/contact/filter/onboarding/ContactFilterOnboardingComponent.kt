/*
 * Builds the onboarding view model by wiring its collaborators by hand: a
 * ContactFilterAccessRepository over the contact filter and eligibility services, remote config
 * and a CatalogEligibilityMapper, then an AccessChecker that pairs that repository with a
 * ViewAccessPresenter, then the view model itself. One MutableLiveData is shared between the
 * presenter's callback and the view model, so every state the presenter emits becomes the view
 * model's observable viewState.
 */
package net.jalvivia.android.contact.filter.onboarding

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import kotlin.coroutines.CoroutineContext
import net.jalvivia.android.api.xl.services.ContactFilterService
import net.jalvivia.android.api.xl.services.EligibilityService
import net.jalvivia.android.brand.BrandResources
import net.jalvivia.android.common.eligibility.repository.CatalogEligibilityMapper
import net.jalvivia.android.contact.filter.onboarding.core.AccessChecker
import net.jalvivia.android.contact.filter.onboarding.presentation.OnboardingViewState
import net.jalvivia.android.contact.filter.onboarding.presentation.ViewAccessPresenter
import net.jalvivia.android.contact.filter.onboarding.repository.ContactFilterAccessRepository
import net.jalvivia.remoteconfig.RemoteConfig

class ContactFilterOnboardingComponent(
    private val contactFilterService: ContactFilterService,
    private val eligibilityService: EligibilityService,
    private val remoteConfig: RemoteConfig,
    private val resources: Resources,
    private val brandResources: BrandResources,
    private val coroutineContext: CoroutineContext,
) {
    val viewModel: ContactFilterOnboardingViewModel

    init {
        val viewStates: MutableLiveData<OnboardingViewState> = MutableLiveData()

        val catalogEligibilityMapper = CatalogEligibilityMapper()

        viewModel = ContactFilterOnboardingViewModel(
            coroutineContext = coroutineContext,
            interactor = AccessChecker(
                repository = ContactFilterAccessRepository(
                    contactFilterService,
                    eligibilityService,
                    remoteConfig,
                    catalogEligibilityMapper
                ),
                presenter = ViewAccessPresenter(resources, brandResources) {
                    // postValue is used rather than setValue because the check runs in the
                    // coroutine context passed in, and the fragment passes an IO context;
                    // postValue hands the value over to the main thread.
                    viewStates.postValue(it)
                }
            ),
            liveData = viewStates
        )

    }
}
