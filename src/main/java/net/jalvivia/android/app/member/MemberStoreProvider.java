/*
 * Gives access to the five member-related stores: blocks, counters, a cached members store,
 * interactions and typing messages. These match what MemberStoreFactory builds.
 */
package net.jalvivia.android.app.member;

import net.jalvivia.android.counters.store.CountersStore;
import net.jalvivia.android.inbox.typing.message.store.TypingMessageStore;
import net.jalvivia.android.members.interactions.InteractionsStore;
import net.jalvivia.android.members.store.BlockStore;
import net.jalvivia.android.membersstore.MembersStore;

public interface MemberStoreProvider {

    BlockStore getMembersStore();

    CountersStore getCountersStore();

    MembersStore getMembersStoreCache();

    InteractionsStore getInteractions();

    TypingMessageStore getTypingMessageStore();
}
