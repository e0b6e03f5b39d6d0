/*
 * Central router that implements AppRouter, UriRouter and ActionRouter from four constructor
 * strings and hands out route groups. Each group accessor builds a small router that receives this
 * instance and forwards its UriRouter members back here, so every group shares the same scheme,
 * authority, packageName and linkHost. Only account is created once and kept; the other groups are
 * rebuilt on each call and hold no state of their own. attachActivity is separate from link
 * building and acts on the activity's fragment back stack.
 */
package net.jalvivia.android.app.routing

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import net.jalvivia.android.routing.AccountRoutes
import net.jalvivia.android.routing.AuthRoutes
import net.jalvivia.android.routing.ChatRoutes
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
 * The four strings are constructor properties, so they are assigned before the account initializer
 * and the init block run; code there can pass this along and the values are already set.
 */
internal class DefaultAppRouter(
    override val scheme: String,
    override val authority: String,
    override val packageName: String,
    override val linkHost: String
) : net.jalvivia.android.routing.AppRouter, UriRouter, ActionRouter {

    override val account: AccountRoutes = AccountRouterDelegate(this)
    /**
     * Each accessor below returns a new instance per call, so two calls never give the same
     * object; which router class serves which route interface is fixed only here.
     */
    override fun registrationRoutes(): RegistrationRoutes = SearchRouter(this)
    override fun authRoutes(): AuthRoutes = UnloggedRouter(this)
    override fun storeRoutes(): StoreRoutes = SystemIntentRouter(this)
    override fun mediaRoutes(): MediaRoutes = FaqRouter(this)
    override fun productRoutes(): ProductRoutes = PaymentRouter(this)
    override fun profileRoutes(): ProfileRoutes = ProfileRouter(this)

    init {
        // Built without being kept
        DelegatingRouter(this)
    }

    override fun conversationRoutes(): ConversationRoutes = InboxRouter(this)
    override fun profileSwipeRoutes(): ProfileSwipeRoutes = SwipeRouter(this)
    override fun searchRoutes(): SearchRoutes = ActivitiesRouterDelegate(this)
    override fun editProfileRoutes(): EditProfileRoutes = EditProfileRouter(this)
    override fun reportRoutes(): ReportRoutes = ActionRouterDelegate(this)
    override fun onboardingRoutes(): OnboardingRoutes = LaraRouter(this)
    override fun chatRoutes(): ChatRoutes = CancellationRouterDelegate(this)
    override fun notificationRoutes(): NotificationRoutes = ForgottenPasswordRouter(this)
    override fun subscriptionRoutes(): SubscriptionRoutes = LicensesRouter(this)
    override fun mainRoutes(): MainRoutes = AppActionRouter(this)
    override fun photoRoutes(): PhotoRoutes = ContactFilterRouter(this)
    override fun paymentRoutes(): PaymentRoutes = BlockedProfilesRouter(this)
    override fun homeRoutes(): HomeRoutes = DiscoverRouter(this)
    override fun discoveryRoutes(): DiscoveryRoutes = SocialEventsRouter(this)
    override fun settingsRoutes(): SettingsRoutes = LiveRouter(this)

    /**
     * A plain link with no query parameters goes straight through buildLink with the given path.
     */
    override fun deepLink(path: String): Intent = buildLink(path)

    // Pops the back stack, or finishes the activity when nothing is left to pop
    override fun attachActivity(activity: FragmentActivity) {
        activity?.let { fragmentActivity ->
            with(fragmentActivity.supportFragmentManager) {
                if (backStackEntryCount > 0) {
                    // FragmentManager throws IllegalStateException on popBackStack once state is
                    // saved, so in that case this method neither pops nor finishes.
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
