/*
 * Builds the member-related stores: blocking, counters, interactions, a cached members facade and
 * typing messages. The facade needs an InteractionsStore and a BlockStore, which
 * createInteractions and createMembersStore can supply, and a Clock that can be shared with the
 * other time-based stores.
 */
package net.jalvivia.android.app.member;

import java.time.Clock;
import java.util.concurrent.Executor;

import net.jalvivia.android.api.xl.services.InteractionExclusionsService;
import net.jalvivia.android.api.xl.services.MembersService;
import net.jalvivia.android.counters.store.CounterType;
import net.jalvivia.android.counters.store.CountersStoreImpl;
import net.jalvivia.android.counters.store.ServiceCountersUpdater;
import net.jalvivia.android.core.dependency.DependencyRegistry;
import net.jalvivia.android.event.bus.EventBus;
import net.jalvivia.android.inbox.typing.message.store.TypingMessageStore;
import net.jalvivia.android.inbox.typing.message.store.TypingMessageStoreImpl;
import net.jalvivia.android.members.interactions.BusNotifyingInteractionsStore;
import net.jalvivia.android.members.interactions.InMemoryInteractionsStore;
import net.jalvivia.android.members.interactions.InteractionsStore;
import net.jalvivia.android.members.store.BlockStore;
import net.jalvivia.android.members.store.ServiceBlockStore;
import net.jalvivia.android.membersstore.CachedMembersStore;
import net.jalvivia.android.membersstore.MembersStore;
import net.jalvivia.remoteconfig.RemoteConfig;

public class MemberStoreFactory {

    public BlockStore createMembersStore(InteractionExclusionsService service, Clock clock) {
        // The BlockStore is backed by the exclusions service and uses the given clock.
        return new ServiceBlockStore(service, clock);
    }

    public CountersStoreImpl createCountersStore(
        Executor callbackExecutors,
        InteractionExclusionsService interactionExclusionsService
    ) {
        CountersStoreImpl store = new CountersStoreImpl(callbackExecutors);
        // RemoteConfig must already be registered in DependencyRegistry when this runs.
        RemoteConfig remoteConfig = DependencyRegistry.INSTANCE.get(RemoteConfig.class);

        // One ServiceCountersUpdater instance serves all six listed counter types, and it holds a
        // reference back to the store it is registered on.
        store.addUpdater(
            new ServiceCountersUpdater(interactionExclusionsService, store, remoteConfig),
            CounterType.VISITS,
            CounterType.FAVORITES,
            CounterType.MESSAGES,
            CounterType.EXPOSURE,
            CounterType.VISITS_FILTERED,
            CounterType.FAVORITES_FILTERED
        );
        return store;
    }

    public InteractionsStore createInteractions(InteractionExclusionsService service, EventBus eventBus) {
        // The service-backed in-memory store is wrapped in a decorator that is given the event
        // bus.
        return new BusNotifyingInteractionsStore(
                new InMemoryInteractionsStore(service),
                eventBus
        );
    }

    public MembersStore createMembersStoreFacade(
            MembersService membersService,
            InteractionsStore interactionsStore,
            BlockStore blocksStore,
            Clock clock
        ) {
        // The facade combines the members service with the interactions store, the block store and
        // the clock.
        return new CachedMembersStore(
                membersService, interactionsStore, blocksStore, clock, 20, 10
        );
    }

    public TypingMessageStore createTypingMessageStore(Clock clock) {
        return new TypingMessageStoreImpl(clock);
    }
}
