/*
 * Shows the signed-in member's own screen: a header with nickname, age, city and photo, two
 * interaction counters, an optional payment banner, a promo breaker, and a contact filter icon
 * with a one-off coachmark. onStart asks the member view model, the interaction zone interactor
 * and the promo view model to load. Results come back through LiveData observers bound in
 * onViewCreated and are routed into show methods. A view flipper picks loading (child 0), content
 * (1) or error (2). A loaded interaction zone styles the counters and then loads both counts.
 * Broadcast receivers, active between onStart and onStop, reload the zone when incognito, boost or
 * payment status changes.
 */
package net.jalvivia.android.me

import android.content.Intent
import android.graphics.Point
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StyleRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import java.time.Clock
import java.time.Instant
import net.jalvivia.android.api.xl.ServiceFactory
import net.jalvivia.android.brand.BrandResources
import net.jalvivia.android.common.fragment.ViewBindingFragment
import net.jalvivia.android.connection.ConnectionTask
import net.jalvivia.android.contact.filter.access.ContactFilterAccessState
import net.jalvivia.android.contact.filter.access.ContactFilterAccessViewModel
import net.jalvivia.android.contact.filter.access.presentation.ContactFilterAccessViewState
import net.jalvivia.android.counters.core.CountersInteractor
import net.jalvivia.android.counters.presentation.CountersViewState
import net.jalvivia.android.counters.store.CountersStore
import net.jalvivia.android.design.coachmark.CoachMark
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.me.databinding.FragmentMeBinding
import net.jalvivia.android.me.interactions.zone.BoostStatusReceiver
import net.jalvivia.android.app.network.receivers.IncognitoStatusReceiver
import net.jalvivia.android.me.interactions.zone.NrcPaymentStatusReceiver
import net.jalvivia.android.me.interactions.zone.core.InteractionZoneInteractor
import net.jalvivia.android.me.interactions.zone.presentation.InteractionZoneStyle
import net.jalvivia.android.me.interactions.zone.presentation.InteractionZoneViewState
import net.jalvivia.android.me.interactions.zone.presentation.NrcPaymentState
import net.jalvivia.android.me.presentation.MeState
import net.jalvivia.android.me.product.promo.ProductPromoViewModel
import net.jalvivia.android.me.product.promo.presentation.ProductPromoViewState
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.sdk.consent.ConsentUi
import net.jalvivia.android.tracker.AppTracker
import net.jalvivia.remoteconfig.RemoteConfig

/**
 * The constructor takes arguments, so whatever FragmentManager recreates this fragment needs a
 * factory that can supply them; onCreate sets up the same kind of factory for this fragment's own
 * children.
 */
class MeFragment(
    val router: AppRouter,
    val tracker: AppTracker,
    private val interactionZoneInteractor: InteractionZoneInteractor,
    private val interactionZoneLiveData: LiveData<InteractionZoneViewState>,
    private val favoritesInteractor: CountersInteractor,
    private val favoritesLiveData: LiveData<CountersViewState>,
    private val visitsInteractor: CountersInteractor,
    private val visitsLiveData: LiveData<CountersViewState>,
    viewModelFactory: () -> ViewModelProvider.Factory,
    private val remoteConfig: RemoteConfig,
    private val appTracker: AppTracker,
    private val serviceFactory: ServiceFactory,
    private val consentRouter: ConsentUi,
    private val connectTaskContract: ConnectionTask,
    private val countersStore: CountersStore,
    private val brandResources: BrandResources,
    private val clock: Clock,
    private val executorFactory: ExecutorFactory,
    private val coachmarkContactFilterAccessState: ContactFilterAccessState
) : ViewBindingFragment<FragmentMeBinding>(
    FragmentMeBinding::inflate
) {

    /**
     * Each view model is scoped to this fragment and is created lazily on first access, using the
     * injected factory producer.
     */
    private val meViewModel by viewModels<MemberMeViewModel>(factoryProducer = viewModelFactory)

    private val promoViewModel by viewModels<ProductPromoViewModel>(factoryProducer = viewModelFactory)

    private val contactFilterAccessViewModel by viewModels<ContactFilterAccessViewModel>(factoryProducer = viewModelFactory)

    /**
     * Despite the name, this holds the horizontal center and bottom edge of the contact filter
     * icon in screen coordinates. It is computed once, on the first coachmark show, and then
     * cached for this fragment instance, so later scrolling or relayout does not update it.
     */
    private val screenCenter by lazy { computeIconLocation() }

    /**
     * Both incognito callbacks do the same thing: reload the whole interaction zone, and the
     * interactor recomputes its content.
     */
    private val incognitoStatusReceiver = IncognitoStatusReceiver(
        object : IncognitoStatusReceiver.IncognitoListener {
            override fun onIncognitoEnabled() {
                interactionZoneInteractor.loadInteractionZone()
            }

            override fun onIncognitoDisabled() {
                interactionZoneInteractor.loadInteractionZone()
            }
        }
    )

    private val boostStatusReceiver = BoostStatusReceiver(
        object : BoostStatusReceiver.Listener {
            override fun onBoostStatusChanged() {
                interactionZoneInteractor.loadInteractionZone()
            }
        }
    )

    private val nrcPaymentStatusReceiver = NrcPaymentStatusReceiver(
        object : NrcPaymentStatusReceiver.Listener {
            override fun onNrcPaymentStatusChanged() {
                interactionZoneInteractor.loadInteractionZone()
            }
        }
    )

    /**
     * Null until a coachmark is first shown. It is kept so that onPause and any scroll can dismiss
     * it.
     */
    private var coachmark: CoachMark? = null

    /**
     * Any scroll of the content dismisses an open coachmark. The listener is added in
     * onViewCreated and removed in onDestroyView.
     */
    private val scrollChangedListener = android.view.ViewTreeObserver.OnScrollChangedListener { dismissCoachmark() }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The factory must be set before super.onCreate, because that call restores child
        // fragments and instantiates them through this factory.
        childFragmentManager.fragmentFactory =
            MeFragmentFactory(
                remoteConfig,
                router,
                appTracker,
                serviceFactory,
                consentRouter,
                countersStore,
                brandResources,
                clock,
                connectTaskContract,
                executorFactory
            )
        super.onCreate(savedInstanceState)
    }

    override fun onPause() {
        // Dismissing here keeps the coachmark popup from lingering over a screen that is no longer
        // in the foreground.
        coachmark?.dismiss()
        super.onPause()
    }

    override fun onStart() {
        super.onStart()
        // Member data is refreshed on every start. If the error page (child 2) is showing, it
        // stays put while the request runs, and only a success switches to content.
        meViewModel.getMemberMe()
        if (getBinding().content.flipper.displayedChild != 2) {
            showLoadingState()
        }
        // Reloading the zone also reloads both counters once it arrives; showBreakerLoading starts
        // the promo request.
        interactionZoneInteractor.loadInteractionZone()
        showBreakerLoading()

        // Every registration here is matched by an unregister in onStop. The incognito receiver is
        // registered twice, once per filter, and one unregisterReceiver call removes all of its
        // filters. RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app.
        activity?.apply {
            ContextCompat.registerReceiver(this, incognitoStatusReceiver, IncognitoStatusReceiver.disabledIntentFilter(), ContextCompat.RECEIVER_NOT_EXPORTED)
            ContextCompat.registerReceiver(this, incognitoStatusReceiver, IncognitoStatusReceiver.enabledIntentFilter(), ContextCompat.RECEIVER_NOT_EXPORTED)
            ContextCompat.registerReceiver(this, boostStatusReceiver, BoostStatusReceiver.intentFilter(), ContextCompat.RECEIVER_NOT_EXPORTED)
            ContextCompat.registerReceiver(this, nrcPaymentStatusReceiver, NrcPaymentStatusReceiver.intentFilter(), ContextCompat.RECEIVER_NOT_EXPORTED)
        }
    }

    override fun onDestroyView() {
        // The view is already detached here; the listener sits on the window's observer.
        activity?.window?.decorView?.viewTreeObserver?.removeOnScrollChangedListener(scrollChangedListener)
        super.onDestroyView()
    }

    override fun onStop() {
        activity?.run {
            // unregisterReceiver throws for a receiver that isn't registered, so these calls
            // depend on onStart having registered all three.
            unregisterReceiver(boostStatusReceiver)
            unregisterReceiver(incognitoStatusReceiver)
            unregisterReceiver(nrcPaymentStatusReceiver)
        }
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This registers on the scroll view's tree observer; onDestroyView removes it from the
        // window's observer.
        getBinding().scrollView.viewTreeObserver.addOnScrollChangedListener(scrollChangedListener)

        getBinding().content.header.toolbar.apply {
            inflateMenu(R.menu.menu_settings)
            setOnMenuItemClickListener { onSettingsMenuItemClick(it) }
        }

        getBinding().content.errorLayout.retryButton.setOnClickListener(::onErrorRetryClick)

        getBinding().content.header.editButton.setOnClickListener(::onEditProfileClick)

        getBinding().viewCounters.favoriteImageView.setOnClickListener(::onFirstInteractionClick)
        getBinding().viewCounters.visitImageView.setOnClickListener(::onSecondInteractionClick)

        // The payment banner stays hidden until a loaded interaction zone carries a payment state.
        getBinding().viewCounters.nrcTextView.isVisible = false

        // Clearing an expired display date lets scheduleCoachmark show the coachmark again the
        // next time the black icon appears.
        if (coachmarkContactFilterAccessState.isCoachmarkExpired(clock)) {
            coachmarkContactFilterAccessState.coachmarkDisplayDate = null
        }

        // Observers are tied to viewLifecycleOwner, so they stop at onDestroyView and are not
        // stacked up when the view is recreated.
        interactionZoneLiveData.observe(viewLifecycleOwner) { onInteractionZoneChanged(it) }
        meViewModel.liveData.observe(viewLifecycleOwner) { onMeStateChanged(it) }
        promoViewModel.liveData.observe(viewLifecycleOwner) { onPromoStateChanged(it) }
        favoritesLiveData.observe(viewLifecycleOwner) { onFavoritesCountChanged(it) }
        visitsLiveData.observe(viewLifecycleOwner) { onVisitsCountChanged(it) }
        contactFilterAccessViewModel.getAccessState().observe(viewLifecycleOwner) { onContactFilterAccessChanged(it) }
        // Starts the access check; its result arrives through the observer above and decides which
        // icon variant is shown, if any.
        contactFilterAccessViewModel.checkAccess()
    }

    private fun onContactFilterAccessChanged(state: ContactFilterAccessViewState?) {
        when (state) {
            ContactFilterAccessViewState.Pink -> showPinkContactFilterIcon()
            ContactFilterAccessViewState.Black -> showBlackContactFilterIcon()
            ContactFilterAccessViewState.Hidden -> hideContactFilterIcon()
            null -> Unit
        }
    }

    /**
     * getLocationOnScreen writes the icon's top-left corner. For example, an icon at (300, 800)
     * that is 48 by 48 gives Point(324, 848). The values are only meaningful after layout.
     */
    private fun computeIconLocation(): Point {
        val location = IntArray(2) { 0 }
        getBinding().viewCounters.contactFilterImageView.apply {
            getLocationOnScreen(location)
            val centerPositionX = location[0] + (width / 2)
            val bottomPositionY = location[1] + (height)
            return Point(centerPositionX, bottomPositionY)
        }
    }

    /**
     * States other than Loaded are ignored, so the counters keep their last styling.
     */
    private fun onInteractionZoneChanged(state: InteractionZoneViewState?) {
        if (state is InteractionZoneViewState.Loaded) {
            showInteractionZone(state)
        }
    }

    private fun onMeStateChanged(state: MeState?) {
        when (state) {
            is MeState.Success -> showMeState(state)
            is MeState.MeError -> showErrorState()
            null -> Unit
        }
    }

    private fun onPromoStateChanged(state: ProductPromoViewState?) {
        when (state) {
            is ProductPromoViewState.Success -> showPromo(state)
            is ProductPromoViewState.ProductPromoHidden -> hideBreaker()
            null -> Unit
        }
    }

    private fun onFavoritesCountChanged(state: CountersViewState?) {
        if (state is CountersViewState.CountersLoaded) {
            showFavoritesCount(state.count.toString())
        }
    }

    private fun onVisitsCountChanged(state: CountersViewState?) {
        if (state is CountersViewState.CountersLoaded) {
            showVisitsCount(state.count.toString())
        }
    }

    /**
     * Only the pencil item is handled. Returning false for other items leaves them to default menu
     * handling.
     */
    private fun onSettingsMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.pencil -> {
                tracker.trackEvent("Settings", "Tap", "Pencil_Me")
                startActivity(router.account.accountHome())
                return true
            }
        }
        return false
    }

    /**
     * Unlike onStart, retry switches to the loading page even when the error page is showing.
     */
    private fun onErrorRetryClick(view: View) {
        meViewModel.getMemberMe()
        showLoadingState()
    }

    private fun onEditProfileClick(view: View) {
        tracker.trackEvent("Edit Profile", "Tap", "Wheel_Me")
        openEditProfile()
    }

    private fun onFirstInteractionClick(view: View) {
        tracker.trackEvent("ME", "Interaction Click", "Right KO")
        router.searchRoutes().searchFilters().apply { startActivity(this) }
    }

    private fun onSecondInteractionClick(view: View) {
        tracker.trackEvent("ME", "Interaction Click", "Right KO")
        router.searchRoutes().searchHome().apply { startActivity(this) }
    }

    /**
     * The black and pink icon clicks open the same contact filter intent; they differ only in the
     * tracked event.
     */
    private fun onBlackContactFilterIconClick(view: View) {
        appTracker.trackEvent("contact_filter", "contact_filter_icon_black_me_tap", null)
        startActivity(router.photoRoutes().contactFilterIntent(false))
    }

    private fun onPinkContactFilterIconClick(view: View) {
        appTracker.trackEvent("contact_filter", "contact_filter_icon_pink_me_tap", null)
        router.photoRoutes().contactFilterIntent(false).run { startActivity(this) }
    }

    private fun onPhotoEditClick(view: View) {
        tracker.trackEvent("Edit Profile", "Tap", "Photo_Me")
        openEditProfile()
    }

    /**
     * The flipper is only written when it changes, which avoids resetting it. isPremiumIcon is
     * used as the end drawable resource, and 0 there means no drawable. The photo becomes
     * clickable only after a successful load.
     */
    private fun showMeState(state: MeState.Success) {
        if (getBinding().content.flipper.displayedChild != 1) {
            getBinding().content.flipper.displayedChild = 1
        }
        getBinding().content.header.apply {
            nickname.text = state.nickname
            ageCity.text = resources.getString(R.string.me_four_age_city_format, state.age, state.cityName)
            // Glide circle-crops the photo and shows state.placeholder until the image loads.
            nickname.setCompoundDrawablesWithIntrinsicBounds(0, 0, state.isPremiumIcon, 0)

            Glide.with(photo.context).load(state.photoHref)
                .apply(RequestOptions.circleCropTransform().placeholder(state.placeholder)).into(photo)
            photo.setOnClickListener(::onPhotoEditClick)
        }
    }

    /**
     * Error is child 2 of the flipper, the index that onStart and onActivityResult check so they
     * don't cover it with loading.
     */
    private fun showErrorState() {
        if (getBinding().content.flipper.displayedChild != 2) {
            getBinding().content.flipper.displayedChild = 2
        }
    }

    /**
     * Loading is child 0 and is set unconditionally.
     */
    private fun showLoadingState() {
        getBinding().content.flipper.displayedChild = 0
    }

    private fun showFavoritesCount(value: String) {
        getBinding().viewCounters.apply {
            ImageTextAnimator(favoriteImageView, favoriteTextView).setTextWithAnimation(value)
        }
    }

    private fun showVisitsCount(value: String) {
        getBinding().viewCounters.apply {
            ImageTextAnimator(visitImageView, visitTextView).setTextWithAnimation(value)
        }
    }

    /**
     * Styling is applied first, and then both counts are requested. Because every zone load
     * reaches this method, each receiver broadcast also refreshes the counts.
     */
    private fun showInteractionZone(state: InteractionZoneViewState.Loaded) {
        showNrcPayment(state.nrcPayment)
        getBinding().viewCounters.apply {
            bindInteractionCounter(state.favoriteStyle, favoriteImageView, favoriteTextView)
            bindInteractionCounter(state.visitStyle, visitImageView, visitTextView)
        }

        favoritesInteractor.loadCounter()
        visitsInteractor.loadCounter()
    }

    /**
     * A null state hides both payment views and cancels the animation. A non-null state fills the
     * text and starts its animation.
     */
    private fun showNrcPayment(nrcPaymentState: NrcPaymentState?) {
        getBinding().viewCounters.apply {
            nrcTextView.isVisible = nrcPaymentState != null
            nrcImageView.isVisible = nrcPaymentState != null
            if (nrcPaymentState != null) {
                nrcTextView.text = nrcPaymentState.text
                nrcImageView.setAnimation(nrcPaymentState.animation)
                nrcImageView.playAnimation()
            } else {
                nrcImageView.cancelAnimation()
            }
        }
    }

    /**
     * ContextThemeWrapper overlays styleResId on the counters' context, so the color list and both
     * drawables resolve theme attributes from that style. The button gets the tint and circle
     * background; the label gets the rounded background.
     */
    private fun applyInteractionStyle(
        @StyleRes styleResId: Int,
        button: ImageView,
        label: TextView
    ) {
        val themedContext = ContextThemeWrapper(getBinding().viewCounters.container.context, styleResId)

        val contentColor = AppCompatResources.getColorStateList(themedContext, R.color.me_interaction_content)
        val circleBackground = themedContext.getDrawable(R.drawable.me_interaction_circle_background)
        val roundedBackground = themedContext.getDrawable(R.drawable.me_interaction_rounded_background)

        ImageViewCompat.setImageTintList(button, contentColor)
        button.background = circleBackground

        label.background = roundedBackground
    }

    /**
     * The display event is sent on every zone load, so each load tracks two events, one per
     * counter.
     */
    private fun bindInteractionCounter(
        style: InteractionZoneStyle,
        button: ImageView,
        label: TextView
    ) {
        applyInteractionStyle(style.styleResId, button, label)
        tracker.trackEvent("ME", "Interaction Display", style.trackingLabel)
    }

    /**
     * 8890 is the request code used by the promo button in showPromo. Returning from that product
     * page reloads the zone, the member data and the promo, and keeps an error page in place just
     * as onStart does.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(requestCode == 8890) {

            interactionZoneInteractor.loadInteractionZone()
            meViewModel.getMemberMe()
            if (getBinding().content.flipper.displayedChild != 2) {
                getBinding().content.flipper.displayedChild = 0
            }
            showBreakerLoading()
        }
    }

    private fun openEditProfile() {
        router.editProfileRoutes().editProfile(false).let {
            startActivity(it)
        }
    }

    /**
     * Setting pinkIconDisplayed makes scheduleCoachmark skip the coachmark whenever the black icon
     * appears later.
     */
    private fun showPinkContactFilterIcon() {
        coachmarkContactFilterAccessState.pinkIconDisplayed = true
        getBinding().viewCounters.contactFilterImageView.apply {
            visibility = View.VISIBLE
            imageTintList = ContextCompat.getColorStateList(requireContext(), R.color.retro_me_counter_interaction_background)
            backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.otp_main_0)
            setOnClickListener(::onPinkContactFilterIconClick)
        }
        appTracker.trackEvent("contact_filter", "contact_filter_icon_pink_me_display", null)
    }

    /**
     * Clearing backgroundTintList removes the tint that the pink variant may have applied to this
     * reused view.
     */
    private fun showBlackContactFilterIcon() {
        getBinding().viewCounters.contactFilterImageView.apply {
            visibility = View.VISIBLE
            imageTintList = ContextCompat.getColorStateList(requireContext(), R.color.me_fr_444)
            backgroundTintList = null
            setOnClickListener(::onBlackContactFilterIconClick)
        }
        appTracker.trackEvent("contact_filter", "contact_filter_icon_black_me_display", null)
        scheduleCoachmark()
    }

    /**
     * The coachmark is scheduled only when the pink icon has not been displayed (the flag is null
     * or false) and no display date is stored. The date is stored before posting, so a second
     * black state finds it set and does nothing until onViewCreated clears it on expiry.
     */
    private fun scheduleCoachmark() {
        if (coachmarkContactFilterAccessState.pinkIconDisplayed != true) {
            if (coachmarkContactFilterAccessState.coachmarkDisplayDate == null) {
                coachmarkContactFilterAccessState.coachmarkDisplayDate = Instant.now(clock)
                // The posted runnable is never removed; showCoachmark re-checks that the fragment
                // is added and has a view before showing.
                Handler(Looper.getMainLooper()).postDelayed({
                    showCoachmark()
                }, 100)
            }
        }
    }

    /**
     * The first show here computes screenCenter, so the icon must already be laid out; the 100 ms
     * delay runs after the current layout pass.
     */
    private fun showCoachmark() {
        if (isAdded && view != null) {
            coachmark = CoachMark(
                requireContext(),
                textResId = R.string.retro_coachmark_contact_filter,
                backgroundColorResId = R.color.retro_me_counter_interaction_background,
                arrowDirection = Gravity.END
            ).apply {
                show(requireView(), screenCenter.x, screenCenter.y)
            }
            appTracker.trackEvent("contact_filter", "coachmark_me_display", null)
        }
    }

    private fun dismissCoachmark() {
        coachmark?.dismiss()
    }

    private fun hideContactFilterIcon() {
        getBinding().viewCounters.contactFilterImageView.apply {
            visibility = View.GONE
        }
    }

    /**
     * The breaker appears with a spinner while the promo loads. The result then reaches showPromo,
     * or hideBreaker when the promo is hidden.
     */
    private fun showBreakerLoading() {
        getBinding().breaker.apply {
            isVisible = true
            setLoading(true)
            promoViewModel.load()
        }
    }

    /**
     * The display event is tracked on every Success state. The click opens the product page with
     * request code 8890, which onActivityResult uses to refresh the screen.
     */
    private fun showPromo(state: ProductPromoViewState.Success) {
        getBinding().breaker.apply {
            setLoading(false)
            title.text = state.title
            description.text = state.desc
            button.text = state.cta
            icon.setImageResource(state.iconResId)
            isVisible = true

            val categoryTag = state.categoryTag
            val labelTag = state.labelTag

            tracker.trackEvent(categoryTag, state.actionDisplayTag, labelTag)
            button.setOnClickListener {
                startActivityForResult(router.productRoutes().productPage(state.productTypeName, state.actionCode), 8890)
                tracker.trackEvent(categoryTag, state.actionClickTag, labelTag)
            }
        }
    }

    /**
     * Loading is turned off before hiding, so a later showBreakerLoading starts from a clean
     * state.
     */
    private fun hideBreaker() {
        getBinding().breaker.apply {
            setLoading(false)
            isVisible = false
        }
    }
}
