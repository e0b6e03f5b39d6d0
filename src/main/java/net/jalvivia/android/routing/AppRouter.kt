package net.jalvivia.android.routing

import android.content.Intent
import androidx.fragment.app.FragmentActivity

/**
 * Single entry point for navigation: each section exposes its own route catalogue, and every route
 * builds an Intent. Account is exposed as a property, the other catalogues through functions.
 * Product result contracts go through productRoutes, so the returned catalogue must be available
 * before launching them.
 */
interface AppRouter {

	/** Catalogue des routes de l'authentification de l'application */
	fun authRoutes(): AuthRoutes

	/** Catalogue des routes de la section Discovery de l'application */
	fun discoveryRoutes(): DiscoveryRoutes

	/** Catalogue des routes de la section Edit Profile de l'application */
	fun editProfileRoutes(): EditProfileRoutes

	/** Catalogue des routes de la section Registration de l'application */
	fun registrationRoutes(): RegistrationRoutes

	/** Catalogue des routes de la section Account de l'application */
	val account: AccountRoutes

	/** Catalogue des routes sans spécificités */
	fun mediaRoutes(): MediaRoutes

	/** Catalogue des routes de la section Product de l'application */
	fun productRoutes(): ProductRoutes

	/** Catalogue des routes de la section Home de l'application */
	fun homeRoutes(): HomeRoutes

	/** Catalogue des routes de la section Profile de l'application */
	fun profileRoutes(): ProfileRoutes
	/**
	 * Route catalogue of the profile swipe flow.
	 */
	fun profileSwipeRoutes(): ProfileSwipeRoutes

	/** Catalogue des routes sur sections inbox, chat, ..*/
	fun chatRoutes(): ChatRoutes

	/** Catalogue des routes de la section Payment de l'application */
	fun paymentRoutes(): PaymentRoutes

	/** Catalogue des routes de la section Conversation de l'application */
	fun conversationRoutes(): ConversationRoutes

	/** Catalogue des routes de la section Subscription de l'application */
	fun subscriptionRoutes(): SubscriptionRoutes

	/** Catalogue des routes de la section Main(Bottom bar) de l'application */
	fun mainRoutes(): MainRoutes

	/** Catalogue des routes de la section Settings de l'application */
	fun settingsRoutes(): SettingsRoutes

	/** Catalogue des routes de la section Store de l'application */
	fun storeRoutes(): StoreRoutes

	/** Catalogue des routes de la section Notification de l'application */
	fun notificationRoutes(): NotificationRoutes

	/** Catalogue des routes de la section Search de l'application */
	fun searchRoutes(): SearchRoutes

	/** Catalogue des routes de la section Onboarding Flow de l'application */
	fun onboardingRoutes(): OnboardingRoutes

	/** Catalogue des routes de la section Photos */
	fun photoRoutes(): PhotoRoutes

	/** Catalogue des routes de la section Report (Signalement) */
	fun reportRoutes(): ReportRoutes

	/**
	 * Builds the deep link Intent from the referrer alone.
	 */
	fun deepLink(referrer: String): Intent

	/** Attache l'activité au routeur afin d'accéder aux services de navigation */
	fun attachActivity(activity: FragmentActivity)

}
