package net.jalvivia.android.app.routing

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import net.jalvivia.android.routing.AccountRoutes
import net.jalvivia.android.routing.AuthRoutes
import net.jalvivia.android.routing.ConversationRoutes
import net.jalvivia.android.routing.DiscoveryRoutes
import net.jalvivia.android.routing.EditProfileRoutes
import net.jalvivia.android.routing.HomeRoutes
import net.jalvivia.android.routing.MainRoutes
import net.jalvivia.android.routing.MediaRoutes
import net.jalvivia.android.routing.NotificationRoutes
import net.jalvivia.android.routing.OnboardingRoutes
import net.jalvivia.android.routing.PaymentRoutes
import net.jalvivia.android.routing.PhotoRoutes
import net.jalvivia.android.routing.ProductRoutes
import net.jalvivia.android.routing.ProfileRoutes
import net.jalvivia.android.routing.ProfileSwipeRoutes
import net.jalvivia.android.routing.RegistrationRoutes
import net.jalvivia.android.routing.ReportRoutes
import net.jalvivia.android.routing.SearchRoutes
import net.jalvivia.android.routing.SettingsRoutes
import net.jalvivia.android.routing.StoreRoutes
import net.jalvivia.android.routing.SubscriptionRoutes

/**
 * Root router: it is its own UriRouter, so every route group gets this instance as base and builds
 * links from the same scheme, authority, package name and link host.
 */
internal class AppRouter(
    override val scheme: String,
    override val authority: String,
    override val packageName: String?,
    override val linkHost: String?
) : net.jalvivia.android.routing.AppRouter, UriRouter, ActionRouter {

    override val account: AccountRoutes = AccountRouterDelegate(this)
    override val registration: RegistrationRoutes = UnloggedRouter(this)
    override val auth: AuthRoutes = AuthRouter(this)
    override val store: StoreRoutes = SystemIntentRouter(this)
    override val media: MediaRoutes = FaqRouter(this)
    override val product: ProductRoutes = PaymentRouter(this)
    override val profile: ProfileRoutes = ProfileRouter(this)

    init {
        // Built without being kept
        DelegatingRouter(this)
    }

    override val conversation: ConversationRoutes = InboxRouter(this)
    override val profileSwipe: ProfileSwipeRoutes = SwipeRouter(this)
    override val search: SearchRoutes = ActivitiesRouterDelegate(this)
    override val editProfile: EditProfileRoutes = ProfileRouter2(this)
    override val report: ReportRoutes = ReportRouter(this)
    override val onboarding: OnboardingRoutes = LaraRouter(this)
    override val main: MainRoutes = CancellationRouterDelegate(this)
    override val notification: NotificationRoutes = UnloggedRouter2(this)
    override val subscription: SubscriptionRoutes = LicensesRouter(this)
    /**
     * Typed by its concrete class rather than a routes interface.
     */
    override val appActions: AppActionRouter = AppActionRouter(this)
    override val photo: PhotoRoutes = ContactFilterRouter(this)
    override val payment: PaymentRoutes = BlockedProfilesRouter(this)
    override val home: HomeRoutes = DiscoverRouter(this)
    override val discovery: DiscoveryRoutes = SocialEventsRouter(this)
    override val settings: SettingsRoutes = LiveRouter(this)

    /**
     * Any path goes straight to buildLink, with no route group and no extra parameters.
     */
    override fun deepLink(path: String): Intent = buildLink(path)

    // Pops the back stack, or finishes the activity when nothing is left to pop
    override fun attachActivity(activity: FragmentActivity?) {
        // A null activity does nothing.
        activity?.let { fragmentActivity ->
            with(fragmentActivity.supportFragmentManager) {
                if (backStackEntryCount > 0) {
                    // Popping after state is saved would throw IllegalStateException, so the call
                    // is skipped and the activity is not finished either.
                    if (!isStateSaved) {
                        popBackStack()
                    }
                } else {
                    fragmentActivity.finish()
                }
            }
        }
    }
}
