/*
 * Builds the member-related stores on first request and hands out the same instance afterwards,
 * each through a MemberStoreProvider getter. Every store comes from the MemberStoreFactory module,
 * fed with web services from the xlApi of the ServiceComponents and with the clock, event bus or
 * UI executor from the AppComponent. The members store facade is wired to the interactions store
 * and block store held here, so all three getters share those instances.
 */
package net.jalvivia.android.app.member

import net.jalvivia.android.api.xl.services.InteractionExclusionsService
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.app.AppComponent
import net.jalvivia.android.app.network.webservices.ServiceComponents
import net.jalvivia.android.counters.store.CountersStore
import net.jalvivia.android.inbox.typing.message.store.TypingMessageStore
import net.jalvivia.android.members.interactions.InteractionsStore
import net.jalvivia.android.members.store.BlockStore
import net.jalvivia.android.membersstore.MembersStore

class MemberStoresComponent(
    private val module: MemberStoreFactory,
    private val appComponent: AppComponent,
    private val apiComponent: ServiceComponents
) : MemberStoreProvider {

    /**
     * The lazy delegates make declaration order irrelevant: this initializer reads
     * interactionsStore and blockStore, which are declared further down. Plain initializers run
     * top to bottom, so without lazy it would read them before they were set.
     */
    private val membersStore by lazy {
        module.createMembersStoreFacade(
            apiComponent.xlApi.get(MembersService::class.java),
            interactionsStore,
            blockStore,
            appComponent.clock()
        )
    }
    override fun getMembersStoreCache(): MembersStore = membersStore
    private val countersStore by lazy {
        module.createCountersStore(
            appComponent.executorFactory().createUiExecutor(),
            apiComponent.xlApi.get(InteractionExclusionsService::class.java)
        )
    }
    override fun getCountersStore(): CountersStore = countersStore
    private val interactionsStore by lazy {
        module.createInteractions(
            apiComponent.xlApi.get(InteractionExclusionsService::class.java),
            appComponent.eventBus()
        )
    }
    override fun getInteractions(): InteractionsStore = interactionsStore
    /**
     * Built by the factory's createMembersStore but exposed as a BlockStore through
     * getMembersStore.
     */
    private val blockStore by lazy {
        module.createMembersStore(
            apiComponent.xlApi.get(InteractionExclusionsService::class.java),
            appComponent.clock()
        )
    }
    override fun getMembersStore(): BlockStore = blockStore

    private val typingMessages by lazy {
        module.createTypingMessageStore(appComponent.clock())
    }

    override fun getTypingMessageStore(): TypingMessageStore = typingMessages
}
