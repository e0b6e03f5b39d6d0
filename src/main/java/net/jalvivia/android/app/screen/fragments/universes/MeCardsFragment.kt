/*
 * Hosts the Me screen. It builds a navigator once attached to a context and installs a fragment
 * factory on its child fragment manager before the superclass restores any child fragments. It
 * then wires three clickable elements of the bound layout to navigation, tracking and a feedback
 * popup. Every dependency arrives through the constructor, so this fragment must itself be created
 * by a factory that can supply them. The two bottom links open the navigator's primary and
 * secondary screens, and the card opens the popup.
 */
package net.jalvivia.android.app.screen.fragments.universes

import android.content.Context
import android.os.Bundle
import android.view.View
import java.time.Clock
import net.jalvivia.android.api.xl.ServiceFactory
import net.jalvivia.android.app.controllers.me.MeNavigator
import net.jalvivia.android.brand.BrandResources
import net.jalvivia.android.common.fragment.ViewBindingFragment
import net.jalvivia.android.connection.ConnectionTask
import net.jalvivia.android.counters.store.CountersStore
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.legacy.me.MeDrawables
import net.jalvivia.android.legacy.me.MeStyles
import net.jalvivia.android.legacy.me.databinding.MeMainBinding
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.sdk.consent.ConsentUi
import net.jalvivia.android.tracker.AppTracker
import net.jalvivia.remoteconfig.RemoteConfig

class MeCardsFragment(
    private val remoteConfig: RemoteConfig,
    private val router: AppRouter,
    private val appTracker: AppTracker,
    private val serviceFactory: ServiceFactory,
    private val clock: Clock,
    private val brandResources: BrandResources,
    private val consentRouter: ConsentUi,
    private val countersStore: CountersStore,
    private val connectTask: ConnectionTask,
    private val executorFactory: ExecutorFactory
) : ViewBindingFragment<MeMainBinding>(
    MeMainBinding::inflate
) {

    /**
     * Initialised in onAttach, which runs before onCreate and before any view callback, so the
     * click handlers below can rely on it.
     */
    private lateinit var meController: MeNavigator

    override fun onAttach(context: Context) {
        super.onAttach(context)
        meController = MeNavigator(context, router)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This must come before super.onCreate, because that call restores child fragments from
        // saved state. Without this factory in place, the manager would try no-argument
        // constructors for the Me card fragments, which all take constructor arguments.
        childFragmentManager.fragmentFactory = MeCardsFragmentFactory(
            executorFactory = executorFactory,
            serviceFactory = serviceFactory,
            resources = resources,
            appTracker = appTracker,
            remoteConfig = remoteConfig,
            router = router,
            consentRouter = consentRouter,
            countersStore = countersStore,
            clock = clock,
            brandResources = brandResources,
            connectTask = connectTask
        )

        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getBinding().secondBottomLink.run {
            bind(
                title = resources.getString(MeStyles.meStyleAccent),
                buttonImage = MeDrawables.meDrawableBackground
            )
            setOnClickListener(::onContactUsClick)
        }
        getBinding().firstBottomLink.run {
            bind(
                title = resources.getString(MeStyles.meStyleDefault),
                buttonImage = MeDrawables.meDrawableAvatar)
            setOnClickListener(::onBadgeCallClick)
        }

        getBinding().meCard.setOnClickListener (::onLinkClick)

    }

    private fun onBadgeCallClick(view: View?) {
        if (view != null) {
            meController.openPrimaryScreen(activity)
        }
        // The tap is tracked even when view is null, unlike onContactUsClick, which tracks only
        // after it navigates.
        appTracker.trackEvent("BadgeCall", "me_link_tap", null)
    }

    private fun onContactUsClick(view: View?) {
        if (view != null && view.context != null) {
            meController.openSecondaryScreen(activity)
            appTracker.trackEvent("me_tap", "me_contactUs_tap", null)
        }
    }

    private fun onLinkClick(view : View?){
        // isAdded keeps parentFragmentManager from being read after detachment, when it would
        // throw IllegalStateException.
        if (isAdded){
            meController.showFeedbackPopup(parentFragmentManager)
        }
    }
}
