/*
 * Wires the contact filter screen into navigation in two steps. A route maps the contact-filter
 * path to ContactFilterFragment, and a navigation registration builds that fragment with its
 * services and a view model factory. The factory creates one pair of MutableLiveData, for loaded
 * state and for save results. The loader's presenter and the put presenter post into them, and the
 * ContactFilter view model reads them, which ties the background work to the screen state. Both
 * presenters post rather than set, so they may be called from the IO context the view model
 * launches on.
 */
package net.jalvivia.android.contact.filter.navigation

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import java.time.Clock
import net.jalvivia.android.api.xl.ServiceFactory
import net.jalvivia.android.api.xl.services.ContactFilterService
import net.jalvivia.android.api.xl.services.EligibilityService
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.api.xl.services.ReferentialListService
import net.jalvivia.android.app.helpers.ContactFilterKeys
import net.jalvivia.android.app.home.DefaultRouteConfiguration
import net.jalvivia.android.app.home.HomeRouter
import net.jalvivia.android.app.home.HostRouter
import net.jalvivia.android.app.home.MainTab
import net.jalvivia.android.app.sharedpreferences.SharedPreferencesFactory
import net.jalvivia.android.brand.BrandResources
import net.jalvivia.android.common.eligibility.repository.CatalogEligibilityMapper
import net.jalvivia.android.common.reflist.ResourceLabelResolver
import net.jalvivia.android.common.reflist.parse.BrandRangeParser
import net.jalvivia.android.common.reflist.parse.PairIdTextParser
import net.jalvivia.android.contact.filter.home.ContactFilter
import net.jalvivia.android.contact.filter.home.ContactFilterFragment
import net.jalvivia.android.contact.filter.home.get.core.ContactFilterLoader
import net.jalvivia.android.contact.filter.home.get.presentation.ContactFilterPresenter
import net.jalvivia.android.contact.filter.home.get.presentation.ContactFilterViewState
import net.jalvivia.android.contact.filter.home.get.repository.ContactFilterRepository
import net.jalvivia.android.contact.filter.home.put.core.PutFiltersInteractor
import net.jalvivia.android.contact.filter.home.put.presentation.PutFiltersPresenter
import net.jalvivia.android.contact.filter.home.put.presentation.SaveResult
import net.jalvivia.android.contact.filter.home.put.repository.RemotePutFiltersRepository
import net.jalvivia.android.contact.filter.home.view.AlertNotSavedState
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.tracker.AppTracker
import net.jalvivia.injection.api.Provider
import net.jalvivia.remoteconfig.RemoteConfig

/** The contact filter link (ContactFilterRouter): `/contact-filter?withOnBoarding=true|false`. */
fun HostRouter.registerContactFilterRoutes(@Suppress("UNUSED_PARAMETER") remoteConfig: RemoteConfig) {
    addTypedRoute("/contact-filter", ContactFilterFragment::class) {
        applyConfiguration(DefaultRouteConfiguration(tag = "contact-filter", menu = MainTab.ME))
        // Only the exact string true turns onboarding on; a missing parameter, True or 1 all give
        // false.
        withArguments { ContactFilterFragment.createArgs(getQueryParameter("withOnBoarding") == "true") }
    }
}

/** Builds the contact filter screen with its view model: GET/PUT /contact_filters and the member's search values. */
fun HomeRouter.registerContactFilterNavigation(injection: Provider, resources: Resources) {
    register(ContactFilterFragment::class.java) {
        // One ServiceFactory serves every API service below, each looked up by its interface
        // class.
        val services = injection.get(ServiceFactory::class.java)
        // Its ioContext becomes the coroutine context on which the view model launches loading and
        // saving.
        val executorFactory = injection.get(ExecutorFactory::class.java)
        // The same preferences factory goes to the fragment and supplies the contact_filter_state
        // file behind the unsaved-changes alert counter.
        val preferences = injection.get(SharedPreferencesFactory::class.java)
        ContactFilterFragment(
            injection.get(AppRouter::class.java),
            injection.get(AppTracker::class.java),
            executorFactory,
            preferences,
            injection.get(Clock::class.java),
            AlertNotSavedState(preferences.getSharedPreferences("contact_filter_state")),
        ) {
            // Each create call builds new LiveData, a repository, a loader and an interactor; the
            // ViewModelProvider decides how often create is called.
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    // Shared by the loader's presenter, which posts, and the view model, which
                    // reads; two separate instances would leave the screen without state.
                    val loaded = MutableLiveData<ContactFilterViewState>()
                    // Shared in the same way between PutFiltersPresenter and the view model's
                    // saveState, whose Saved value clears pending edits.
                    val saved = MutableLiveData<SaveResult>()
                    // Each service is fetched once and shared by the loading repository and
                    // RemotePutFiltersRepository.
                    val membersService = services.get(MembersService::class.java)
                    val contactFilterService = services.get(ContactFilterService::class.java)
                    val repository = ContactFilterRepository(
                        injection.get(RemoteConfig::class.java),
                        contactFilterService,
                        membersService,
                        services.get(EligibilityService::class.java),
                        services.get(ReferentialListService::class.java),
                        PairIdTextParser(),
                        BrandRangeParser(injection.get(BrandResources::class.java)),
                        CatalogEligibilityMapper()
                    )
                    // cast checks the ContactFilter against the requested class and throws
                    // ClassCastException if another view model class is asked for; the !! only
                    // turns the platform type into a non-null T.
                    return modelClass.cast(
                        ContactFilter(
                            executorFactory.ioContext,
                            ContactFilterLoader(repository, ContactFilterPresenter(ResourceLabelResolver(resources), resources, loaded::postValue), ContactFilterKeys()),
                            PutFiltersInteractor(RemotePutFiltersRepository(contactFilterService, membersService), PutFiltersPresenter(saved::postValue)),
                            loaded,
                            saved
                        )
                    )!!
                }
            }
        }
    }
}
