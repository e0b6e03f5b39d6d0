/*
 * Attaches cache listeners, keyed by model class, to a CacheProvider. Declined invitations, read
 * threads and messages are routed to listeners over the member counters store. Account and member
 * models go to legacy writers that wrap the account and member managers. Each listener is created
 * inside a CacheListenerFactory lambda, so its component lookups run only when that factory is
 * invoked.
 */
package net.jalvivia.android.app.cache

import net.jalvivia.android.api.xl.models.account.JsonAccount
import net.jalvivia.android.api.xl.models.apixl.conversation.Messages
import net.jalvivia.android.api.xl.models.apixl.invitations.DeclineInvitationRequest
import net.jalvivia.android.api.xl.models.apixl.members.Members
import net.jalvivia.android.api.xl.models.cache.ReadThread
import net.jalvivia.android.app.Components
import net.jalvivia.android.app.cache.legacy.MemberAccountCacheWriter
import net.jalvivia.android.app.cache.legacy.MemberMeCacheWriter
import net.jalvivia.android.cache.CacheListenerFactory
import net.jalvivia.android.cache.CacheProvider

fun CacheProvider.registerCaches(
    components: Components,
) {
    // managersComponent and managerComponent are distinct components. The first supplies
    // memberManager and the second supplies accountManager, so mixing them up would compile only
    // if both exposed the same manager.
    val memberManagerProvider = components.managersComponent
    val managersProvider = components.managerComponent
    val memberStoreProvider = components.membersComponent

    registerListener(DeclineInvitationRequest::class.java, CacheListenerFactory {
        MessagesCountersInvalidatingCache(
            countersStoreInvalidator = memberStoreProvider.countersStore,
        )
    })
    registerListener(JsonAccount::class.java, CacheListenerFactory {
        MemberAccountCacheWriter(managersProvider.accountManager)
    })
    registerListener(Members::class.java, CacheListenerFactory {
        MemberMeCacheWriter(memberManagerProvider.memberManager)
    })
    registerListener(ReadThread::class.java, CacheListenerFactory {
        ReadThreadCacheListener(
            memberStoreProvider.countersStore,
        )
    })
    registerListener(Messages::class.java, CacheListenerFactory {
        MessagesCacheListener(memberStoreProvider.countersStore)
    })
}
