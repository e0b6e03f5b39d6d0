/*
 * Builds the Me card fragments that need constructor arguments, so the fragment manager can create
 * and recreate them from a class name alone. instantiate resolves the name to a class, matches it
 * exactly against six fragment types and calls one builder per type. Any other class goes to the
 * default FragmentFactory, which uses a no-argument constructor. Builders pass shared dependencies
 * straight through, and five of them also pass a lambda that produces a view model factory on
 * demand. Services come from ServiceFactory; some are fetched when the fragment is built and
 * others only when its lambda runs.
 */
package net.jalvivia.android.app.screen.fragments.universes

import android.content.res.Resources
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import java.time.Clock
import net.jalvivia.android.api.xl.ServiceFactory
import net.jalvivia.android.api.xl.services.BoostService
import net.jalvivia.android.api.xl.services.EligibilityService
import net.jalvivia.android.api.xl.services.IncognitoService
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.api.xl.services.PaymentService
import net.jalvivia.android.brand.BrandResources
import net.jalvivia.android.connection.ConnectionTask
import net.jalvivia.android.counters.store.CountersStore
import net.jalvivia.android.covid.vaccine.CovidVaccineModule
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.me.about.legal.AboutLegalFragment
import net.jalvivia.android.me.about.legal.AboutLegalModule
import net.jalvivia.android.me.about.legal.AboutLegalViewModelFactory
import net.jalvivia.android.me.affiny.MeAffinyFragment
import net.jalvivia.android.me.boost.MeBoostFragment
import net.jalvivia.android.me.boost.MeBoostViewModelFactory
import net.jalvivia.android.me.boost.get.MeBoostModule
import net.jalvivia.android.me.boost.put.PutBoostModule
import net.jalvivia.android.me.covid.vaccine.MeCovidVaccineFragment
import net.jalvivia.android.me.covid.vaccine.VaccineViewModelFactory
import net.jalvivia.android.me.expired.pass.ExpiredPassViewModelFactory
import net.jalvivia.android.me.expired.pass.MeExpiredPassFragment
import net.jalvivia.android.me.expired.pass.get.GetExpiredPassModule
import net.jalvivia.android.me.expired.pass.put.PutExpiredPassModule
import net.jalvivia.android.me.incognito.IncognitoViewModelFactory
import net.jalvivia.android.me.incognito.MeIncognitoFragment
import net.jalvivia.android.me.incognito.get.GetIncognitoModule
import net.jalvivia.android.me.incognito.put.PutIncognitoModule
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.sdk.consent.ConsentUi
import net.jalvivia.android.tracker.AppTracker
import net.jalvivia.remoteconfig.RemoteConfig

class MeCardsFragmentFactory(
    private val executorFactory: ExecutorFactory,
    private val serviceFactory: ServiceFactory,
    private val resources: Resources,
    private val appTracker: AppTracker,
    private val remoteConfig: RemoteConfig,
    private val router: AppRouter,
    private val consentRouter: ConsentUi,
    private val countersStore: CountersStore,
    private val clock: Clock,
    private val brandResources: BrandResources,
    private val connectTask: ConnectionTask
) : FragmentFactory() {

    /**
     * The fragment manager calls this whenever it needs a fragment by class name, including when
     * it recreates child fragments from saved state.
     */
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        // loadFragmentClass throws if the name cannot be loaded or does not name a Fragment
        // subclass, so that failure surfaces here before any matching.
        val klass: Class<out Fragment> = FragmentFactory.loadFragmentClass(
            classLoader,
            className
        )

        // Classes are compared for exact equality, so a subclass of any listed fragment is not
        // matched and falls through to super.
        return when {
            klass.kotlin == MeBoostFragment::class ->
                boostFragment()
            klass.kotlin == MeIncognitoFragment::class ->
                incognitoFragment()
            klass.kotlin == MeExpiredPassFragment::class ->
                expiredPassFragment()
            klass.kotlin == MeAffinyFragment::class ->
                affinyFragment()
            klass.kotlin == MeCovidVaccineFragment::class ->
                covidVaccineFragment()
            klass.kotlin == AboutLegalFragment::class ->
                aboutLegalFragment()
            else ->
                super.instantiate(classLoader, className)
        }
    }

    /**
     * The lambda runs only when the fragment invokes it. Each run fetches services again and
     * builds new modules, and BoostService is requested twice: once for the get module and once
     * for the put module.
     */
    private fun boostFragment() = MeBoostFragment(
        router = router,
        appTracker = appTracker,
        countersStore = countersStore,
        connectTask = connectTask,
        viewModelFactory = {
            MeBoostViewModelFactory(
                executorFactory = executorFactory,
                meBoostModule = MeBoostModule(
                    boostService = serviceFactory.get(BoostService::class.java),
                    eligibilityService =
                    serviceFactory.get(EligibilityService::class.java),
                    membersService = serviceFactory.get(MembersService::class.java),
                    resources = resources
                ),
                meActivateBoostModule = PutBoostModule(
                    boostService = serviceFactory.get(BoostService::class.java)
                )
            )
        }
    )

    private fun incognitoFragment(): MeIncognitoFragment {
        // IncognitoService is fetched once when the fragment is built and shared by the get and
        // put modules across every lambda call. EligibilityService is fetched again on each call.
        val incognitoService = serviceFactory.get(IncognitoService::class.java)
        return MeIncognitoFragment(
            router = router,
            appTracker = appTracker,
            viewModelFactory = {
                IncognitoViewModelFactory(
                    executorFactory = executorFactory,
                    meIncognitoModule = GetIncognitoModule(
                        incognitoService = incognitoService,
                        eligibilityService =
                            serviceFactory.get(EligibilityService::class.java),
                        resources = resources,
                        clock = clock
                    ),
                    mePutIncognitoModule = PutIncognitoModule(
                        incognitoService = incognitoService
                    )
                )
            }
        )
    }

    private fun expiredPassFragment(): MeExpiredPassFragment {
        // The payment service and both modules are built eagerly, once per fragment instance, so
        // each lambda call wraps the same two modules in a new view model factory.
        val paymentService = serviceFactory.get(PaymentService::class.java)
        val getExpiredPassModule = GetExpiredPassModule(paymentService)
        val putExpiredPassModule = PutExpiredPassModule(paymentService)

        return MeExpiredPassFragment(
            remoteConfig = remoteConfig,
            appTracker = appTracker,
            viewModelFactory = {
                ExpiredPassViewModelFactory(
                    executorFactory = executorFactory,
                    getExpiredPassModule = getExpiredPassModule,
                    putExpiredPassModule = putExpiredPassModule
                )
            }
        )
    }

    /**
     * This fragment needs no view model factory; only configuration, routing and tracking are
     * passed.
     */
    private fun affinyFragment(): MeAffinyFragment =
        MeAffinyFragment(
            remoteConfig = remoteConfig,
            router = router,
            appTracker = appTracker
        )

    private fun aboutLegalFragment(): AboutLegalFragment {
        // Built once from resources and remote config, then shared by every view model factory the
        // lambda creates.
        val legalModule = AboutLegalModule(
            resources,
            remoteConfig
        )
        return AboutLegalFragment(
            router = router,
            remoteConfig = remoteConfig,
            consentRouter = consentRouter,
            viewModelFactory = { AboutLegalViewModelFactory(executorFactory, legalModule) }
        )
    }

    private fun covidVaccineFragment(): MeCovidVaccineFragment {
        // MembersService is fetched once per fragment, and the lambda reuses this same vaccine
        // module on every call.
        val covidVaccineModule = CovidVaccineModule(
            membersService = serviceFactory.get(MembersService::class.java)
        )
        return MeCovidVaccineFragment(
            remoteConfig = remoteConfig,
            clock = clock,
            router = router,
            appTracker = appTracker,
            brandResources = brandResources,
            viewModelFactory = {
                VaccineViewModelFactory(
                    executorFactory = executorFactory,
                    covidVaccineModule = covidVaccineModule
                )
            }
        )
    }
}
