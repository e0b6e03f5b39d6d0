/*
 * Maps each service interface to a factory lambda and caches what the factories build. get finds
 * the factory for the requested class, runs it the first time through the concurrent cache, and
 * casts the stored object back to the requested type. The two Retrofit suppliers are passed to the
 * implementations as suppliers, not as built Retrofit instances. Only AuthService is given
 * authRetrofit; every other entry gets retrofit. Several implementation names differ from their
 * interfaces, such as ReceiptService built by RetrofitPaymentService and PaymentService built by
 * RetrofitWebViewPaymentService, so check this map rather than the names.
 */
package net.jalvivia.android.api.xl

import java.util.concurrent.ConcurrentHashMap
import net.jalvivia.android.api.xl.services.AccountService
import net.jalvivia.android.api.xl.services.ThreadsService
import net.jalvivia.android.api.xl.services.RetrofitThreadsService
import net.jalvivia.android.api.xl.services.BoostService
import net.jalvivia.android.api.xl.services.RetrofitBoostService
import net.jalvivia.android.api.xl.services.BadgeGentlemenService
import net.jalvivia.android.api.xl.services.RetrofitBadgeGentlemenService
import net.jalvivia.android.api.xl.services.SpotifyService
import net.jalvivia.android.api.xl.services.RetrofitSpotifyService
import net.jalvivia.android.api.xl.services.CallInterestsService
import net.jalvivia.android.api.xl.services.RetrofitCallInterestsService
import net.jalvivia.android.api.xl.services.VideoCallService
import net.jalvivia.android.api.xl.services.RetrofitVideoCallService
import net.jalvivia.android.api.xl.services.InvitationsService
import net.jalvivia.android.api.xl.services.RetrofitInvitationsService
import net.jalvivia.android.api.xl.services.IncognitoService
import net.jalvivia.android.api.xl.services.RetrofitIncognitoService
import net.jalvivia.android.api.xl.services.ConfigurationService
import net.jalvivia.android.api.xl.services.RetrofitConfigurationService
import net.jalvivia.android.api.xl.services.MemberDeletionService
import net.jalvivia.android.api.xl.services.RetrofitMemberDeletionService
import net.jalvivia.android.api.xl.services.ThreadActionService
import net.jalvivia.android.api.xl.services.RetrofitThreadActionService
import net.jalvivia.android.api.xl.services.RightsService
import net.jalvivia.android.api.xl.services.RetrofitRightsService
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.api.xl.services.RetrofitMembersService
import net.jalvivia.android.api.xl.services.ReferentialListService
import net.jalvivia.android.api.xl.services.RetrofitReferentialListService
import net.jalvivia.android.api.xl.services.PromotionService
import net.jalvivia.android.api.xl.services.RetrofitPromotionService
import net.jalvivia.android.api.xl.services.MarketingCodeService
import net.jalvivia.android.api.xl.services.RetrofitMarketingCodeService
import net.jalvivia.android.api.xl.services.AdvertisingService
import net.jalvivia.android.api.xl.services.RetrofitAdvertisingService
import net.jalvivia.android.api.xl.services.AuthService
import net.jalvivia.android.api.xl.services.ContactFilterService
import net.jalvivia.android.api.xl.services.ConversationRightsService
import net.jalvivia.android.api.xl.services.EcareService
import net.jalvivia.android.api.xl.services.EligibilityService
import net.jalvivia.android.api.xl.services.GeoService
import net.jalvivia.android.api.xl.services.InteractionExclusionsService
import net.jalvivia.android.api.xl.services.LiveRoomsService
import net.jalvivia.android.api.xl.services.MessagesService
import net.jalvivia.android.api.xl.services.OptinsService
import net.jalvivia.android.api.xl.services.PaymentService
import net.jalvivia.android.api.xl.services.PictureService
import net.jalvivia.android.api.xl.services.ReceiptService
import net.jalvivia.android.api.xl.services.RetrofitAccountService
import net.jalvivia.android.api.xl.services.RetrofitAuthService
import net.jalvivia.android.api.xl.services.RetrofitContactFilterService
import net.jalvivia.android.api.xl.services.RetrofitConversationRightsService
import net.jalvivia.android.api.xl.services.RetrofitEcareService
import net.jalvivia.android.api.xl.services.RetrofitEligibilityService
import net.jalvivia.android.api.xl.services.RetrofitGeoService
import net.jalvivia.android.api.xl.services.RetrofitInteractionService
import net.jalvivia.android.api.xl.services.RetrofitLiveRoomsService
import net.jalvivia.android.api.xl.services.RetrofitMessagesService
import net.jalvivia.android.api.xl.services.RetrofitPaymentService
import net.jalvivia.android.api.xl.services.RetrofitPicturesService
import net.jalvivia.android.api.xl.services.RetrofitSocialEventService
import net.jalvivia.android.api.xl.services.RetrofitTrackingService
import net.jalvivia.android.api.xl.services.RetrofitVenusService
import net.jalvivia.android.api.xl.services.RetrofitSavedSearchService
import net.jalvivia.android.api.xl.services.SavedSearchService
import net.jalvivia.android.api.xl.services.RetrofitWebViewPaymentService
import net.jalvivia.android.api.xl.services.SocialEventsService
import net.jalvivia.android.api.xl.services.VenusApi
import retrofit2.Retrofit

/**
 * The XL services by interface: the auth service on the auth host, every other one on the API
 * host. Each is created on first request and then reused.
 */
class RetrofitServices(
    private val retrofit: () -> Retrofit,
    private val authRetrofit: () -> Retrofit
) : ServiceFactory {

    /**
     * Keyed by the exact interface class a caller passes to get. Each lambda builds a new
     * implementation every time it runs, so sharing comes only from the services cache. A service
     * without an entry here is rejected by get. Other pairs whose names differ are
     * InteractionExclusionsService to RetrofitInteractionService, OptinsService to
     * RetrofitTrackingService, PictureService to RetrofitPicturesService and VenusApi to
     * RetrofitVenusService.
     */
    private val factories: Map<Class<*>, () -> Any> = mapOf(
        AuthService::class.java to { RetrofitAuthService(authRetrofit) },
        AccountService::class.java to { RetrofitAccountService(retrofit) },
        ThreadsService::class.java to { RetrofitThreadsService(retrofit) },
        BoostService::class.java to { RetrofitBoostService(retrofit) },
        BadgeGentlemenService::class.java to { RetrofitBadgeGentlemenService(retrofit) },
        SpotifyService::class.java to { RetrofitSpotifyService(retrofit) },
        CallInterestsService::class.java to { RetrofitCallInterestsService(retrofit) },
        VideoCallService::class.java to { RetrofitVideoCallService(retrofit) },
        InvitationsService::class.java to { RetrofitInvitationsService(retrofit) },
        IncognitoService::class.java to { RetrofitIncognitoService(retrofit) },
        ConfigurationService::class.java to { RetrofitConfigurationService(retrofit) },
        MemberDeletionService::class.java to { RetrofitMemberDeletionService(retrofit) },
        ThreadActionService::class.java to { RetrofitThreadActionService(retrofit) },
        RightsService::class.java to { RetrofitRightsService(retrofit) },
        MembersService::class.java to { RetrofitMembersService(retrofit) },
        SavedSearchService::class.java to { RetrofitSavedSearchService(retrofit) },
        ReferentialListService::class.java to { RetrofitReferentialListService(retrofit) },
        PromotionService::class.java to { RetrofitPromotionService(retrofit) },
        MarketingCodeService::class.java to { RetrofitMarketingCodeService(retrofit) },
        AdvertisingService::class.java to { RetrofitAdvertisingService(retrofit) },
        ContactFilterService::class.java to { RetrofitContactFilterService(retrofit) },
        ConversationRightsService::class.java to { RetrofitConversationRightsService(retrofit) },
        EcareService::class.java to { RetrofitEcareService(retrofit) },
        EligibilityService::class.java to { RetrofitEligibilityService(retrofit) },
        GeoService::class.java to { RetrofitGeoService(retrofit) },
        InteractionExclusionsService::class.java to { RetrofitInteractionService(retrofit) },
        LiveRoomsService::class.java to { RetrofitLiveRoomsService(retrofit) },
        MessagesService::class.java to { RetrofitMessagesService(retrofit) },
        OptinsService::class.java to { RetrofitTrackingService(retrofit) },
        PaymentService::class.java to { RetrofitWebViewPaymentService(retrofit) },
        PictureService::class.java to { RetrofitPicturesService(retrofit) },
        ReceiptService::class.java to { RetrofitPaymentService(retrofit) },
        SocialEventsService::class.java to { RetrofitSocialEventService(retrofit) },
        VenusApi::class.java to { RetrofitVenusService(retrofit) }
    )

    /**
     * Holds one built service per interface class. Nothing removes entries, so a service lives as
     * long as this object, and separate RetrofitServices objects each build their own.
     */
    private val services = ConcurrentHashMap<Class<*>, Any>()

    /**
     * For example, get(AccountService::class.java) builds RetrofitAccountService(retrofit) on the
     * first call and returns that same object on later calls.
     */
    override fun <S> get(serviceClass: Class<S>): S {
        // Lookup is by class equality, so an implementation class, a subtype or an unlisted
        // interface finds no factory. Any of these throws IllegalArgumentException with the class
        // name before the cache is touched.
        val factory = factories[serviceClass] ?: throw IllegalArgumentException("No XL service for ${serviceClass.name}")
        // Kotlin's getOrPut on a ConcurrentMap reads, then runs the factory and stores with
        // putIfAbsent. Two threads asking at once may both build an instance, yet both get back
        // the one stored first, and the other is dropped. A factory that throws stores nothing, so
        // the next get tries again. cast throws ClassCastException if the stored object is not of
        // the requested type.
        return serviceClass.cast(services.getOrPut(serviceClass) { factory() })
    }
}
