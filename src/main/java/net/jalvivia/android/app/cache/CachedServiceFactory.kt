/*
 * Builds services from an inner ServiceFactory and wraps each of a known set of service types in a
 * cache-backed decorator; every other service is handed back unchanged. Each decorator gets its
 * caches from the CacheProvider, keyed by model class. Some decorators also receive the executor,
 * the metas supplier, or one of two locks owned by this factory. The factory keeps no record of
 * what it built, so each get call creates a fresh wrapper around whatever the inner factory
 * returns.
 */
package net.jalvivia.android.app.cache

import java.util.concurrent.Executor
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock
import net.jalvivia.android.api.xl.ServiceFactory
import net.jalvivia.android.api.xl.models.JsonPromotions
import net.jalvivia.android.api.xl.models.account.JsonAccount
import net.jalvivia.android.api.xl.models.apixl.accounts.Metas
import net.jalvivia.android.api.xl.models.apixl.boosts.Boosts
import net.jalvivia.android.api.xl.models.apixl.connection.JsonAccessTokens
import net.jalvivia.android.api.xl.models.apixl.contactfilters.JsonContactFilters
import net.jalvivia.android.api.xl.models.apixl.conversation.PostMessage
import net.jalvivia.android.api.xl.models.apixl.eligibility.JsonCatalog
import net.jalvivia.android.api.xl.models.apixl.inbox.Threads
import net.jalvivia.android.api.xl.models.apixl.interactions.Counters
import net.jalvivia.android.api.xl.models.apixl.members.JsonRights
import net.jalvivia.android.api.xl.models.apixl.members.Members
import net.jalvivia.android.api.xl.models.apixl.tracking.privacy.JsonOptins
import net.jalvivia.android.api.xl.models.cache.DeleteThreads
import net.jalvivia.android.api.xl.models.cache.ReadThread
import net.jalvivia.android.api.xl.models.gentleman.JsonMiniSite
import net.jalvivia.android.api.xl.models.incognito.JsonIncognitoList
import net.jalvivia.android.api.xl.models.incognito.JsonIncognitoResult
import net.jalvivia.android.api.xl.models.liverooms.JsonLiveRooms
import net.jalvivia.android.api.xl.models.referentiallists.JsonReflistsResponse
import net.jalvivia.android.api.xl.models.subscription.JsonSubscription
import net.jalvivia.android.api.xl.models.videocall.JsonCallInfos
import net.jalvivia.android.api.xl.services.AccountService
import net.jalvivia.android.api.xl.services.AuthService
import net.jalvivia.android.api.xl.services.BadgeGentlemenService
import net.jalvivia.android.api.xl.services.BoostService
import net.jalvivia.android.api.xl.services.ContactFilterService
import net.jalvivia.android.api.xl.services.EligibilityService
import net.jalvivia.android.api.xl.services.IncognitoService
import net.jalvivia.android.api.xl.services.InteractionExclusionsService
import net.jalvivia.android.api.xl.services.InvitationsService
import net.jalvivia.android.api.xl.services.LiveRoomsService
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.api.xl.services.MessagesService
import net.jalvivia.android.api.xl.services.OptinsService
import net.jalvivia.android.api.xl.services.PromotionService
import net.jalvivia.android.api.xl.services.ReferentialListService
import net.jalvivia.android.api.xl.services.RightsService
import net.jalvivia.android.api.xl.services.ThreadActionService
import net.jalvivia.android.api.xl.services.ThreadsListService
import net.jalvivia.android.api.xl.services.VideoCallService
import net.jalvivia.android.cache.CacheProvider

class CachedServiceFactory(
    private val serviceFactory: ServiceFactory,
    private val cacheProvider: CacheProvider,
    private val metasSupplier: () -> Metas,
    private val executor: Executor
) :
    ServiceFactory {

    /**
     * One lock per factory, passed to every OptinsCachingService this factory creates, so all of
     * them share it rather than each locking on its own.
     */
    private val optinsLock: Lock = ReentrantLock()
    /**
     * Shared in the same way by every LiveRoomsCache built by this factory.
     */
    private val liveRoomsLock: Lock = ReentrantLock()

    /**
     * The checks run in a fixed order and the first interface match wins, so a service that
     * implements several of these interfaces gets only one wrapper; keep that in mind when
     * reordering the branches.
     */
    override fun <S : Any?> get(clazz: Class<S>): S {
        // Typed as Any? so the variable can be replaced by a wrapper of a different type before
        // the final cast.
        var service: Any? = serviceFactory.get(clazz)

        if (service is AccountService) {
            // The account wrapper receives a Members cache as its memberMe cache, for the same
            // model class that CachedMembersService below is given.
            service = CachedAccountService(
                service,
                subscriptionCache = cacheProvider.cacheFor(JsonSubscription::class.java, null),
                memberMeCache = cacheProvider.cacheFor(Members::class.java, null),
                accountCache = cacheProvider.cacheFor(JsonAccount::class.java, null),
                metasSupplier = metasSupplier,
                executor = executor
            )
        } else if (service is AuthService) {
            // Besides its token cache, this wrapper also receives the whole CacheProvider.
            service = CachingAuthService(
                service,
                cacheProvider,
                cacheProvider.cacheFor(JsonAccessTokens::class.java, null)
            )
        } else if (service is EligibilityService) {
            // Like the account and members wrappers, the catalog wrapper also gets the executor.
            service = EligibilityCache(
                service,
                cacheProvider.cacheFor(JsonCatalog::class.java, null),
                executor
            )
        } else if (service is ContactFilterService){
            service = ContactFiltersCache(
                service,
                cacheProvider.cacheFor(JsonContactFilters::class.java, null)
            )
        } else if (service is InteractionExclusionsService){
            // Interaction exclusions are cached as Counters values.
            service = CountersCache(
                service,
                cacheProvider.cacheFor(Counters::class.java, null)
            )
        } else if (service is InvitationsService){
            // Its cache holds DeclineInvitationRequest values, and the class is named here fully
            // qualified.
            service = InvitationsCache(
                service,cacheProvider.cacheFor(net.jalvivia.android.api.xl.models.apixl.invitations.DeclineInvitationRequest::class.java, null))
        } else if (service is LiveRoomsService) {
            service = LiveRoomsCache(
                service, cacheProvider.cacheFor(JsonLiveRooms::class.java, null), liveRoomsLock
            )
        } else if (service is MessagesService) {
            service = CachedPostMessageService(
                service, cacheProvider.cacheFor(PostMessage::class.java, null)
            )
        } else if (service is IncognitoService) {
            // Receives two caches, one for incognito results and one for incognito lists.
            service = IncognitoCache(
                service,
                cacheProvider.cacheFor(JsonIncognitoResult::class.java, null),
                cacheProvider.cacheFor(JsonIncognitoList::class.java, null)
            )
        } else if (service is BadgeGentlemenService) {
            service = GentlemenCache(
                service, cacheProvider.cacheFor(JsonMiniSite::class.java, null)
            )
        } else if (service is ReferentialListService) {
            service = CachedReflistsService(
                service,
                cacheProvider.cacheFor(JsonReflistsResponse::class.java, null)
            )
        } else if (service is ThreadsListService) {
            service = ThreadsListCachingService(
                service,
                cacheProvider.cacheFor(Threads::class.java, null)
            )
        } else if (service is MembersService) {
            // Gets the factory's executor so that a Members read whose cached value is no longer
            // valid can be refreshed in the background.
            service = CachedMembersService(service, cacheProvider.cacheFor(Members::class.java, null), executor)
        } else if (service is ThreadActionService) {
            // Given separate caches for the DeleteThreads and ReadThread models.
            service =  ThreadActionCachingService(
                service,
                cacheProvider.cacheFor(DeleteThreads::class.java, null),
                cacheProvider.cacheFor(ReadThread::class.java, null)
            )
        } else if (service is VideoCallService){
            service = CachedVideoCallService(service , cacheProvider.cacheFor(JsonCallInfos::class.java, null))
        } else if (service is RightsService){
            // Rights responses are cached per joined list of right names.
            service = CachedRightsService(service , cacheProvider.cacheFor(JsonRights::class.java, null))
        } else if (service is BoostService) {
            service = CachingBoostService(
                service,
                cacheProvider.cacheFor(Boosts::class.java, null)
            )
        } else if (service is PromotionService) {
            service = CachedPromotionsService(
                service,
                cacheProvider.cacheFor(JsonPromotions::class.java, null)
            )
        } else if (service is OptinsService) {
            // Receives the shared optinsLock, so every opt-ins wrapper built here coordinates on
            // the same lock.
            service = OptinsCachingService(
                service,
                optinsLock,
                cacheProvider.cacheFor(JsonOptins::class.java, null)
            )
        }
        // This is an unchecked cast back to S. Because the generic type is erased, a wrapper that
        // does not implement S would fail where the caller uses the result, not here.
        return service as S
    }
}
